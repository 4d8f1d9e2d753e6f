/*
 * Holds an integer result code and an SPGuanLiData made of mId, mName, mImg and mSex, three
 * integer counters and two lists. SPGuanLiList entries pair an sp id, title, URL, cover address
 * and integer counts with their own mId, mName and mImg, while SPGuanLigzList entries hold only
 * that mId, mName and mImg trio. All three nested classes are inner, non-static types, so each
 * needs an enclosing instance, and every getter returns the stored value or list itself.
 */
package com.belvoro.house.bean;

import java.util.List;

public class SPGuanLiBean {

    private int resultCode;
    private SPGuanLiData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public SPGuanLiData getData() {
        return data;
    }

    public void setData(SPGuanLiData data) {
        this.data = data;
    }

    /**
     * Inner, non-static: an SPGuanLiData exists only alongside an enclosing SPGuanLiBean and is
     * built as bean.new SPGuanLiData().
     */
    public class SPGuanLiData {

        private int mId;
        private String mName;
        private String mImg;
        /**
         * A plain int with no range check; it reads 0 until set, as do the three counters after
         * it.
         */
        private int mSex;
        private int dianzan;
        private int fensi;
        private int guanzhu;
        /**
         * Both lists are null until set, and their getters return the same list objects, so a
         * caller iterating them must check for null first.
         */
        private List<SPGuanLiList> adminVideoLikeRecord;
        private List<SPGuanLigzList> guanzhuList;

        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public String getmImg() {
            return mImg;
        }

        public void setmImg(String mImg) {
            this.mImg = mImg;
        }

        public int getmSex() {
            return mSex;
        }

        public void setmSex(int mSex) {
            this.mSex = mSex;
        }

        public int getDianzan() {
            return dianzan;
        }

        public void setDianzan(int dianzan) {
            this.dianzan = dianzan;
        }

        public int getFensi() {
            return fensi;
        }

        public void setFensi(int fensi) {
            this.fensi = fensi;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }

        public List<SPGuanLiList> getAdminVideoLikeRecord() {
            return adminVideoLikeRecord;
        }

        public void setAdminVideoLikeRecord(List<SPGuanLiList> adminVideoLikeRecord) {
            this.adminVideoLikeRecord = adminVideoLikeRecord;
        }

        public List<SPGuanLigzList> getGuanzhuList() {
            return guanzhuList;
        }

        public void setGuanzhuList(List<SPGuanLigzList> guanzhuList) {
            this.guanzhuList = guanzhuList;
        }

        /**
         * Nested one level deeper, so each SPGuanLiList needs an enclosing SPGuanLiData, which in
         * turn needs an SPGuanLiBean.
         */
        public class SPGuanLiList {

            /**
             * The id, the two counts and spdzanStatus are ints with no bounds check; each reads 0
             * when never set.
             */
            private int spId;
            private String spTitle;
            /**
             * Both strings are stored exactly as given, with no parsing or validation of the
             * address text.
             */
            private String spUrl;
            private String spCoverAddr;
            private int spLikeNum;
            private int spCommentNum;
            private int spdzanStatus;
            /**
             * This trio repeats the field names of SPGuanLiData and SPGuanLigzList but belongs to
             * this entry alone, so setting it here changes no other object.
             */
            private int mId;
            private String mName;
            private String mImg;

            public int getSpId() {
                return spId;
            }

            public void setSpId(int spId) {
                this.spId = spId;
            }

            public String getSpTitle() {
                return spTitle;
            }

            public void setSpTitle(String spTitle) {
                this.spTitle = spTitle;
            }

            public String getSpUrl() {
                return spUrl;
            }

            public void setSpUrl(String spUrl) {
                this.spUrl = spUrl;
            }

            public String getSpCoverAddr() {
                return spCoverAddr;
            }

            public void setSpCoverAddr(String spCoverAddr) {
                this.spCoverAddr = spCoverAddr;
            }

            public int getSpLikeNum() {
                return spLikeNum;
            }

            public void setSpLikeNum(int spLikeNum) {
                this.spLikeNum = spLikeNum;
            }

            public int getSpCommentNum() {
                return spCommentNum;
            }

            public void setSpCommentNum(int spCommentNum) {
                this.spCommentNum = spCommentNum;
            }

            public int getSpdzanStatus() {
                return spdzanStatus;
            }

            public void setSpdzanStatus(int spdzanStatus) {
                this.spdzanStatus = spdzanStatus;
            }

            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public String getmName() {
                return mName;
            }

            public void setmName(String mName) {
                this.mName = mName;
            }

            public String getmImg() {
                return mImg;
            }

            public void setmImg(String mImg) {
                this.mImg = mImg;
            }
        }

        /**
         * Holds the same three fields as the tail of SPGuanLiList without any of the sp values,
         * and is likewise inner to SPGuanLiData.
         */
        public class SPGuanLigzList {

            private int mId;
            private String mName;
            private String mImg;

            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public String getmName() {
                return mName;
            }

            public void setmName(String mName) {
                this.mName = mName;
            }

            public String getmImg() {
                return mImg;
            }

            public void setmImg(String mImg) {
                this.mImg = mImg;
            }
        }
    }
}
