/*
 * Carries one response whose data object groups four separate lists, each of a different record
 * type, under shangpin, lunbotu, jiudian and shipin. Like the other wrappers in this package it
 * pairs the data with a msg string and an int resultCode, and every class only stores and returns
 * values. The four record classes are inner classes of FirstPageData, which is itself an inner
 * class of FirstPageBean, so a record can only be created through a FirstPageData instance that
 * was made from a FirstPageBean. No list is created up front, and the four lists share no state
 * with each other.
 */
package com.belvoro.house.bean;

import java.util.List;

/**
 * Same envelope shape as the other response classes here: msg, resultCode and a data field, typed
 * FirstPageData in this class.
 */
public class FirstPageBean {
    private FirstPageData data;
    private String msg;
    private int resultCode;

    /**
     * Null until setData runs; every read of the four lists goes through this value, so it must be
     * checked first.
     */
    public FirstPageData getData() {
        return data;
    }

    public void setData(FirstPageData data) {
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
     * Created as bean.new FirstPageData() outside FirstPageBean's own instance code. Its getters
     * hand back the stored lists themselves, not copies, so changes made through them show up in
     * this object.
     */
    public class FirstPageData {
        /**
         * Each of the four lists is set on its own, so one can be filled while the others stay
         * null; readers must check each list separately before iterating it.
         */
        private List<ShangPinList> shangpin;
        private List<LunBoTuList> lunbotu;
        private List<JiuDianList> jiudian;
        private List<ShiPin> shipin;

        public List<ShangPinList> getShangpin() {
            return shangpin;
        }

        public void setShangpin(List<ShangPinList> shangpin) {
            this.shangpin = shangpin;
        }

        public List<LunBoTuList> getLunbotu() {
            return lunbotu;
        }

        public void setLunbotu(List<LunBoTuList> lunbotu) {
            this.lunbotu = lunbotu;
        }

        public List<JiuDianList> getJiudian() {
            return jiudian;
        }

        public void setJiudian(List<JiuDianList> jiudian) {
            this.jiudian = jiudian;
        }

        public List<ShiPin> getShipin() {
            return shipin;
        }

        public void setShipin(List<ShiPin> shipin) {
            this.shipin = shipin;
        }

        /**
         * Record of the shangpin list, created as data.new ShangPinList(). The accessor names
         * follow the fields' shoop prefix exactly, including shoopflName and shoopflId, where the
         * fl part stays lowercase.
         */
        public class ShangPinList {
            /**
             * An int that reads 0 when never set.
             */
            private int shoopId;
            private String shoopTitle;
            private String shoopZurl;
            private String shoopflName;
            /**
             * Stored as a double here, but the same-named shoopPrice in GoodsCommentsBean's
             * GoodsList is an int, so moving a value from here to there loses its fraction;
             * casting 12.5 to int gives 12.
             */
            private double shoopPrice;
            private int shoopflId;

            public int getShoopId() {
                return shoopId;
            }

            public void setShoopId(int shoopId) {
                this.shoopId = shoopId;
            }

            public String getShoopZurl() {
                return shoopZurl;
            }

            public void setShoopZurl(String shoopZurl) {
                this.shoopZurl = shoopZurl;
            }

            public String getShoopflName() {
                return shoopflName;
            }

            public void setShoopflName(String shoopflName) {
                this.shoopflName = shoopflName;
            }

            public String getShoopTitle() {
                return shoopTitle;
            }

            public void setShoopTitle(String shoopTitle) {
                this.shoopTitle = shoopTitle;
            }

            public double getShoopPrice() {
                return shoopPrice;
            }

            public void setShoopPrice(double shoopPrice) {
                this.shoopPrice = shoopPrice;
            }

            public int getShoopflId() {
                return shoopflId;
            }

            public void setShoopflId(int shoopflId) {
                this.shoopflId = shoopflId;
            }
        }

        /**
         * Record of the lunbotu list. Its getters return the strings as stored, with no
         * replacement for null, so code that displays them gets null for any field left unset.
         */
        public class LunBoTuList {
            private String lbtFengm;
            private int lbtId;
            private String lbtLianj;
            private String lbtName;

            public String getLbtLianj() {
                return lbtLianj;
            }

            public void setLbtLianj(String lbtLianj) {
                this.lbtLianj = lbtLianj;
            }

            public int getLbtId() {
                return lbtId;
            }

            public void setLbtId(int lbtId) {
                this.lbtId = lbtId;
            }

            public String getLbtName() {
                return lbtName;
            }

            public void setLbtName(String lbtName) {
                this.lbtName = lbtName;
            }

            public String getLbtFengm() {
                return lbtFengm;
            }

            public void setLbtFengm(String lbtFengm) {
                this.lbtFengm = lbtFengm;
            }
        }

        /**
         * Record of the jiudian list. Two fields carry the jdxj prefix, jdxjXj and jdxjXjms, while
         * the rest use jdlb, so their accessors are getJdxjXj and getJdxjXjms rather than a
         * getJdlb form.
         */
        public class JiuDianList {

            private int jdxjXj;
            /**
             * Both jdlbZdj and jdlbPrice are doubles with no link between them; nothing here
             * checks that one is not larger than the other, and both read 0.0 when unset.
             */
            private double jdlbZdj;//最低价
            private double jdlbPrice;
            private String jdlbBusiness;
            private String jdlbDizhi;
            private String jdlbUrl;
            private int jdlbId;
            private String jdlbDh;//电话
            /**
             * Latitude and longitude are stored as text, not numbers; any numeric use needs a
             * parse, for example Double.parseDouble("31.2") gives 31.2, and that call throws
             * NumberFormatException on text that is not a number.
             */
            private String jdlbLatitude;
            private String jdlbLongitude;
            private String jdlbName;
            private String jdlbZurl;
            private String jdxjXjms;
            private String jdlbSs;//省份
            private String jdlbJs;//城市
            private String jdlbDistinct;

            public String getJdlbDistinct() {
                return jdlbDistinct;
            }

            public void setJdlbDistinct(String jdlbDistinct) {
                this.jdlbDistinct = jdlbDistinct;
            }

            public String getJdlbSs() {
                return jdlbSs;
            }

            public void setJdlbSs(String jdlbSs) {
                this.jdlbSs = jdlbSs;
            }

            public String getJdlbJs() {
                return jdlbJs;
            }

            public void setJdlbJs(String jdlbJs) {
                this.jdlbJs = jdlbJs;
            }

            public String getJdlbName() {
                return jdlbName;
            }

            public void setJdlbName(String jdlbName) {
                this.jdlbName = jdlbName;
            }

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


            /**
             * Returns an int, so a value that was never set reads as 0.
             */
            public int getJdxjXj() {
                return jdxjXj;
            }

            public void setJdxjXj(int jdxjXj) {
                this.jdxjXj = jdxjXj;
            }

            public double getJdlbZdj() {
                return jdlbZdj;
            }

            public void setJdlbZdj(double jdlbZdj) {
                this.jdlbZdj = jdlbZdj;
            }

            public String getJdlbBusiness() {
                return jdlbBusiness;
            }

            public void setJdlbBusiness(String jdlbBusiness) {
                this.jdlbBusiness = jdlbBusiness;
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

        /**
         * Record of the shipin list. The fields mId, mName and mImg start with a lowercase prefix
         * letter, so their accessors are getmId, setmId, getmName, setmName, getmImg and setmImg,
         * with the letter after get left lowercase; renaming a field means renaming these
         * accessors, which callers use.
         */
        public class ShiPin {


            /**
             * Height and width are ints that read 0 when unset, so any ratio computed from them
             * needs a zero check first: integer division by 0 throws ArithmeticException.
             */
            private int height;
            private int mId;
            private String mName;
            /**
             * Comment, like and share counts are ints with no range check, so a negative value is
             * stored exactly as given.
             */
            private int spCommentNum;
            private String spCoverAddr;
            private int spId;
            /**
             * Held as ints rather than booleans, as is spdzanStatus, so any int value can be
             * stored here, not only two states.
             */
            private int spIsAttention;
            private String mImg;
            private int spLikeNum;
            private int spShareNum;
            private String spTitle;
            private String spUrl;
            private int spdzanStatus;
            private int width;

            public int getSpdzanStatus() {
                return spdzanStatus;
            }

            public void setSpdzanStatus(int spdzanStatus) {
                this.spdzanStatus = spdzanStatus;
            }

            public int getSpIsAttention() {
                return spIsAttention;
            }

            public void setSpIsAttention(int spIsAttention) {
                this.spIsAttention = spIsAttention;
            }

            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public String getmImg() {
                return mImg;
            }

            public void setmImg(String mImg) {
                this.mImg = mImg;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getSpShareNum() {
                return spShareNum;
            }

            public void setSpShareNum(int spShareNum) {
                this.spShareNum = spShareNum;
            }

            public int getSpCommentNum() {
                return spCommentNum;
            }

            public void setSpCommentNum(int spCommentNum) {
                this.spCommentNum = spCommentNum;
            }

            public String getSpTitle() {
                return spTitle;
            }

            public void setSpTitle(String spTitle) {
                this.spTitle = spTitle;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getSpId() {
                return spId;
            }

            public void setSpId(int spId) {
                this.spId = spId;
            }

            public String getmName() {
                return mName;
            }

            public void setmName(String mName) {
                this.mName = mName;
            }

            public int getSpLikeNum() {
                return spLikeNum;
            }

            public void setSpLikeNum(int spLikeNum) {
                this.spLikeNum = spLikeNum;
            }

            public String getSpCoverAddr() {
                return spCoverAddr;
            }

            public void setSpCoverAddr(String spCoverAddr) {
                this.spCoverAddr = spCoverAddr;
            }

            public String getSpUrl() {
                return spUrl;
            }

            public void setSpUrl(String spUrl) {
                this.spUrl = spUrl;
            }
        }
    }
}
