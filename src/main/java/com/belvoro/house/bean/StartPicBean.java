/*
 * Holds an integer result code and a DataBean that wraps a list of StartPicDataBean entries, each
 * with three strings: content, link and message2.
 */
package com.belvoro.house.bean;

import java.util.List;

public class StartPicBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, as is StartPicDataBean, so both can be built directly without an outer
     * instance.
     */
    public static class DataBean {

        /**
         * Null until set; getStartPic returns this same list, so callers share any later change
         * made to it.
         */
        private List<StartPicDataBean> startPic;

        public List<StartPicDataBean> getStartPic() {
            return startPic;
        }

        public void setStartPic(List<StartPicDataBean> startPic) {
            this.startPic = startPic;
        }

        /**
         * All three strings are stored as given, with no trimming or validation, and read null
         * when never set.
         */
        public static class StartPicDataBean {

            private String content;
            private String link;
            private String message2;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getMessage2() {
                return message2;
            }

            public void setMessage2(String message2) {
                this.message2 = message2;
            }
        }
    }
}
