/*
 * Holds a list response: msg and resultCode on the outer object, a MyCartData wrapper, and a List
 * of MyCartList entries under myShangpinTrolleyList. Each entry keeps ten fields: int ids, title
 * and name strings, a double price, an int count and a URL string. Accessors store and return
 * values unchanged, so nothing here multiplies price by count or checks that a count is positive;
 * the nested types are non-static inner classes.
 */
package com.belvoro.house.bean;

import java.util.List;

public class MyCartBean {

    private String msg;
    private int resultCode;
    private MyCartData data;

    public MyCartData getData() {
        return data;
    }

    public void setData(MyCartData data) {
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

    public class MyCartData {

        /**
         * The list is returned by reference and is null until set, so callers iterating it need a
         * null check.
         */
        private List<MyCartList> myShangpinTrolleyList;

        public List<MyCartList> getMyShangpinTrolleyList() {
            return myShangpinTrolleyList;
        }

        public void setMyShangpinTrolleyList(List<MyCartList> myShangpinTrolleyList) {
            this.myShangpinTrolleyList = myShangpinTrolleyList;
        }

        public class MyCartList {

            /**
             * shoopId is an int here, while the record in SCOrderBean holds shoopId as a long, so
             * copying a value from that class into this one needs a narrowing cast.
             */
            private int shoopId;
            private String shoopTitle;
            private int shooplxId;
            private String shooplxName;
            private int shooplxoId;
            private String shooplxoName;
            /**
             * As a double, the price follows binary floating-point rules, so adding 0.1 and 0.2
             * gives 0.30000000000000004 rather than 0.3.
             */
            private double shoopPrice;
            private int shoopgwcId;
            /**
             * shoopgwcNum is an int with no lower bound; 0 or a negative value is stored as given.
             */
            private int shoopgwcNum;
            private String shoopZurl;
            public int getShooplxId() {
                return shooplxId;
            }

            public void setShooplxId(int shooplxId) {
                this.shooplxId = shooplxId;
            }

            public int getShoopgwcId() {
                return shoopgwcId;
            }

            public void setShoopgwcId(int shoopgwcId) {
                this.shoopgwcId = shoopgwcId;
            }



            public int getShoopId() {
                return shoopId;
            }

            public void setShoopId(int shoopId) {
                this.shoopId = shoopId;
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

            public int getShoopgwcNum() {
                return shoopgwcNum;
            }

            public void setShoopgwcNum(int shoopgwcNum) {
                this.shoopgwcNum = shoopgwcNum;
            }

            public String getShoopZurl() {
                return shoopZurl;
            }

            public void setShoopZurl(String shoopZurl) {
                this.shoopZurl = shoopZurl;
            }

            public int getShooplxoId() {
                return shooplxoId;
            }

            public void setShooplxoId(int shooplxoId) {
                this.shooplxoId = shooplxoId;
            }

            public String getShoopTitle() {
                return shoopTitle;
            }

            public void setShoopTitle(String shoopTitle) {
                this.shoopTitle = shoopTitle;
            }
        }
    }
}
