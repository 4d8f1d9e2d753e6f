/*
 * Holds a paged list response: msg, resultCode and a ShortVideoData that pairs adminVideosList,
 * the entries returned, with a PageUtil carrying limit, page, totalPage, count, order and sort.
 * Each VideoList entry has an sp id, title, url, cover address, like, share and comment counts,
 * two int flags, and the mId, mImg and mName fields. All the classes are plain mutable holders:
 * setters keep the references they are given and getters return them. No code here checks that the
 * list size agrees with limit or count.
 */
package com.belvoro.house.bean;

import java.io.Serializable;
import java.util.List;

public class ShortVideoBean {

    private ShortVideoData data;
    private String msg;
    private int resultCode;

    public ShortVideoData getData() {
        return data;
    }

    public void setData(ShortVideoData data) {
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

    public class ShortVideoData {

        /**
         * Stored and returned by reference, so a caller that adds to the list from
         * getAdminVideosList changes the list held here; it is null until setAdminVideosList is
         * called.
         */
        private List<VideoList> adminVideosList;

        private PageUtil pageUtil;

        public List<VideoList> getAdminVideosList() {
            return adminVideosList;
        }

        public void setAdminVideosList(List<VideoList> adminVideosList) {
            this.adminVideosList = adminVideosList;
        }

        /**
         * A public getter that returns a package-private type. Outside com.belvoro.house.bean the
         * result can only be held as Object, and its getters cannot be called there.
         */
        public PageUtil getPageUtil() {
            return pageUtil;
        }

        public void setPageUtil(PageUtil pageUtil) {
            this.pageUtil = pageUtil;
        }

        /**
         * Besides being package-private, it is a non-static inner class, so each instance is bound
         * to one ShortVideoData and is created as data.new PageUtil().
         */
        class PageUtil {
            private int limit;
            /**
             * order and sort are free Strings; nothing here limits them to particular values, and
             * they read null when unset.
             */
            private String order;
            private int page;
            private String sort;
            /**
             * Stored as given and not derived from count and limit; for count 45 and limit 10 a
             * ceiling division would give 5, but this field holds whatever was passed to
             * setTotalPage.
             */
            private int totalPage;
            private int count;

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * Implements Serializable but declares no serialVersionUID, so the runtime derives one
         * from the class shape, and adding, removing or renaming a field changes it. As a
         * non-static inner class, each instance also holds a reference to its enclosing
         * ShortVideoData.
         */
        public class VideoList implements Serializable {
            private int mId;
            private String mImg;
            private String mName;
            /**
             * The comment, like and share counts are ints, so each tops out at 2147483647.
             */
            private int spCommentNum;
            private String spCoverAddr;
            private int spId;
            /**
             * spIsAttention and spdzanStatus are ints rather than booleans; no range is enforced,
             * so any int set is returned unchanged, and an unset flag reads 0.
             */
            private int spIsAttention;
            private int spLikeNum;
            private int spShareNum;
            private String spTitle;
            private String spUrl;
            private int spdzanStatus;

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

            /**
             * Named getmId, not getMId, as are getmImg and getmName; name-based lookups must match
             * this spelling.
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
