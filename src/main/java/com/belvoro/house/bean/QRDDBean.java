/*
 * Holds a list response in the msg, resultCode and data layout, with the QRDDData wrapper carrying
 * a List of QRDDList entries under adminNotarizeOrder. Each entry has four fields, a guest name
 * string, a long jdyddd_ddbh, a double jdydddZonge and a string jdyddd_rlrq, all passed through
 * accessors unchanged.
 */
package com.belvoro.house.bean;

import java.util.List;

public class QRDDBean {

    private String msg;
    private int resultCode;
    private QRDDData data;

    public QRDDData getData() {
        return data;
    }

    public void setData(QRDDData data) {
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

    public class QRDDData {
        /**
         * Returned by reference and null until set; callers iterating it need a null check.
         */
        private List<QRDDList> adminNotarizeOrder;

        public List<QRDDList> getAdminNotarizeOrder() {
            return adminNotarizeOrder;
        }

        public void setAdminNotarizeOrder(List<QRDDList> adminNotarizeOrder) {
            this.adminNotarizeOrder = adminNotarizeOrder;
        }

        public class QRDDList {

            private String jdydddGuestName;
            /**
             * Held as a long, so it cannot keep leading zeros or non-digit characters, unlike the
             * String shoopddDdbh in SCOrderBean.
             */
            private long jdyddd_ddbh;
            /**
             * A double, so arithmetic on it follows binary rounding and totals may differ in the
             * last digits from decimal sums.
             */
            private double jdydddZonge;
            /**
             * A String, so no parsing or format check happens here.
             */
            private String jdyddd_rlrq;

            public double getJdydddZonge() {
                return jdydddZonge;
            }

            public void setJdydddZonge(double jdydddZonge) {
                this.jdydddZonge = jdydddZonge;
            }

            public String getJdyddd_rlrq() {
                return jdyddd_rlrq;
            }

            public void setJdyddd_rlrq(String jdyddd_rlrq) {
                this.jdyddd_rlrq = jdyddd_rlrq;
            }

            public long getJdyddd_ddbh() {
                return jdyddd_ddbh;
            }

            public void setJdyddd_ddbh(long jdyddd_ddbh) {
                this.jdyddd_ddbh = jdyddd_ddbh;
            }

            public String getJdydddGuestName() {
                return jdydddGuestName;
            }

            public void setJdydddGuestName(String jdydddGuestName) {
                this.jdydddGuestName = jdydddGuestName;
            }
        }
    }
}
