/*
 * Wraps a comment list in a bean whose list stays null until set; toString returns the inherited
 * loading text.
 */
package com.milatec.childrenmalluser.modle.communit;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 评论列表
 */

public class ReplyBean extends BaseModle {

    private List<ReplyListBean> list;

    public List<ReplyListBean> getList() {
        return list;
    }

    public void setList(List<ReplyListBean> list) {
        this.list = list;
    }
}
