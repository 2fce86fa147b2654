/*
 * Read-only board record with getters only, so its values come from direct field filling. The
 * board chosen for a new post is kept in AppConfig.selectPlate.
 */
package com.milatec.childrenmalluser.modle.communit;

import com.milatec.childrenmalluser.modle.BaseModle;

/**
 * 板块
 */

public class PlateListBean extends BaseModle {

    private String cate_id;
    private String type;
    private String name;
    private String cover;
    private String prop;

    public String getCate_id() {
        return cate_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getProp() {
        return prop;
    }
}
