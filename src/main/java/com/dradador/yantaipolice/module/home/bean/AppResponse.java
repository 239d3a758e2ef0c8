package com.dradador.yantaipolice.module.home.bean;

import com.dradador.yantaipolice.base.BaseResponse;

import java.util.List;

/**
 * Answer of the app list: data holds the apps offered on the home grid.
 */
public class AppResponse extends BaseResponse<List<AppResponse.AppBean>> {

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
