/*
 * Mutable holder for one entry of an image-picker grid. type starts as "0", so a new instance
 * counts as a local image until it is set to "1".
 */
package com.milatec.childrenmalluser.modle;

/**
 * 选择的图片："1" 为添加按钮（id 为图片资源），其余为本地图片（path 为文件路径）
 */

public class SelectImgBean {

    private int id;
    private String type = "0";
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
