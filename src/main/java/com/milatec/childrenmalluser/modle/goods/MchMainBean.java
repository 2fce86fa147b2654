/*
 * Plain data holder for a merchant's home page: shop details and string flags, plus lists of
 * coupons, categories and homepre strings. Only getters and setters are present, so each field is
 * null until set, and lists are stored and returned by reference without copying. Interpreting the
 * flag codes and parsing numbers falls to the reader of the bean.
 */
package com.milatec.childrenmalluser.modle.goods;

import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.classify.ClassifyBean;

import java.util.List;

/**
 * 商家首页
 */
public class MchMainBean extends BaseModle {

    /**
     * name : 商家店铺名称
     * mobile : 商家手机号
     * icon_medium : 商家图标
     * notice : 商家公告
     * status : 状态1 正常 0 关闭
     * is_pro : 新品或优惠商品 为 0
     * is_notice : 是否接收定单：0 不接收  1接收
     * stat_volume : 本月销售额
     * is_collect : 是否收藏	 0:未收藏   1：已收藏
     */

    private String mchid;
    private String name;
    private String mobile;
    private String icon_medium;
    private String notice;
    /**
     * status, is_pro, is_notice and is_collect hold codes as strings. Test them with
     * "1".equals(getStatus()) rather than ==, because == compares references, not text.
     */
    private String status;
    private String is_pro;
    private String is_notice;
    /**
     * stat_volume is text, not a number. Parsing it, e.g. new BigDecimal(getStat_volume()), fails
     * on null or an empty string, so guard before doing arithmetic.
     */
    private String stat_volume;
    private String is_collect;
    /**
     * coupon and cate use element types declared elsewhere in the model packages. Both lists are
     * null until set, so loops over them need a null check.
     */
    private List<CouponBean> coupon;
    private List<ClassifyBean> cate;
    private List<String> homepre;

    public List<String> getHomepre() {
        return homepre;
    }

    public void setHomepre(List<String> homepre) {
        this.homepre = homepre;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public List<ClassifyBean> getCate() {
        return cate;
    }

    public void setCate(List<ClassifyBean> cate) {
        this.cate = cate;
    }

    public String getIcon_medium() {
        return icon_medium;
    }

    public void setIcon_medium(String icon_medium) {
        this.icon_medium = icon_medium;
    }

    public String getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(String is_notice) {
        this.is_notice = is_notice;
    }

    public String getIs_pro() {
        return is_pro;
    }

    public void setIs_pro(String is_pro) {
        this.is_pro = is_pro;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getStat_volume() {
        return stat_volume;
    }

    public void setStat_volume(String stat_volume) {
        this.stat_volume = stat_volume;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
