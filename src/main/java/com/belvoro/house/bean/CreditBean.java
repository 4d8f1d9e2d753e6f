/*
 * Holds a result code, a message and one DataBean with an int credit total and a list of
 * DetailBean records, each with a title, a long time, a type string and an int num. Nothing here
 * links credit to the detail entries; the total is stored as given and is not summed from the num
 * values.
 */
package com.belvoro.house.bean;

import java.util.List;

public class CreditBean {

    private int resultCode;
    private DataBean data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Reads 0 both when it was set to 0 and when it was never set.
         */
        private int credit;
        private List<DetailBean> detail;

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            private String title;
            /**
             * Held as long, so values above 2147483647, the int maximum, fit without overflow.
             */
            private long time;
            private String type;
            /**
             * An int, so it ranges from -2147483648 to 2147483647 and reads 0 when never set.
             */
            private int num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
