/*
 * Holds a reply made of a success flag, a numeric code, a message and one nested complaint record,
 * with plain getters and setters and no checks or logic. The nested DataBean carries the
 * complainant's identity and contact fields, the unit, period and police type the complaint is
 * about, and the complaint's title, time, content and type. Four of its fields are typed Object,
 * so a reader must test the runtime type before using them. Nothing in this class fills the
 * fields, so every value stays at its default of false, 0 or null until a setter runs.
 */
package com.dradador.yantaipolice.module.report.bean;

public class ReportBean {

    /**
     * Defaults to false, and code to 0, so a reply whose setters never ran looks like an
     * unsuccessful one with code 0.
     */
    private boolean succ;
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers of getData must handle a reply that has no record.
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
     * Static nested, so a DataBean can be created and filled without any enclosing ReportBean
     * instance.
     */
    public static class DataBean {

        /**
         * guid, complaintaddress, attids and cptComplaintCentertAtts are typed Object, and their
         * getters return exactly what was set with no conversion; cast only after an instanceof
         * check.
         */
        private Object guid;
        private String complaintusername;
        private String complaintidcode;
        private String complaintmobile;
        private String complaintemail;
        private Object complaintaddress;
        private String becomplaint2unitname;
        private String becomplaint2period;
        private String becomplaint2policetype;
        private String complainttitle;
        /**
         * The time is kept as a String with no parsing or format check, so any text passes through
         * unchanged.
         */
        private String complaintudatetime;
        private String complaintcontent;
        private String cctype;
        private Object attids;
        private String creater;
        private Object cptComplaintCentertAtts;


        public Object getGuid() {
            return guid;
        }

        public void setGuid(Object guid) {
            this.guid = guid;
        }

        public String getComplaintusername() {
            return complaintusername;
        }

        public void setComplaintusername(String complaintusername) {
            this.complaintusername = complaintusername;
        }

        public String getComplaintidcode() {
            return complaintidcode;
        }

        public void setComplaintidcode(String complaintidcode) {
            this.complaintidcode = complaintidcode;
        }

        public String getComplaintmobile() {
            return complaintmobile;
        }

        public void setComplaintmobile(String complaintmobile) {
            this.complaintmobile = complaintmobile;
        }

        public String getComplaintemail() {
            return complaintemail;
        }

        public void setComplaintemail(String complaintemail) {
            this.complaintemail = complaintemail;
        }

        public Object getComplaintaddress() {
            return complaintaddress;
        }

        public void setComplaintaddress(Object complaintaddress) {
            this.complaintaddress = complaintaddress;
        }

        public String getBecomplaint2unitname() {
            return becomplaint2unitname;
        }

        public void setBecomplaint2unitname(String becomplaint2unitname) {
            this.becomplaint2unitname = becomplaint2unitname;
        }

        public String getBecomplaint2period() {
            return becomplaint2period;
        }

        public void setBecomplaint2period(String becomplaint2period) {
            this.becomplaint2period = becomplaint2period;
        }

        public String getBecomplaint2policetype() {
            return becomplaint2policetype;
        }

        public void setBecomplaint2policetype(String becomplaint2policetype) {
            this.becomplaint2policetype = becomplaint2policetype;
        }

        public String getComplainttitle() {
            return complainttitle;
        }

        public void setComplainttitle(String complainttitle) {
            this.complainttitle = complainttitle;
        }

        public String getComplaintudatetime() {
            return complaintudatetime;
        }

        public void setComplaintudatetime(String complaintudatetime) {
            this.complaintudatetime = complaintudatetime;
        }

        public String getComplaintcontent() {
            return complaintcontent;
        }

        public void setComplaintcontent(String complaintcontent) {
            this.complaintcontent = complaintcontent;
        }

        public String getCctype() {
            return cctype;
        }

        public void setCctype(String cctype) {
            this.cctype = cctype;
        }

        public Object getAttids() {
            return attids;
        }

        public void setAttids(Object attids) {
            this.attids = attids;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        /**
         * Hands back the stored reference itself, so changes made through it are seen by every
         * other holder of this bean.
         */
        public Object getCptComplaintCentertAtts() {
            return cptComplaintCentertAtts;
        }

        public void setCptComplaintCentertAtts(Object cptComplaintCentertAtts) {
            this.cptComplaintCentertAtts = cptComplaintCentertAtts;
        }
    }
}
