/*
 * Mutable goods record used by GoodsListBean and by the home-page yh and xp lists. YouHuiAdap
 * binds its cover, name and discount and opens the detail screen by commodityid.
 */
package com.milatec.childrenmalluser.modle.goods;

/**
 * 商品列表的商品
 */
public class GoodsBean {

    /**
     * Sent as the "commodityid" extra to the goods detail screen.
     */
    private String commodityid;
    /**
     * Path appended to the image base URL when the row is bound.
     */
    private String cover;
    private String name;
    /**
     * Shown with a ￥ prefix as the row price.
     */
    private String discount;
    private String amount;
    /**
     * "true" shows the struck-through original price; compared with equalsIgnoreCase, so never null.
     */
    private String hid_amount = "";
    /**
     * "true" marks self-run goods; compared with equalsIgnoreCase, so never null.
     */
    private String is_pro = "";
    /**
     * volume, distance and the prices are all kept as text, so they need parsing before any
     * numeric use.
     */
    private String volume;
    /**
     * mchid, mch_name and mch_icon describe the shop that sells this item.
     */
    private String mchid;
    private String mch_name;
    private String mch_icon;
    private String distance;

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHid_amount() {
        return hid_amount;
    }

    /**
     * Callers must not pass null here, to keep the rule stated on the field.
     */
    public void setHid_amount(String hid_amount) {
        this.hid_amount = hid_amount;
    }

    public String getIs_pro() {
        return is_pro;
    }

    /**
     * Callers must not pass null here, to keep the rule stated on the field.
     */
    public void setIs_pro(String is_pro) {
        this.is_pro = is_pro;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getMch_name() {
        return mch_name;
    }

    public void setMch_name(String mch_name) {
        this.mch_name = mch_name;
    }

    public String getMch_icon() {
        return mch_icon;
    }

    public void setMch_icon(String mch_icon) {
        this.mch_icon = mch_icon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
