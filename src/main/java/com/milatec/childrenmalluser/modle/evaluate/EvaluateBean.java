package com.milatec.childrenmalluser.modle.evaluate;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 商品评价
 */
public class EvaluateBean extends BaseModle {

    private String avatar;
    private String username;
    /**
     * Star level as a number in text, e.g. "4".
     */
    private String level;
    private String content;
    private String valuate_time;
    /**
     * Image paths relative to the image URL; Gson fills it as an ArrayList.
     */
    private List<String> photos;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public String getValuate_time() {
        return valuate_time;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
