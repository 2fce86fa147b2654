/*
 * Read-only reply record, like a post but with floor and without a title or reply count. Values
 * are strings, and photos is null when absent.
 */
package com.milatec.childrenmalluser.modle.communit;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 回帖
 */

public class ReplyListBean extends BaseModle {

    private String postsid;
    private String avatar;
    private String name;
    private String content;
    private String floor;
    private String create_time;
    /**
     * Not defaulted here, so it is null when the data has no photos.
     */
    private List<String> photos;

    public String getPostsid() {
        return postsid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getFloor() {
        return floor;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
