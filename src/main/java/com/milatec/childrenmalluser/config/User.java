/*
 * Holds a user's profile, baby details, balance and order counters as plain strings, one per
 * server field, each with a bare getter and setter, and is handed around through the IUser
 * contract. Because toString is inherited from BaseModle, printing a User shows only the loading
 * text, not any of these fields. No field has an initializer, so a User built without data has
 * every value null.
 */
package com.milatec.childrenmalluser.config;

import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.frame.config.IUser;

/**
 * Bean of user
 */
public class User extends BaseModle implements IUser {


    /**
     * avatar : 头像
     * def_addrid : 默认地址 无地址则返回0
     * mobile : 手机号
     * name : 昵称
     * status : 1未完善 2已完善
     * userid : 用户id
     * user_token : 用户token
     * b_birth : 宝宝生日
     * b_name : 宝宝名字
     * b_sex : 宝宝性别
     * balance : 余额
     * stat_collect : 收藏统计
     * stat_posts : 帖子统计
     * stat_history : 浏览统计
     * unpaid : 待付款
     * paid : 已付款
     * delivering : 运送中
     * valuating : 待评价
     * service : 调用云客服用的
     * points : 积分
     * setted_paypwd : 是否设置支付密码 1已设置 0未设置
     * cart_num :   购物车商品数量
     * posts_num :  发布的动态数量
     * service_tel : 客服电话
     */

    private String avatar;
    /**
     * Kept as text like every other field here, so the no-address value from the server arrives as
     * the string "0" and a check must compare strings rather than numbers.
     */
    private String def_addrid;
    private String mobile;
    private String name;
    private String status;//用户资料 1未完善 2已完善
    private String userid;
    /**
     * Stored only as a field; nothing in this class refreshes or validates it, so callers read
     * back exactly what a setter last wrote.
     */
    private String user_token;
    private String b_birth;
    private String b_name;
    private String b_sex;
    /**
     * Money and the counters below are strings; parse them before doing arithmetic, and note that
     * Integer.parseInt or new BigDecimal throw on null or empty text.
     */
    private String balance;
    private String stat_collect;
    private String stat_posts;
    private String stat_history;
    /**
     * The order-state counters that follow are independent strings; this class keeps no total of
     * them and does not check that they agree.
     */
    private String unpaid;
    private String paid;
    private String delivering;
    private String valuating;
    private String service;
    private String points;
    /**
     * Holds "1" or "0" per the field notes above, so a set-password check is a string equality
     * test.
     */
    private String setted_paypwd;
    private String cart_num;
    private String posts_num;
    private String service_tel;

    /**
     * Getters return null for any field never set, because no field has a default value.
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * Setters store the given reference as is, with no trimming or checks; null is accepted.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDef_addrid() {
        return def_addrid;
    }

    public void setDef_addrid(String def_addrid) {
        this.def_addrid = def_addrid;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getB_birth() {
        return b_birth;
    }

    public void setB_birth(String b_birth) {
        this.b_birth = b_birth;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getB_sex() {
        return b_sex;
    }

    public void setB_sex(String b_sex) {
        this.b_sex = b_sex;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStat_collect() {
        return stat_collect;
    }

    public void setStat_collect(String stat_collect) {
        this.stat_collect = stat_collect;
    }

    public String getStat_posts() {
        return stat_posts;
    }

    public void setStat_posts(String stat_posts) {
        this.stat_posts = stat_posts;
    }

    public String getStat_history() {
        return stat_history;
    }

    public void setStat_history(String stat_history) {
        this.stat_history = stat_history;
    }

    public String getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(String unpaid) {
        this.unpaid = unpaid;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getDelivering() {
        return delivering;
    }

    public void setDelivering(String delivering) {
        this.delivering = delivering;
    }

    public String getValuating() {
        return valuating;
    }

    public void setValuating(String valuating) {
        this.valuating = valuating;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSetted_paypwd() {
        return setted_paypwd;
    }

    public void setSetted_paypwd(String setted_paypwd) {
        this.setted_paypwd = setted_paypwd;
    }

    public String getCart_num() {
        return cart_num;
    }

    public void setCart_num(String cart_num) {
        this.cart_num = cart_num;
    }

    public String getPosts_num() {
        return posts_num;
    }

    public void setPosts_num(String posts_num) {
        this.posts_num = posts_num;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }
}
