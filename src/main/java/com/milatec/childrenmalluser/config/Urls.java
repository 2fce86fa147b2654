/*
 * Supplies request addresses through one lazily built shared instance; every address starts from
 * the base address, which the mall.baseUrl system property can replace.
 */
package com.milatec.childrenmalluser.config;

import com.milatec.frame.config.IUrls;

/**
 * 请求地址
 */
public class Urls implements IUrls {

    private static volatile Urls instance;

    private Urls() {

    }

    public static Urls getInstance() {

        if (null == instance) {
            // Double-checked locking with the volatile field lets concurrent first calls create
            // only one instance.
            synchronized (Urls.class) {
                if (null == instance)
                    instance = new Urls();
            }
        }

        return instance;
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("mall.baseUrl", "https://api.mall.example/index.php/");
    }

    @Override
    public String getUpdateUrl() {
        return getBaseUrl() + "App/version";
    }
    
     public String getImgUrl() {
        return getBaseUrl()+"App/img/id/";
    }
}
