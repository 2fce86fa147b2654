/*
 * Read-only shop profile with name, address, sales count, rating, intro, service phone and
 * coordinates. Every value is a string, including the coordinates, so they need parsing before
 * numeric use.
 */
package com.milatec.childrenmalluser.modle.goods;

import com.milatec.childrenmalluser.modle.BaseModle;

/**
 * 店铺信息
 * icon_medium : 商家图标
 * business : 营业执照图片
 * latitude / longitude : 百度坐标
 */
public class MchBean extends BaseModle {

    private String icon_medium;
    private String business;
    private String name;
    /**
     * stat_volume and credibility_goodrate are display strings, not numbers.
     */
    private String stat_volume;
    private String address;
    private String credibility_goodrate;
    private String synopsis;
    private String service_tel;
    private String latitude;
    private String longitude;

    public String getIcon_medium() {
        return icon_medium;
    }

    public String getBusiness() {
        return business;
    }

    public String getName() {
        return name;
    }

    public String getStat_volume() {
        return stat_volume;
    }

    public String getAddress() {
        return address;
    }

    public String getCredibility_goodrate() {
        return credibility_goodrate;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getService_tel() {
        return service_tel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
