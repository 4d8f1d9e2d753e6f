/*
 * Holds a response whose ShopData carries myShangpinList, a list of MyShangpinList entries, each
 * with a shoop id, price, title, shoopZurl and a shoopfl id and name. The shoopfl pair has the
 * same names and types as the fields of ShopClassifyBean's entries. Every level only stores and
 * returns references. Anything never set reads as the Java default: null, 0 or 0.0.
 */
package com.belvoro.house.bean;

import java.util.List;

public class ShopBean {

    private ShopData data;
    private String msg;
    private int resultCode;

    public void setData(ShopData data) {
        this.data = data;
    }

    public ShopData getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public class ShopData {

        private List<MyShangpinList> myShangpinList;

        public void setMyShangpinList(List<MyShangpinList> myShangpinList) {
            this.myShangpinList = myShangpinList;
        }

        public List<MyShangpinList> getMyShangpinList() {
            return myShangpinList;
        }

        public class MyShangpinList {

            private int shoopId;
            /**
             * Held as a double, so a decimal price is only a binary approximation; for example 0.1
             * + 0.2 evaluates to 0.30000000000000004, which shows if prices are summed and printed
             * without rounding.
             */
            private double shoopPrice;
            private String shoopTitle;

            public String getShoopZurl() {
                return shoopZurl;
            }

            public void setShoopZurl(String shoopZurl) {
                this.shoopZurl = shoopZurl;
            }

            /**
             * Declared after the accessors that use it; field order in a Java class does not
             * affect them.
             */
            private String shoopZurl;
            private int shoopflId;
            private String shoopflName;

            public void setShoopId(int shoopId) {
                this.shoopId = shoopId;
            }

            public int getShoopId() {
                return shoopId;
            }

            public double getShoopPrice() {
                return shoopPrice;
            }

            public void setShoopPrice(double shoopPrice) {
                this.shoopPrice = shoopPrice;
            }

            public void setShoopflId(int shoopflId) {
                this.shoopflId = shoopflId;
            }

            public int getShoopflId() {
                return shoopflId;
            }

            public void setShoopflName(String shoopflName) {
                this.shoopflName = shoopflName;
            }

            public String getShoopflName() {
                return shoopflName;
            }

            public void setShoopTitle(String shoopTitle) {
                this.shoopTitle = shoopTitle;
            }

            public String getShoopTitle() {
                return shoopTitle;
            }

        }

    }

}
