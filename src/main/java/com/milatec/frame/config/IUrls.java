package com.milatec.frame.config;

/**
 * Server addresses the app hands to the frame (WeApplication.setUrls).
 */
public interface IUrls {

    String getBaseUrl();

    String getUpdateUrl();
}
