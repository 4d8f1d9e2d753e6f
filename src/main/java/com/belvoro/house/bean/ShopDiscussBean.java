/*
 * Holds a response whose ShopDiscussData carries myShangpinPLNewestAll, a list of ShopDiscussList
 * entries. Each entry has an sppl id, content, image and time, plus mImg and mName. The three
 * nested levels only store and return what they are given, with no checks or copies. A missing
 * list or field therefore reads as null, or 0 for spplId.
 */
package com.belvoro.house.bean;

import java.util.List;

public class ShopDiscussBean {
    private ShopDiscussData data;
    private String msg;
    private int resultCode;

    public ShopDiscussData getData() {
        return data;
    }

    public void setData(ShopDiscussData data) {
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

    public class ShopDiscussData {
        private List<ShopDiscussList> myShangpinPLNewestAll;

        public List<ShopDiscussList> getMyShangpinPLNewestAll() {
            return myShangpinPLNewestAll;
        }

        public void setMyShangpinPLNewestAll(List<ShopDiscussList> myShangpinPLNewestAll) {
            this.myShangpinPLNewestAll = myShangpinPLNewestAll;
        }

        public class ShopDiscussList {
            private String mImg;
            private String mName;
            private String spplContext;
            private int spplId;
            private String spplImg;
            /**
             * Kept as a String, unlike the long times in the xung and bhzfab holders, so its text
             * is passed through unparsed and cannot be compared numerically without parsing it
             * first.
             */
            private String spplTime;

            /**
             * getmImg and getmName keep the lower-case m after get; callers and any lookup by
             * method name must use these exact spellings.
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
