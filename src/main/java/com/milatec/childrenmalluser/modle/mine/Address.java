/*
 * Address list response: def_addrid gives the id of the default entry among those in list, and
 * each entry carries its own addrid. All values are strings.
 */
package com.milatec.childrenmalluser.modle.mine;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收货地址列表（Addr/listing）
 * def_addrid : 默认地址id，无默认地址则为0
 */
public class Address extends BaseModle {
    /**
     * Compare with ListBean.getAddrid() as strings; for example, def_addrid "12" marks the entry
     * whose addrid is "12".
     */
    private String def_addrid;
    private List<ListBean> list;

    public String getDef_addrid() {
        return def_addrid;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条收货地址。Serializable：随 SubBean 和页面结果传递
     */
    public static class ListBean extends BaseModle implements Serializable {
        private String addrid;
        private String name;
        private String mobile;
        private String local_name;
        /**
         * The detailed address line, kept apart from local_name.
         */
        private String ress;
        /**
         * Coordinates are kept as text and need parsing before numeric use.
         */
        private String latitude;
        private String longitude;

        public String getAddrid() {
            return addrid;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLocal_name() {
            return local_name;
        }

        public String getRess() {
            return ress;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
