/*
 * Holds a list response in the msg, resultCode and data layout, with the SCOrderData wrapper
 * carrying myShangchengOrderList entries of type SCOrderList. Each entry has eleven fields: a long
 * shoopId, an int id, count and status, two double prices, and strings for a URL, shoopddDdbh, a
 * title and two names. Accessors read and write fields directly; nothing ties shoopddPrice to
 * shoopPrice times shoopddNum, so any such total is whatever was set.
 */
package com.belvoro.house.bean;

import java.util.List;

public class SCOrderBean {

    private String msg;
    private int resultCode;
    private SCOrderData data;

    public SCOrderData getData() {
        return data;
    }

    public void setData(SCOrderData data) {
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

    public class SCOrderData{
        /**
         * Returned by reference and null until set; callers iterating it need a null check.
         */
        private List<SCOrderList> myShangchengOrderList;

        public List<SCOrderList> getMyShangchengOrderList() {
            return myShangchengOrderList;
        }

        public void setMyShangchengOrderList(List<SCOrderList> myShangchengOrderList) {
            this.myShangchengOrderList = myShangchengOrderList;
        }

        public class SCOrderList{

            private String shoopZurl;
            /**
             * Declared long here but int in MyCartBean, so copying a value from this class into
             * that one needs a cast that drops bits beyond the int range.
             */
            private long shoopId;
            private int shoopddId;
            /**
             * A String, so leading zeros and non-digit characters are kept as given, unlike the
             * long jdyddd_ddbh in QRDDBean.
             */
            private String shoopddDdbh;
            private String shoopTitle;
            private double shoopPrice;
            private String shooplxName;
            private String shooplxoName;
            /**
             * A double like shoopPrice, with the same binary rounding, so comparing two totals
             * with == can fail when they differ only in the last bit.
             */
            private double shoopddPrice;
            private int shoopddNum;
            /**
             * An int with no range check; an unset status reads as 0.
             */
            private int shoopddStatus;

            public long getShoopId() {
                return shoopId;
            }

            public void setShoopId(long shoopId) {
                this.shoopId = shoopId;
            }

            public int getShoopddId() {
                return shoopddId;
            }

            public void setShoopddId(int shoopddId) {
                this.shoopddId = shoopddId;
            }

            public double getShoopddPrice() {
                return shoopddPrice;
            }

            public void setShoopddPrice(double shoopddPrice) {
                this.shoopddPrice = shoopddPrice;
            }

            public String getShoopddDdbh() {
                return shoopddDdbh;
            }

            public void setShoopddDdbh(String shoopddDdbh) {
                this.shoopddDdbh = shoopddDdbh;
            }

            public double getShoopPrice() {
                return shoopPrice;
            }

            public void setShoopPrice(double shoopPrice) {
                this.shoopPrice = shoopPrice;
            }

            public String getShooplxName() {
                return shooplxName;
            }

            public void setShooplxName(String shooplxName) {
                this.shooplxName = shooplxName;
            }

            public String getShooplxoName() {
                return shooplxoName;
            }

            public void setShooplxoName(String shooplxoName) {
                this.shooplxoName = shooplxoName;
            }

            public int getShoopddNum() {
                return shoopddNum;
            }

            public void setShoopddNum(int shoopddNum) {
                this.shoopddNum = shoopddNum;
            }

            public String getShoopZurl() {
                return shoopZurl;
            }

            public void setShoopZurl(String shoopZurl) {
                this.shoopZurl = shoopZurl;
            }

            public String getShoopTitle() {
                return shoopTitle;
            }

            public void setShoopTitle(String shoopTitle) {
                this.shoopTitle = shoopTitle;
            }

            public int getShoopddStatus() {
                return shoopddStatus;
            }

            public void setShoopddStatus(int shoopddStatus) {
                this.shoopddStatus = shoopddStatus;
            }
        }
    }
}
