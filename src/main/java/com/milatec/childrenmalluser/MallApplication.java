/*
 * Runs the parent start-up first, then initialises xUtils with this Application and hands the Urls
 * singleton to the framework.
 */
package com.milatec.childrenmalluser;

import com.milatec.childrenmalluser.config.Urls;
import com.milatec.frame.config.WeApplication;

import org.xutils.x;

/**
 * 商城Application：初始化xUtils，把请求地址交给框架；登录用户由WeApplication从上次保存中恢复
 */
public class MallApplication extends WeApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        setUrls(Urls.getInstance());
    }
}
