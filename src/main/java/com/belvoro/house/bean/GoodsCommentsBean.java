/*
 * Wraps a response whose data object holds a single list, myShangpinDetails, of GoodsList records.
 * The outer class adds msg and an int resultCode, and all three classes only store and return
 * values. GoodsCommentsData is an inner class of GoodsCommentsBean and GoodsList an inner class of
 * GoodsCommentsData, so each level needs an instance of the one above it to be created.
 */
package com.belvoro.house.bean;

import java.util.List;

public class GoodsCommentsBean {

    private GoodsCommentsData data;
    private String msg;
    private int resultCode;

    public GoodsCommentsData getData() {
        return data;
    }

    public void setData(GoodsCommentsData data) {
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

    public class GoodsCommentsData {
        /**
         * Null until setMyShangpinDetails runs; the getter returns this same list object, not a
         * copy, so edits made through it change this data object.
         */
        private List<GoodsList> myShangpinDetails;

        public List<GoodsList> getMyShangpinDetails() {
            return myShangpinDetails;
        }

        public void setMyShangpinDetails(List<GoodsList> myShangpinDetails) {
            this.myShangpinDetails = myShangpinDetails;
        }

        public class GoodsList {

            /**
             * An int, so unlike the long fjlbTime in FangXingBean it cannot hold values above
             * 2147483647.
             */
            private int shoopEtime;
            private int shoopId;
            private String shoopMiaoshu;
            /**
             * Whole numbers only, unlike the double shoopPrice in FirstPageBean's ShangPinList; a
             * value such as 12.5 cannot be kept here as it is.
             */
            private int shoopPrice;
            private String shoopTitle;
            private String shoopUrl;
            private String shoopZurl;

            public String getShoopZurl() {
                return shoopZurl;
            }

            public void setShoopZurl(String shoopZurl) {
                this.shoopZurl = shoopZurl;
            }

            public String getShoopMiaoshu() {
                return shoopMiaoshu;
            }

            public void setShoopMiaoshu(String shoopMiaoshu) {
                this.shoopMiaoshu = shoopMiaoshu;
            }

            public int getShoopId() {
                return shoopId;
            }

            public void setShoopId(int shoopId) {
                this.shoopId = shoopId;
            }

            public int getShoopPrice() {
                return shoopPrice;
            }

            public void setShoopPrice(int shoopPrice) {
                this.shoopPrice = shoopPrice;
            }

            public int getShoopEtime() {
                return shoopEtime;
            }

            public void setShoopEtime(int shoopEtime) {
                this.shoopEtime = shoopEtime;
            }

            public String getShoopTitle() {
                return shoopTitle;
            }

            public void setShoopTitle(String shoopTitle) {
                this.shoopTitle = shoopTitle;
            }

            public String getShoopUrl() {
                return shoopUrl;
            }

            public void setShoopUrl(String shoopUrl) {
                this.shoopUrl = shoopUrl;
            }
        }
    }
}
