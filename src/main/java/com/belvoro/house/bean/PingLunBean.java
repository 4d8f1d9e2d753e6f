/*
 * Holds an integer result code and a PingLunData that wraps a list of PingLunList records, each
 * with two int fields, one long and three strings. A reader goes from getData to
 * getAdminVideoCommentContent to each record's getters. There is no logic beyond storing and
 * returning values, and every getter hands back the stored value itself.
 */
package com.belvoro.house.bean;

import java.util.List;

public class PingLunBean {

    private int resultCode;
    private PingLunData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public PingLunData getData() {
        return data;
    }

    public void setData(PingLunData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each PingLunData is tied to an enclosing PingLunBean and code
     * outside must create it as bean.new PingLunData().
     */
    public class PingLunData {

        /**
         * Null until set; the getter returns this same list object, so edits made through it
         * change the bean.
         */
        private List<PingLunList> adminVideoCommentContent;

        public List<PingLunList> getAdminVideoCommentContent() {
            return adminVideoCommentContent;
        }

        public void setAdminVideoCommentContent(List<PingLunList> adminVideoCommentContent) {
            this.adminVideoCommentContent = adminVideoCommentContent;
        }

        /**
         * Also inner, so each PingLunList needs an enclosing PingLunData instance.
         */
        public class PingLunList {

            private int mId;
            private String mName;
            private String mImg;
            private String plContent;
            /**
             * Held as a long, so values beyond the int limit of 2147483647 fit without overflow.
             */
            private long plTime;
            private int spCommentNum;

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

            public String getPlContent() {
                return plContent;
            }

            public void setPlContent(String plContent) {
                this.plContent = plContent;
            }

            public long getPlTime() {
                return plTime;
            }

            public void setPlTime(long plTime) {
                this.plTime = plTime;
            }

            public int getSpCommentNum() {
                return spCommentNum;
            }

            public void setSpCommentNum(int spCommentNum) {
                this.spCommentNum = spCommentNum;
            }
        }
    }
}
