/*
 * Holds a list response in the shared msg, resultCode and data layout, where the data wrapper
 * carries a List of NewCommentList entries under myShangpinPLNewestOne. Each entry has an int
 * spplId and five strings, including spplTime, which is kept as text rather than a number.
 * Accessors only read and write fields, and the nested types are non-static inner classes.
 */
package com.belvoro.house.bean;

import java.util.List;

public class NewCommentBean {

    private String msg;
    private int resultCode;
    private NewCommentData data;

    public NewCommentData getData() {
        return data;
    }

    public void setData(NewCommentData data) {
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

    public class NewCommentData{

        /**
         * Returned by reference and null until set; to a caller, an empty list and a missing one
         * are different states.
         */
        private List<NewCommentList> myShangpinPLNewestOne;

        public List<NewCommentList> getMyShangpinPLNewestOne() {
            return myShangpinPLNewestOne;
        }

        public void setMyShangpinPLNewestOne(List<NewCommentList> myShangpinPLNewestOne) {
            this.myShangpinPLNewestOne = myShangpinPLNewestOne;
        }

        public class NewCommentList{

            private int spplId;
            private String spplContext;
            private String mName;
            private String spplImg;
            /**
             * Kept as a String, unlike the long time fields in the other response beans, so
             * sorting or comparing it goes by text order unless a caller parses it.
             */
            private String spplTime;
            private String mImg;

            /**
             * The accessors for mImg and mName keep the lower-case m, as in getmImg and getmName.
             */
            public String getmImg() {
                return mImg;
            }

            public void setmImg(String mImg) {
                this.mImg = mImg;
            }

            public int getSpplId() {
                return spplId;
            }

            public void setSpplId(int spplId) {
                this.spplId = spplId;
            }

            public String getSpplContext() {
                return spplContext;
            }

            public void setSpplContext(String spplContext) {
                this.spplContext = spplContext;
            }

            public String getmName() {
                return mName;
            }

            public void setmName(String mName) {
                this.mName = mName;
            }

            public String getSpplImg() {
                return spplImg;
            }

            public void setSpplImg(String spplImg) {
                this.spplImg = spplImg;
            }

            public String getSpplTime() {
                return spplTime;
            }

            public void setSpplTime(String spplTime) {
                this.spplTime = spplTime;
            }
        }
    }
}
