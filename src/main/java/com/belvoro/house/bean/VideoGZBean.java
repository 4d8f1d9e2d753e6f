/*
 * Holds an integer result code and a VideoGZData that wraps a list of VideoGZList entries, each
 * holding an integer mId with mName and mImg strings.
 */
package com.belvoro.house.bean;

import java.util.List;

public class VideoGZBean {

    private int resultCode;
    private VideoGZData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public VideoGZData getData() {
        return data;
    }

    public void setData(VideoGZData data) {
        this.data = data;
    }

    /**
     * Inner, non-static: needs an enclosing VideoGZBean and is built as bean.new VideoGZData().
     */
    public class VideoGZData {

        /**
         * Null until set; getSelectGZYH returns this same list object, not a copy.
         */
        private List<VideoGZList> selectGZYH;

        public List<VideoGZList> getSelectGZYH() {
            return selectGZYH;
        }

        public void setSelectGZYH(List<VideoGZList> selectGZYH) {
            this.selectGZYH = selectGZYH;
        }

        /**
         * Inner to VideoGZData, so each entry is tied to a VideoGZData instance.
         */
        public class VideoGZList {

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
