/*
 * Wraps a post list; unlike its sibling beans the field is public, so it can be read or replaced
 * without the accessors.
 */
package com.milatec.childrenmalluser.modle.communit;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 帖子列表
 */

public class PostBean extends BaseModle {
    public List<PostListBean> list;

    public List<PostListBean> getList() {
        return list;
    }

    public void setList(List<PostListBean> list) {
        this.list = list;
    }
}
