/*
 * Holds a result code and a DDXiangxiData2 that wraps a list of DDXiangxiList2 records. Each
 * record has the same fields as DDXiangxiBean1's record plus a String spwlYddh. Both nested
 * classes are non-static inner classes, so with plain Java creation a DDXiangxiData2 needs an
 * enclosing DDXiangxiBean2 and a DDXiangxiList2 needs an enclosing DDXiangxiData2, as in bean.new
 * DDXiangxiData2(). No method computes anything; every getter returns what its setter stored, or
 * the default 0, 0.0 or null.
 */
package com.belvoro.house.bean;

import java.util.List;

public class DDXiangxiBean2 {

    private int resultCode;
    private DDXiangxiData2 data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DDXiangxiData2 getData() {
        return data;
    }

    public void setData(DDXiangxiData2 data) {
        this.data = data;
    }

    /**
     * Declared without static, so each instance carries a hidden reference to the DDXiangxiBean2
     * that created it.
     */
    public class DDXiangxiData2 {

        /**
         * Null until setMyShangpinOrderDetails2 runs; the setter keeps the caller's list rather
         * than a copy, so later edits to that list show up here.
         */
        private List<DDXiangxiList2> myShangpinOrderDetails2;

        public List<DDXiangxiList2> getMyShangpinOrderDetails2() {
            return myShangpinOrderDetails2;
        }

        public void setMyShangpinOrderDetails2(List<DDXiangxiList2> myShangpinOrderDetails2) {
            this.myShangpinOrderDetails2 = myShangpinOrderDetails2;
        }

        /**
         * An inner class as well, created as data.new DDXiangxiList2() outside of reflection.
         */
        public class DDXiangxiList2 {

            private String shdzName;
            private String shdzPhone;
            private String shdzUrl;
            /**
             * Both amounts are double, so they carry binary rounding; for example 0.1 + 0.2
             * evaluates to 0.30000000000000004, not 0.3.
             */
            private double shoopddYhprice;
            private double shoopddPrice;
            private String shoopddBz;
            /**
             * A long, so values past the int maximum of 2147483647 fit without overflow.
             */
            private long shoopddDdbh;
            /**
             * Unlike shoopddDdbh, which is a long, this is a String, so it can keep leading zeros
             * or letters and defaults to null rather than 0.
             */
            private String spwlYddh;
            /**
             * Both time fields are long and read 0 when never set; nothing here converts them.
             */
            private long shoopddXiadantime;
            private long shoopddPaytime;
            private String shoopZurl;
            private String shoopTitle;
            private String shooplxName;
            private String shooplxoName;
            private double shoopPrice;
            /**
             * An int count defaulting to 0; no method multiplies it with shoopPrice, so any total
             * is worked out elsewhere.
             */
            private int shoopddNum;

            public String getShdzName() {
                return shdzName;
            }

            public void setShdzName(String shdzName) {
                this.shdzName = shdzName;
            }

            public String getShdzPhone() {
                return shdzPhone;
            }

            public void setShdzPhone(String shdzPhone) {
                this.shdzPhone = shdzPhone;
            }

            public String getShdzUrl() {
                return shdzUrl;
            }

            public void setShdzUrl(String shdzUrl) {
                this.shdzUrl = shdzUrl;
            }

            public double getShoopddYhprice() {
                return shoopddYhprice;
            }

            public void setShoopddYhprice(double shoopddYhprice) {
                this.shoopddYhprice = shoopddYhprice;
            }

            public double getShoopddPrice() {
                return shoopddPrice;
            }

            public void setShoopddPrice(double shoopddPrice) {
                this.shoopddPrice = shoopddPrice;
            }

            public String getShoopddBz() {
                return shoopddBz;
            }

            public void setShoopddBz(String shoopddBz) {
                this.shoopddBz = shoopddBz;
            }

            public long getShoopddDdbh() {
                return shoopddDdbh;
            }

            public void setShoopddDdbh(long shoopddDdbh) {
                this.shoopddDdbh = shoopddDdbh;
            }

            public String getSpwlYddh() {
                return spwlYddh;
            }

            public void setSpwlYddh(String spwlYddh) {
                this.spwlYddh = spwlYddh;
            }

            public long getShoopddXiadantime() {
                return shoopddXiadantime;
            }

            public void setShoopddXiadantime(long shoopddXiadantime) {
                this.shoopddXiadantime = shoopddXiadantime;
            }

            public long getShoopddPaytime() {
                return shoopddPaytime;
            }

            public void setShoopddPaytime(long shoopddPaytime) {
                this.shoopddPaytime = shoopddPaytime;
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

            public double getShoopPrice() {
                return shoopPrice;
            }

            public void setShoopPrice(double shoopPrice) {
                this.shoopPrice = shoopPrice;
            }

            public int getShoopddNum() {
                return shoopddNum;
            }

            public void setShoopddNum(int shoopddNum) {
                this.shoopddNum = shoopddNum;
            }
        }
    }
}
