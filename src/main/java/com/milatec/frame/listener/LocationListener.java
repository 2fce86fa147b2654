package com.milatec.frame.listener;

import java.util.Map;

/**
 * Result of WeApplication.startBDLocation: keys ADDRESS, LATITUDE, LONGITUDE; ADDRESS is empty when
 * no location was found.
 */
public interface LocationListener {

    void onReceiveLocation(Map<String, String> map);
}
