package com.dradador.yantaipolice.module.profile.bean;

/**
 * Answer of the login: on success data is the account as the server keeps it.
 */
public class LoginResponse {

    private boolean succ;
    private int code;
    private String msg;
    private AppUser data;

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

    public AppUser getData() {
        return data;
    }

    public void setData(AppUser data) {
        this.data = data;
    }

    /**
     * The account; identifystatus is "0", "1", "-1" or "2" as the person centre shows it, userCode is the id card number.
     */
    public static class AppUser {
        private String guid;
        private String identifystatus;
        private String aliasName;
        private String userCode;
        private String mobile;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getIdentifystatus() {
            return identifystatus;
        }

        public void setIdentifystatus(String identifystatus) {
            this.identifystatus = identifystatus;
        }

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
