package com.dradador.yantaipolice.module.center.bean;

/**
 * Answer of the version check: succ means a newer version exists, and data tells what it brings and where to get it.
 */
public class CheckUpdateBean {

    private boolean succ;
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The newer version: remark is shown in the update dialog, url is the package to download.
     */
    public static class DataBean {
        private String remark;
        private String url;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
