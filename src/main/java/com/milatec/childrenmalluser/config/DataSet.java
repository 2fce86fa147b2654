/*
 * Provides a single point of access, through an eagerly created singleton, to the current user
 * held by WeApplication, the Urls singleton and a fixed UI config.
 */
package com.milatec.childrenmalluser.config;

import com.milatec.frame.config.WeApplication;

/**
 * 全局数据：当前用户、请求地址、界面配置
 */
public class DataSet {

    private static final DataSet instance = new DataSet();

    private final Config appConfig = new Config();

    public static DataSet getInstance() {
        return instance;
    }

    /** 当前登录的用户，没有则为null */
    public User getUser() {
        // Casts the framework's stored user object to User, so whatever is stored there must be a
        // User or null.
        return (User) WeApplication.getInstance().getUserInfo();
    }

    public Urls getUrls() {
        return Urls.getInstance();
    }

    public Config getAppConfig() {
        return appConfig;
    }

    /** 界面配置 */
    public static class Config {

        /** 提示用Snackbar（否则Toast） */
        public boolean isUseSnackBar() {
            // Hard-wired to false.
            return false;
        }
    }
}
