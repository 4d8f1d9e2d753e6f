/*
 * Holds a response whose data wraps myShangpinOrderDetails, a list of DDXiangxiList entries. The
 * outer object carries msg and resultCode, DDXiangxiData holds only the list, and each entry is a
 * flat record of strings, ints, longs and doubles with one getter and setter per field. Reading an
 * entry goes getData().getMyShangpinOrderDetails() then an index, and both steps may yield null
 * when the field was never set.
 */
package com.belvoro.house.bean;

import java.util.List;

public class DDXiangxiBean {

    private DDXiangxiData data;
    private String msg;
    private int resultCode;

    public DDXiangxiData getData() {
        return data;
    }

    public void setData(DDXiangxiData data) {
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
     * Inner and non-static, so each instance holds a reference to its DDXiangxiBean.
     */
    public class DDXiangxiData {
        /**
         * The only field here; the class adds no checks, so callers may see either an empty list
         * or a null list and must handle both.
         */
        private List<DDXiangxiList> myShangpinOrderDetails;

        public List<DDXiangxiList> getMyShangpinOrderDetails() {
            return myShangpinOrderDetails;
        }

        public void setMyShangpinOrderDetails(List<DDXiangxiList> myShangpinOrderDetails) {
            this.myShangpinOrderDetails = myShangpinOrderDetails;
        }

        /**
         * Second-level inner class; creating one in code needs a DDXiangxiData instance first.
         */
        public class DDXiangxiList {

            private String shdzName;
            /**
             * Several amounts in this record, such as shoopPrice, shoopddYhprice and shoopddPrice,
             * are doubles with no relation enforced among them here, and decimal values may not be
             * exact in binary.
             */
            private double shoopPrice;
            private String shooplxName;
            private String shooplxoName;
            /**
             * Stored as a long, so a value beyond the int range fits; narrowing it to int would
             * cut its high bits.
             */
            private long shoopddDdbh;
            /**
             * This and shoopddXiadantime are longs with no unit set by this class, and unset ones
             * read as zero.
             */
            private long shoopddPaytime;
            /**
             * Int status and count fields default to zero, which can't be told apart from a zero
             * that was actually sent.
             */
            private int shoopddStatus;
            private String shoopddBz;
            private int shoopddNum;
            private double shoopddYhprice;
            private String shoopZurl;
            private double shoopddPrice;
            private String shdzPhone;
            private long shoopddXiadantime;
            private String shoopTitle;
            private String shdzUrl;

            /**
             * Accessors appear in a different order from the fields, so locate them by name.
             */
            public long getShoopddPaytime() {
                return shoopddPaytime;
            }

            public void setShoopddPaytime(long shoopddPaytime) {
                this.shoopddPaytime = shoopddPaytime;
            }

            public double getShoopddPrice() {
                return shoopddPrice;
            }

            public void setShoopddPrice(double shoopddPrice) {
                this.shoopddPrice = shoopddPrice;
            }

            public long getShoopddDdbh() {
                return shoopddDdbh;
            }

            public void setShoopddDdbh(long shoopddDdbh) {
                this.shoopddDdbh = shoopddDdbh;
            }

            public int getShoopddNum() {
                return shoopddNum;
            }

            public void setShoopddNum(int shoopddNum) {
                this.shoopddNum = shoopddNum;
            }

            public String getShoopTitle() {
                return shoopTitle;
            }

            public void setShoopTitle(String shoopTitle) {
                this.shoopTitle = shoopTitle;
            }

            public String getShdzPhone() {
                return shdzPhone;
            }

            public void setShdzPhone(String shdzPhone) {
                this.shdzPhone = shdzPhone;
            }

            public long getShoopddXiadantime() {
                return shoopddXiadantime;
            }

            public void setShoopddXiadantime(long shoopddXiadantime) {
                this.shoopddXiadantime = shoopddXiadantime;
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

            public String getShdzName() {
                return shdzName;
            }

            public void setShdzName(String shdzName) {
                this.shdzName = shdzName;
            }

            public String getShoopZurl() {
                return shoopZurl;
            }

            public void setShoopZurl(String shoopZurl) {
                this.shoopZurl = shoopZurl;
            }

            public String getShdzUrl() {
                return shdzUrl;
            }

            public void setShdzUrl(String shdzUrl) {
                this.shdzUrl = shdzUrl;
            }

            public int getShoopddStatus() {
                return shoopddStatus;
            }

            public void setShoopddStatus(int shoopddStatus) {
                this.shoopddStatus = shoopddStatus;
            }

            public String getShoopddBz() {
                return shoopddBz;
            }

            public void setShoopddBz(String shoopddBz) {
                this.shoopddBz = shoopddBz;
            }

            public double getShoopddYhprice() {
                return shoopddYhprice;
            }

            public void setShoopddYhprice(double shoopddYhprice) {
                this.shoopddYhprice = shoopddYhprice;
            }
        }
    }
}
