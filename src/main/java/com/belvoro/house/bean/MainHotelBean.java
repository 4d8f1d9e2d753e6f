/*
 * Holds one response as a message string, an int result code and a data object wrapping a list of
 * records, each with many strings, three ints and two doubles. A caller reads getData(), then
 * getAdminHotelList(), then walks the list; every level may be null because the class fills
 * nothing itself. The nested classes are non-static inner classes, so code that builds them needs
 * an enclosing instance, e.g. bean.new MainHotelData(). MainHotelBean1 in the same package has the
 * same shape without jdlbTese.
 */
package com.belvoro.house.bean;

import java.util.List;

public class MainHotelBean {

    /**
     * Null until setData is called; getData hands back the same object.
     */
    private MainHotelData data;
    private String msg;
    private int resultCode;

    public MainHotelData getData() {
        return data;
    }

    public void setData(MainHotelData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public class MainHotelData{
        /**
         * Stored and returned by reference, not copied, so callers share one list with this bean.
         */
        private List<MainHotelList> adminHotelList;

        public List<MainHotelList> getAdminHotelList() {
            return adminHotelList;
        }

        public void setAdminHotelList(List<MainHotelList> adminHotelList) {
            this.adminHotelList = adminHotelList;
        }

        /**
         * Inner class of MainHotelData; direct creation is data.new MainHotelList().
         */
        public class MainHotelList{

            private String jdlbBusiness;
            private String jdlbDizhi;
            private int jdlbId;
            private String jdlbJs;
            /**
             * Latitude and longitude are strings, so numeric use needs parsing, e.g.
             * Double.parseDouble("31.2") gives 31.2, a malformed string throws
             * NumberFormatException and null throws NullPointerException.
             */
            private String jdlbLatitude;
            private String jdlbLongitude;
            private String jdlbName;
            /**
             * jdlbPrice and jdlbZdj are doubles and read 0.0 when unset, so a missing value looks
             * like a real zero.
             */
            private double jdlbPrice;
            private String jdlbTese;
            private String jdlbUrl;
            /**
             * jdxjXj and scStatus are ints that default to 0; nothing here checks their range.
             */
            private int jdxjXj;
            private double jdlbZdj;
            private String jdlbSs;
            private int scStatus;
            private String jdxjXjms;
            private String jdlbZurl;
            private String jdlbDh;


            /**
             * Only this class has jdlbTese; MainHotelBean1 has none of these accessors, so code
             * that moves data between the two loses it.
             */
            public String getJdlbTese() {
                return jdlbTese;
            }

            public void setJdlbTese(String jdlbTese) {
                this.jdlbTese = jdlbTese;
            }

            /**
             * Declared among the methods, but field position has no effect in Java; it still
             * starts as null like the other strings.
             */
            private String jdlbDistinct;

            public String getJdlbDistinct() {
                return jdlbDistinct;
            }

            public void setJdlbDistinct(String jdlbDistinct) {
                this.jdlbDistinct = jdlbDistinct;
            }

            /**
             * Returns whatever int was set, 0 by default; this class attaches no meaning to any
             * value.
             */
            public int getScStatus() {
                return scStatus;
            }

            public void setScStatus(int scStatus) {
                this.scStatus = scStatus;
            }

            public String getJdlbName() {
                return jdlbName;
            }

            public void setJdlbName(String jdlbName) {
                this.jdlbName = jdlbName;
            }

            public int getJdxjXj() {
                return jdxjXj;
            }

            public void setJdxjXj(int jdxjXj) {
                this.jdxjXj = jdxjXj;
            }

            public String getJdxjXjms() {
                return jdxjXjms;
            }

            public void setJdxjXjms(String jdxjXjms) {
                this.jdxjXjms = jdxjXjms;
            }

            public double getJdlbZdj() {
                return jdlbZdj;
            }

            public void setJdlbZdj(double jdlbZdj) {
                this.jdlbZdj = jdlbZdj;
            }

            public String getJdlbZurl() {
                return jdlbZurl;
            }

            public void setJdlbZurl(String jdlbZurl) {
                this.jdlbZurl = jdlbZurl;
            }

            public String getJdlbDizhi() {
                return jdlbDizhi;
            }

            public void setJdlbDizhi(String jdlbDizhi) {
                this.jdlbDizhi = jdlbDizhi;
            }

            public String getJdlbBusiness() {
                return jdlbBusiness;
            }

            public void setJdlbBusiness(String jdlbBusiness) {
                this.jdlbBusiness = jdlbBusiness;
            }

            public String getJdlbUrl() {
                return jdlbUrl;
            }

            public void setJdlbUrl(String jdlbUrl) {
                this.jdlbUrl = jdlbUrl;
            }

            public String getJdlbSs() {
                return jdlbSs;
            }

            public void setJdlbSs(String jdlbSs) {
                this.jdlbSs = jdlbSs;
            }

            public int getJdlbId() {
                return jdlbId;
            }

            public void setJdlbId(int jdlbId) {
                this.jdlbId = jdlbId;
            }

            public String getJdlbDh() {
                return jdlbDh;
            }

            public void setJdlbDh(String jdlbDh) {
                this.jdlbDh = jdlbDh;
            }

            /**
             * Returns the raw string as stored, with no parsing or format check.
             */
            public String getJdlbLatitude() {
                return jdlbLatitude;
            }

            public void setJdlbLatitude(String jdlbLatitude) {
                this.jdlbLatitude = jdlbLatitude;
            }

            /**
             * Returns the stored double unchanged; no rounding is done here.
             */
            public double getJdlbPrice() {
                return jdlbPrice;
            }

            public void setJdlbPrice(double jdlbPrice) {
                this.jdlbPrice = jdlbPrice;
            }

            public String getJdlbJs() {
                return jdlbJs;
            }

            public void setJdlbJs(String jdlbJs) {
                this.jdlbJs = jdlbJs;
            }

            public String getJdlbLongitude() {
                return jdlbLongitude;
            }

            public void setJdlbLongitude(String jdlbLongitude) {
                this.jdlbLongitude = jdlbLongitude;
            }
        }
    }
}
