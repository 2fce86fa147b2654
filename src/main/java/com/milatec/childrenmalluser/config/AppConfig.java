package com.milatec.childrenmalluser.config;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.communit.PlateListBean;
import com.milatec.childrenmalluser.modle.suk.SukBean;

/**
 * 全局配置与页面间共享的状态
 */
public class AppConfig {

    /** 待切换的首页Tab下标，-1 表示没有 */
    public static int JUMP = -1;
    /** 购物车是否处于编辑状态 */
    public static boolean isEditState = false;
    /** 发帖后社区刷新一次 */
    public static boolean POST_REFRESH = false;
    /** 选择地址后首页刷新一次 */
    public static boolean IS_INEX_REFRESH = false;
    /** 发帖选中的板块 */
    public static PlateListBean selectPlate;
    /** 选中的商品规格 */
    public static SukBean sukBean;
    /** 选中的商品数量 */
    public static int sukBeanNumber = 1;
    /** 默认图 */
    public static int defaultPic = R.drawable.normal_bg;
    /** 默认图（长图） */
    public static int defaultPicChang = R.drawable.normal_bg_1;
}
