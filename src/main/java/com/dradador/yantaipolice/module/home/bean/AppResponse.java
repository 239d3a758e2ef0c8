package com.dradador.yantaipolice.module.home.bean;

import java.util.List;

/**
 * Answer of the app list: data holds the apps offered on the home grid.
 */
public class AppResponse {

    private boolean succ;
    private int code;
    private String msg;
    private List<AppBean> data;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AppBean> getData() {
        return data;
    }

    public void setData(List<AppBean> data) {
        this.data = data;
    }

    /**
     * One app: power 0 is public, 1 needs a login, 2 needs a verified login; appType "2" is a page of the portal, "3" a full URL.
     */
    public static class AppBean {
        private String title;
        private String icon;
        private String url;
        private String startPage;
        private int power;
        private String appType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStartPage() {
            return startPage;
        }

        public void setStartPage(String startPage) {
            this.startPage = startPage;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }
    }
}
