/*
 * Holds a list response in the msg, resultCode and data layout, with a PraiseData wrapper whose
 * adminVideoLikeRecord list holds PraiseList entries. Each entry carries twelve fields: ids,
 * title, URL and cover-address strings, an image and name string, and int counts and flags.
 * Accessors are direct reads and writes, so changing spdzanStatus does not touch spLikeNum; a
 * caller that wants both in step must set each one.
 */
package com.belvoro.house.bean;

import java.util.List;

public class PraiseBean {

    private String msg;
    private int resultCode;
    private PraiseData data;

    public PraiseData getData() {
        return data;
    }

    public void setData(PraiseData data) {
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

    public class PraiseData{

        /**
         * Null until set and returned by reference, so edits to an entry fetched through this list
         * change the entry held here.
         */
        private List<PraiseList> adminVideoLikeRecord;

        public List<PraiseList> getAdminVideoLikeRecord() {
            return adminVideoLikeRecord;
        }

        public void setAdminVideoLikeRecord(List<PraiseList> adminVideoLikeRecord) {
            this.adminVideoLikeRecord = adminVideoLikeRecord;
        }

        /**
         * Non-static, so each entry is tied to a PraiseData instance and is created as wrapper.new
         * PraiseList().
         */
        public class PraiseList{

            private int mId;
            private int spId;
            private String spTitle;
            private String spUrl;
            private String spCoverAddr;
            /**
             * spIsAttention and spdzanStatus are ints with no range check, so any value passes
             * through and an unset one reads 0.
             */
            private int spIsAttention;
            /**
             * The count fields are ints; incrementing one that holds Integer.MAX_VALUE,
             * 2147483647, wraps it to -2147483648.
             */
            private int spCommentNum;
            private String mImg;
            private int spShareNum;
            private String mName;
            private int spdzanStatus;
            private int spLikeNum;

            public int getSpCommentNum() {
                return spCommentNum;
            }

            public void setSpCommentNum(int spCommentNum) {
                this.spCommentNum = spCommentNum;
            }

            public int getSpIsAttention() {
                return spIsAttention;
            }

            public void setSpIsAttention(int spIsAttention) {
                this.spIsAttention = spIsAttention;
            }

            public int getSpShareNum() {
                return spShareNum;
            }

            public void setSpShareNum(int spShareNum) {
                this.spShareNum = spShareNum;
            }

            public String getmImg() {
                return mImg;
            }

            public void setmImg(String mImg) {
                this.mImg = mImg;
            }

            public String getSpTitle() {
                return spTitle;
            }

            public void setSpTitle(String spTitle) {
                this.spTitle = spTitle;
            }

            public int getSpLikeNum() {
                return spLikeNum;
            }

            public void setSpLikeNum(int spLikeNum) {
                this.spLikeNum = spLikeNum;
            }

            public int getSpdzanStatus() {
                return spdzanStatus;
            }

            public void setSpdzanStatus(int spdzanStatus) {
                this.spdzanStatus = spdzanStatus;
            }

            /**
             * getmId and setmId keep the lower-case m, as do getmImg and getmName.
             */
            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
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

            public String getmName() {
                return mName;
            }

            public void setmName(String mName) {
                this.mName = mName;
            }

            public int getSpId() {
                return spId;
            }

            public void setSpId(int spId) {
                this.spId = spId;
            }
        }
    }
}
