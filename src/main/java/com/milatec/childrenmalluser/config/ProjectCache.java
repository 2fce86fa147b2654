package com.milatec.childrenmalluser.config;

import cn.zero.android.common.util.PreferencesUtils;

import org.xutils.x;

/**
 * 项目缓存工具类
 */

public class ProjectCache {


    /**
     * 保存 当前地址城市的Id (一般是最近一次一定位的结果, 但如果手动修改, 为最近一次修改的结果)
     *
     * @param cityId 当前地址城市的Id
     */

    public final static void saveCityId(String cityId) {
        // Written under the same "cityId" key that getCityId reads, so both keys must change
        // together.
        PreferencesUtils.putString(x.app(), "cityId", cityId);
    }

    /**
     * 获取 当前地址城市的Id (一般是最近一次一定位的结果, 但如果手动修改, 为最近一次修改的结果)
     *
     * @return 当前地址城市的Id
     */
    public final static String getCityId() {
        // Returns the most recently saved city id, whether it came from location or a manual
        // change.
        return PreferencesUtils.getString(x.app(), "cityId");
    }
}
