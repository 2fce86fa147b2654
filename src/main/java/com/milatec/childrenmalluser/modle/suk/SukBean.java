/*
 * Models a product's spec data: cover, name, the discount price of the current selection, and a
 * list of spec groups, each holding its values. Every field has only a getter except
 * AttrValBean.checked, which also has a setter. That makes the checked flag the one part of this
 * model that can be changed in place, for example when the user picks a value.
 */
package com.milatec.childrenmalluser.modle.suk;

import com.milatec.childrenmalluser.modle.BaseModle;

import java.util.List;

/**
 * 商品规格：封面、名称、所选规格的价格和各规格组
 */
public class SukBean extends BaseModle {

    private String cover;
    private String name;
    private String discount;
    private List<AttrBean> attr;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getDiscount() {
        return discount;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    /**
     * 规格组，例如 颜色
     */
    public static class AttrBean {

        private String name;
        private List<AttrValBean> attr_val;

        public String getName() {
            return name;
        }

        public List<AttrValBean> getAttr_val() {
            return attr_val;
        }

        /**
         * 规格值；checked 与 disabled 为 "true"/"false"
         */
        public static class AttrValBean {

            private String attr_val_id;
            private String value;
            private String checked;
            private String disabled;

            public String getAttr_val_id() {
                return attr_val_id;
            }

            public String getValue() {
                return value;
            }

            public String getChecked() {
                return checked;
            }

            /**
             * Accepts any string; write "true" or "false" to match the form getChecked callers
             * compare against.
             */
            public void setChecked(String checked) {
                this.checked = checked;
            }

            public String getDisabled() {
                return disabled;
            }
        }
    }
}
