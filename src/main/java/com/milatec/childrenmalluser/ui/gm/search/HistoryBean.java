/*
 * Holds one search-history entry: a keyword name, a time string and an int type, all mutable
 * through setters.
 */
package com.milatec.childrenmalluser.ui.gm.search;

/**
 * 搜索历史，本地以 JSON 保存
 */
public class HistoryBean {

    private int type;
    private String name;
    private String time;

    /**
     * Leaves type at Java's default of 0, so entries made here read back as type 0.
     */
    public HistoryBean(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public HistoryBean(int type, String name, String time) {
        this.type = type;
        this.name = name;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
