package com.dradador.yantaipolice.module.center.bean;

import com.dradador.yantaipolice.base.BaseResponse;

/**
 * Answer of the version check: succ means a newer version exists, and data tells what it brings and where to get it.
 */
public class CheckUpdateBean extends BaseResponse<CheckUpdateBean.DataBean> {

    /**
     * The newer version: remark is shown in the update dialog, url is the package to download.
     */
    public static class DataBean {
        private String remark;
        private String url;

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
