/*
 * Carries a response envelope of a success flag, a numeric code, a message and one nested record,
 * with a get and set method per field and no logic of its own. A caller reads succ or code, then
 * msg, and takes the record from getData. The nested DataBean holds the record's text fields, its
 * status flags and five loosely typed extras. Nothing here validates or converts values, so
 * whatever is set is returned unchanged.
 */
package com.dradador.yantaipolice.module.center.bean;

public class FeedBackResponse {

    /**
     * succ and code are stored independently and nothing here keeps them consistent, so a caller
     * deciding whether a request succeeded must choose which one to trust.
     */
    private boolean succ;
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading the record.
     */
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
     * A flat record with one accessor pair per field. Every field starts as null and only changes
     * through its setter.
     */
    public static class DataBean {

        private String guid;
        private String jyno;
        private String jytitle;
        private String jycontent;
        private String jyusername;
        private String jyuserphone;
        /**
         * Held as text; no date parsing or format check happens here.
         */
        private String jydate;
        private String jyorgid;
        private String jyorgname;
        /**
         * The three flags are Strings rather than booleans, so they must be tested with string
         * comparison and may hold any value or null.
         */
        private String isreply;
        private String ispublic;
        private String isdelect;
        /**
         * Typed as Object, these hold whatever value is assigned, and a reader has to check and
         * cast it before use.
         */
        private Object temp1;
        private Object temp2;
        private Object temp3;
        private Object validateId;
        private Object validateCode;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getJyno() {
            return jyno;
        }

        public void setJyno(String jyno) {
            this.jyno = jyno;
        }

        public String getJytitle() {
            return jytitle;
        }

        public void setJytitle(String jytitle) {
            this.jytitle = jytitle;
        }

        public String getJycontent() {
            return jycontent;
        }

        public void setJycontent(String jycontent) {
            this.jycontent = jycontent;
        }

        public String getJyusername() {
            return jyusername;
        }

        public void setJyusername(String jyusername) {
            this.jyusername = jyusername;
        }

        public String getJyuserphone() {
            return jyuserphone;
        }

        public void setJyuserphone(String jyuserphone) {
            this.jyuserphone = jyuserphone;
        }

        public String getJydate() {
            return jydate;
        }

        public void setJydate(String jydate) {
            this.jydate = jydate;
        }

        public String getJyorgid() {
            return jyorgid;
        }

        public void setJyorgid(String jyorgid) {
            this.jyorgid = jyorgid;
        }

        public String getJyorgname() {
            return jyorgname;
        }

        public void setJyorgname(String jyorgname) {
            this.jyorgname = jyorgname;
        }

        public String getIsreply() {
            return isreply;
        }

        public void setIsreply(String isreply) {
            this.isreply = isreply;
        }

        public String getIspublic() {
            return ispublic;
        }

        public void setIspublic(String ispublic) {
            this.ispublic = ispublic;
        }

        public String getIsdelect() {
            return isdelect;
        }

        public void setIsdelect(String isdelect) {
            this.isdelect = isdelect;
        }

        public Object getTemp1() {
            return temp1;
        }

        public void setTemp1(Object temp1) {
            this.temp1 = temp1;
        }

        public Object getTemp2() {
            return temp2;
        }

        public void setTemp2(Object temp2) {
            this.temp2 = temp2;
        }

        public Object getTemp3() {
            return temp3;
        }

        public void setTemp3(Object temp3) {
            this.temp3 = temp3;
        }

        public Object getValidateId() {
            return validateId;
        }

        public void setValidateId(Object validateId) {
            this.validateId = validateId;
        }

        public Object getValidateCode() {
            return validateCode;
        }

        public void setValidateCode(Object validateCode) {
            this.validateCode = validateCode;
        }
    }
}
