/*
 * Read-only post record holding the author, title, text, reply count and image paths. Every value,
 * including replys and create_time, is kept as a string, so callers convert it before any
 * arithmetic or date handling.
 */
package com.milatec.childrenmalluser.modle.communit;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 帖子
 */

public class PostListBean extends BaseModle {

    private String postsid;
    private String userid;
    private String avatar;
    private String name;
    private String title;
    private String content;
    private String replys;
    private String create_time;
    /**
     * Not defaulted here, so it is null when the data has no photos.
     */
    private List<String> photos;

    public String getPostsid() {
        return postsid;
    }

    public String getUserid() {
        return userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReplys() {
        return replys;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
