/*
 * Deserialization target for two shapes of the banner reply. In the nested shape, data holds a
 * DataBean with the banner list and the home activity tile. In the flat shape, a single banner's
 * id, name, url, path, action and appActivity sit directly on this object. Response status fields
 * come from BaseNewBean. The class holds no logic; callers read whichever part the reply filled.
 */
package com.zl.mapschoolteacher.entity.dto;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.util.List;

/**
 * Reply of banner/getBanner: data holds the carousel's banners and the home activity tile.
 * The older banner/getBanner.action reply lists the banners under "datas", each read as a Banner
 * by its flat fields (PingjiaFragment).
 */
public class Banner extends BaseNewBean {

    /**
     * Stays null unless set, as with the flat shape, so check it before calling getBanner on it.
     */
    private DataBean data;
    /**
     * int fields such as id and action read 0 when never set, so 0 cannot be told apart from a
     * missing value; appActivity is an Integer and stays null instead.
     */
    private int id;
    private String name;
    private String url;
    private String path;
    private int action;
    private Integer appActivity;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Integer getAppActivity() {
        return appActivity;
    }

    public void setAppActivity(Integer appActivity) {
        this.appActivity = appActivity;
    }

    /**
     * Payload of the nested shape: the carousel list and one home activity tile, either of which
     * is null if never set.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private HomeActivityBean homeActivity;

        /**
         * Returns the stored list itself, so changes made to it also change this DataBean.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public HomeActivityBean getHomeActivity() {
            return homeActivity;
        }

        public void setHomeActivity(HomeActivityBean homeActivity) {
            this.homeActivity = homeActivity;
        }

        /**
         * One carousel picture. action 1 opens url in a web page, action 2 opens the app screen
         * numbered appActivity.
         */
        public static class BannerBean {
            private String mId;
            private String name;
            private String url;
            private String path;
            private int action;
            /**
             * Boxed, so it can be null. Callers handling action 2 must check it before unboxing
             * into an int, which throws NullPointerException on null.
             */
            private Integer appActivity;

            public String getmId() {
                return mId;
            }

            public void setmId(String mId) {
                this.mId = mId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }

            public Integer getAppActivity() {
                return appActivity;
            }

            public void setAppActivity(Integer appActivity) {
                this.appActivity = appActivity;
            }
        }

        /**
         * The home page's activity tile: its name and icon path, and a web page (action 1).
         */
        public static class HomeActivityBean {
            /**
             * Unlike BannerBean, it has no mId or appActivity field, so it can point only at a
             * url, not at an app screen number.
             */
            private String name;
            private String url;
            private String path;
            /**
             * Reads 0 when unset, which matches neither 1 nor 2.
             */
            private int action;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }
        }
    }
}
