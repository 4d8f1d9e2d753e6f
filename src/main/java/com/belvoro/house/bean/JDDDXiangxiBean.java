/*
 * Holds one response as a message string, an int result code and a data object, and that data
 * object wraps a list of item records built from strings, longs, an int and a double. Callers
 * reach an item through getData(), then getAdminHotelOrderManagerDetails(), then an index into the
 * list, and any step can be null because nothing here fills the fields. Both nested classes are
 * non-static inner classes, so code that builds them directly needs an enclosing instance, as in
 * bean.new JDDDXiangxiData().
 */
package com.belvoro.house.bean;

import java.util.List;

public class JDDDXiangxiBean {

    /**
     * Stays null until setData is called, so callers must check it before reading the list inside.
     */
    private JDDDXiangxiData data;
    private String msg;
    /**
     * Primitive, so it reads 0 when never set instead of null; nothing in this class gives any
     * value a meaning.
     */
    private int resultCode;

    public JDDDXiangxiData getData() {
        return data;
    }

    public void setData(JDDDXiangxiData data) {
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
     * Non-static inner class: each instance holds a hidden reference to the JDDDXiangxiBean it was
     * created from.
     */
    public class JDDDXiangxiData{
        private List<JDDDXiangxiList> adminHotelOrderManagerDetails;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this object.
         */
        public List<JDDDXiangxiList> getAdminHotelOrderManagerDetails() {
            return adminHotelOrderManagerDetails;
        }

        public void setAdminHotelOrderManagerDetails(List<JDDDXiangxiList> adminHotelOrderManagerDetails) {
            this.adminHotelOrderManagerDetails = adminHotelOrderManagerDetails;
        }

        /**
         * Inner class of JDDDXiangxiData, so creating one in code needs a data instance first, as
         * in data.new JDDDXiangxiList().
         */
        public class JDDDXiangxiList{

            /**
             * String fields start as null and numeric fields as 0 or 0.0, so for the numbers an
             * unset value and a real zero look the same.
             */
            private String jdydddBz;
            private int jdydddFwnum;
            private String jdydddLinkMan;
            /**
             * jdydddPaytime, jdydddDdbh and jdydddTime are long, so values above the int limit of
             * 2147483647 still fit; the setters store them unchanged.
             */
            private long jdydddPaytime;
            private String jdydddRlrq;
            private long jdydddDdbh;
            private long jdydddTime;
            private String jdydddLinkPhone;
            private String jdydddDaodiantime;
            /**
             * A double, so sums carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004;
             * round before display or equality checks.
             */
            private double jdydddZonge;

            public double getJdydddZonge() {
                return jdydddZonge;
            }

            public void setJdydddZonge(double jdydddZonge) {
                this.jdydddZonge = jdydddZonge;
            }

            public String getJdydddBz() {
                return jdydddBz;
            }

            public void setJdydddBz(String jdydddBz) {
                this.jdydddBz = jdydddBz;
            }

            public int getJdydddFwnum() {
                return jdydddFwnum;
            }

            public void setJdydddFwnum(int jdydddFwnum) {
                this.jdydddFwnum = jdydddFwnum;
            }

            public String getJdydddLinkMan() {
                return jdydddLinkMan;
            }

            public void setJdydddLinkMan(String jdydddLinkMan) {
                this.jdydddLinkMan = jdydddLinkMan;
            }

            public long getJdydddPaytime() {
                return jdydddPaytime;
            }

            public void setJdydddPaytime(long jdydddPaytime) {
                this.jdydddPaytime = jdydddPaytime;
            }

            public String getJdydddRlrq() {
                return jdydddRlrq;
            }

            public void setJdydddRlrq(String jdydddRlrq) {
                this.jdydddRlrq = jdydddRlrq;
            }

            public long getJdydddDdbh() {
                return jdydddDdbh;
            }

            public void setJdydddDdbh(long jdydddDdbh) {
                this.jdydddDdbh = jdydddDdbh;
            }

            public long getJdydddTime() {
                return jdydddTime;
            }

            public void setJdydddTime(long jdydddTime) {
                this.jdydddTime = jdydddTime;
            }

            public String getJdydddLinkPhone() {
                return jdydddLinkPhone;
            }

            public void setJdydddLinkPhone(String jdydddLinkPhone) {
                this.jdydddLinkPhone = jdydddLinkPhone;
            }

            public String getJdydddDaodiantime() {
                return jdydddDaodiantime;
            }

            public void setJdydddDaodiantime(String jdydddDaodiantime) {
                this.jdydddDaodiantime = jdydddDaodiantime;
            }
        }
    }
}
