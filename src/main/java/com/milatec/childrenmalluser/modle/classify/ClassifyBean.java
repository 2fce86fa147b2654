/*
 * Category node that nests its sub-categories in child, forming a tree of the same type. It is
 * Serializable, so a whole tree can travel in an Intent or Bundle, which works only because every
 * child is this same serializable type.
 */
package com.milatec.childrenmalluser.modle.classify;

import java.io.Serializable;
import java.util.List;

/**
 * 分类
 */
public class ClassifyBean implements Serializable {

    private String title;
    private String cate_id;
    private String cover;
    /**
     * Not initialised here, so it is null unless set or filled by parsing.
     */
    private List<ClassifyBean> child;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<ClassifyBean> getChild() {
        return child;
    }

    public void setChild(List<ClassifyBean> child) {
        this.child = child;
    }
}
