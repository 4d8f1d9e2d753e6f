/*
 * Holds a response whose data wraps a list of CollectList entries, each a flat set of string, int
 * and double fields with getters and setters. The outer object carries msg and resultCode, while
 * CollectData only holds the list. Reaching an entry goes getData().getData() then an index, and
 * both the wrapper and the list may be null if absent.
 */
package com.belvoro.house.bean;

import java.util.List;

public class CollectBean {

    private CollectData data;
    private String msg;
    private int resultCode;

    public CollectData getData() {
        return data;
    }

    public void setData(CollectData data) {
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

    /**
     * Inner and non-static, so each instance keeps a reference to its CollectBean.
     */
    public class CollectData {
        /**
         * Null when never set, and this class places no limit on its size or order.
         */
        private List<CollectList> data;

        public List<CollectList> getData() {
            return data;
        }

        public void setData(List<CollectList> data) {
            this.data = data;
        }

        /**
         * Nested two levels as inner classes, so building one in code needs a CollectData, which
         * in turn needs a CollectBean.
         */
        public class CollectList {

            private String jdlbName;//酒店名字
            private String jdlbDizhi;
            private String jdlbUrl;
            private int jdlbId;//酒店id
            /**
             * An int with default zero, so an unset value reads the same as an explicit zero.
             */
            private int scStatus;
            /**
             * This and jdlbLongitude are Strings, so a caller must parse both before using them as
             * numbers and must handle text that doesn't parse.
             */
            private String jdlbLatitude;
            private String jdlbDh;
            private int jdxjXj;
            private String jdlbJs;
            private String jdlbLongitude;
            private String jdlbZurl;
            private String jdxjXjms;
            private String jdlbSs;
            /**
             * A double, so decimal amounts may not be exact in binary, and sums built from it can
             * carry rounding error.
             */
            private double jdlbPrice;

            public String getJdlbName() {
                return jdlbName;
            }

            public void setJdlbName(String jdlbName) {
                this.jdlbName = jdlbName;
            }

            /**
             * Getters and setters follow a different order than the fields above, so find members
             * by name rather than by position.
             */
            public String getJdxjXjms() {
                return jdxjXjms;
            }

            public void setJdxjXjms(String jdxjXjms) {
                this.jdxjXjms = jdxjXjms;
            }

            public String getJdlbDizhi() {
                return jdlbDizhi;
            }

            public void setJdlbDizhi(String jdlbDizhi) {
                this.jdlbDizhi = jdlbDizhi;
            }

            public String getJdlbUrl() {
                return jdlbUrl;
            }

            public void setJdlbUrl(String jdlbUrl) {
                this.jdlbUrl = jdlbUrl;
            }

            public int getScStatus() {
                return scStatus;
            }

            public void setScStatus(int scStatus) {
                this.scStatus = scStatus;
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

            public String getJdlbLatitude() {
                return jdlbLatitude;
            }

            public void setJdlbLatitude(String jdlbLatitude) {
                this.jdlbLatitude = jdlbLatitude;
            }

            public double getJdlbPrice() {
                return jdlbPrice;
            }

            public void setJdlbPrice(double jdlbPrice) {
                this.jdlbPrice = jdlbPrice;
            }

            public int getJdxjXj() {
                return jdxjXj;
            }

            public void setJdxjXj(int jdxjXj) {
                this.jdxjXj = jdxjXj;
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

            public String getJdlbZurl() {
                return jdlbZurl;
            }

            public void setJdlbZurl(String jdlbZurl) {
                this.jdlbZurl = jdlbZurl;
            }
        }
    }
}
