/*
 * Holds the parsed home-page data: banners, menu entries, two goods lists, recommended shops,
 * image sections and an activity pop-up. Column and the section list items extend Slider, so they
 * carry the same image and link fields and can be handled as a Slider.
 */
package com.milatec.childrenmalluser.modle;

import com.milatec.childrenmalluser.modle.goods.GoodsBean;

import java.util.List;

/**
 * 首页数据
 */
public class IndexBean extends BaseModle {

    private List<Slider> slider;
    private List<Column> column;
    /**
     * yh and xp share GoodsBean, the row type that YouHuiAdap and its subclass NewAdap bind.
     */
    private List<GoodsBean> yh;
    private List<GoodsBean> xp;
    /**
     * Rows for TuiJianShopAdap, which opens a shop by its mchid.
     */
    private List<Recommend> recommend;
    private List<Section> section;
    private Active active;

    public List<Slider> getSlider() {
        return slider;
    }

    public void setSlider(List<Slider> slider) {
        this.slider = slider;
    }

    public List<Column> getColumn() {
        return column;
    }

    public void setColumn(List<Column> column) {
        this.column = column;
    }

    public List<GoodsBean> getYh() {
        return yh;
    }

    public void setYh(List<GoodsBean> yh) {
        this.yh = yh;
    }

    public List<GoodsBean> getXp() {
        return xp;
    }

    public void setXp(List<GoodsBean> xp) {
        this.xp = xp;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Recommend> recommend) {
        this.recommend = recommend;
    }

    public List<Section> getSection() {
        return section;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    public Active getActive() {
        return active;
    }

    public void setActive(Active active) {
        this.active = active;
    }

    /**
     * 轮播图
     */
    public static class Slider {
        private String slider;
        /**
         * link_type and link_value are kept as raw strings; this class does not interpret them.
         */
        private String link_type;
        private String link_value;

        public String getSlider() {
            return slider;
        }

        public void setSlider(String slider) {
            this.slider = slider;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public String getLink_value() {
            return link_value;
        }

        public void setLink_value(String link_value) {
            this.link_value = link_value;
        }
    }

    /**
     * 导航菜单
     */
    public static class Column extends Slider {
        /**
         * A Slider with a title added.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 推荐店铺
     */
    public static class Recommend {
        /**
         * mchid is sent as the "mchid" extra when a recommended shop is clicked; icon is a path
         * appended to the image base URL.
         */
        private String mchid;
        private String name;
        private String icon;

        public String getMchid() {
            return mchid;
        }

        public void setMchid(String mchid) {
            this.mchid = mchid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * 板块
     */
    public static class Section {
        /**
         * A section has its own image plus a params object that holds the section's list of
         * pictures.
         */
        private String slider;
        private ParamsBean params;

        public String getSlider() {
            return slider;
        }

        public void setSlider(String slider) {
            this.slider = slider;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }
    }

    /**
     * Wrapper for the nested object that carries a section's list of pictures.
     */
    public static class ParamsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** 板块中的一张图 */
        public static class ListBean extends Slider {
        }
    }

    /**
     * 活动弹窗，slider 为 "0" 时没有
     */
    public static class Active {
        private String slider;

        public String getSlider() {
            return slider;
        }

        public void setSlider(String slider) {
            this.slider = slider;
        }
    }
}
