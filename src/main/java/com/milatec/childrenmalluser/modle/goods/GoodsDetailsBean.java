/*
 * Plain data holder for one product's detail view: scalar values as strings, two string lists and
 * a nested review summary of type Evaluate. It has no logic beyond getters and setters, so every
 * field stays null until its setter is called. Getters return exactly what was stored, and the two
 * lists are shared by reference, not copied. Any parsing, validation or price arithmetic on these
 * values is left to the code that reads the bean.
 */
package com.milatec.childrenmalluser.modle.goods;

import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.evaluate.EvaluateBean;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsBean extends BaseModle {

    /**
     * hid_amount : 组合优惠成功时价格
     * commodityid : 商品id
     * name : 商品名字
     * volume : 5
     * preview : 商品轮播图
     * amount : 20.00
     * discount : 0.00
     * shipping : 0.00
     * stat_commodity : 商品数量
     * mchid : 商家id
     * stat_follow : 关注数量
     */

    private String hid_amount;
    /**
     * Every scalar field is a String, including prices like amount "20.00" and counts like volume
     * "5". Callers must convert them, e.g. new BigDecimal("20.00"), and that constructor throws on
     * null, which any unset field holds.
     */
    private String commodityid;
    private String name;
    private String volume;
    private String cover;
    private String amount;
    private String discount;
    private String shipping;
    private String stat_commodity;
    private String details_html;
    private String mchid;
    private String mch_name;
    private String mch_icon;
    private String stat_follow;

    /**
     * Reviews arrive as one nested object rather than flat fields; this stays null until
     * setEvaluate is called, so check it before calling getList or getCount.
     */
    private Evaluate evaluate;
    /**
     * iscollect : 1
     */

    private String iscollect;
    /**
     * getPreview and getDetails hand back the same list object the setter received, so changes
     * through either reference are seen by both.
     */
    private List<String> preview;
    private List<String> details;

    public String getHid_amount() {
        return hid_amount;
    }

    public void setHid_amount(String hid_amount) {
        this.hid_amount = hid_amount;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public String getDetails_html() {
        return details_html;
    }

    public void setDetails_html(String details_html) {
        this.details_html = details_html;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMch_icon() {
        return mch_icon;
    }

    public void setMch_icon(String mch_icon) {
        this.mch_icon = mch_icon;
    }

    public String getMch_name() {
        return mch_name;
    }

    public void setMch_name(String mch_name) {
        this.mch_name = mch_name;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPreview() {
        return preview;
    }

    public void setPreview(List<String> preview) {
        this.preview = preview;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getStat_commodity() {
        return stat_commodity;
    }

    public void setStat_commodity(String stat_commodity) {
        this.stat_commodity = stat_commodity;
    }

    public String getStat_follow() {
        return stat_follow;
    }

    public void setStat_follow(String stat_follow) {
        this.stat_follow = stat_follow;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * The collect flag is spelled iscollect here but is_collect in MchMainBean, so code handling
     * both beans cannot share one getter name.
     */
    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    /**
     * Evaluate is a non-static inner class, so creating one needs an enclosing instance (outer.new
     * Evaluate()). Its count is a separate String, and nothing here ties it to list.size().
     */
    public class Evaluate {
        private String count;
        private List<EvaluateBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<EvaluateBean> getList() {
            return list;
        }

        public void setList(List<EvaluateBean> list) {
            this.list = list;
        }
    }
}
