/*
 * Holds a single-video response: msg, resultCode and a VideoData whose fields sit directly on it,
 * with no list or inner record. VideoData repeats the sp fields of ShortVideoBean's VideoList
 * entries: id, title, url, cover address, like, share and comment counts, and spIsAttention. It
 * has neither spdzanStatus nor the mId, mImg and mName fields, and it does not implement
 * Serializable.
 */
package com.belvoro.house.bean;

public class VideoBean {
    private VideoData data;
    private String msg;
    private int resultCode;

    public VideoData getData() {
        return data;
    }

    public void setData(VideoData data) {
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
     * Non-static inner class, so it is created through a VideoBean instance as bean.new
     * VideoData(); getData returns null until setData is called.
     */
    public class VideoData {
        private int spCommentNum;
        /**
         * An int, not a boolean; nothing here limits it, so any value passed to setSpIsAttention
         * is returned unchanged, and it reads 0 when never set.
         */
        private int spIsAttention;
        private String spTitle;
        private int spShareNum;
        private int spLikeNum;
        private String spUrl;
        private String spCoverAddr;
        private int spId;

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

        public String getSpTitle() {
            return spTitle;
        }

        public void setSpTitle(String spTitle) {
            this.spTitle = spTitle;
        }

        public int getSpShareNum() {
            return spShareNum;
        }

        public void setSpShareNum(int spShareNum) {
            this.spShareNum = spShareNum;
        }

        public int getSpLikeNum() {
            return spLikeNum;
        }

        public void setSpLikeNum(int spLikeNum) {
            this.spLikeNum = spLikeNum;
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

        public int getSpId() {
            return spId;
        }

        public void setSpId(int spId) {
            this.spId = spId;
        }
    }

}
