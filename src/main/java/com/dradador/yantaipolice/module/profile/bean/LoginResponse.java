package com.dradador.yantaipolice.module.profile.bean;

import com.dradador.yantaipolice.base.BaseResponse;

/**
 * Answer of the login: on success data is the account as the server keeps it.
 */
public class LoginResponse extends BaseResponse<LoginResponse.AppUser> {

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

        public String getIdentifystatus() {
            return identifystatus;
        }

        public String getAliasName() {
            return aliasName;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
