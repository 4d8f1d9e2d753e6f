/*
 * Holds one response: a message, an integer result code and an Alipay2Data payload with three
 * order fields, each reached through plain getters and setters.
 */
package com.belvoro.house.bean;

public class Alipay2Bean {

    private Alipay2Data data;
    private String msg;
    private int resultCode;

    public Alipay2Data getData() {
        return data;
    }

    public void setData(Alipay2Data data) {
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
     * Inner and non-static, so code that creates one directly needs an enclosing Alipay2Bean
     * instance.
     */
    public class Alipay2Data {

        private String fcOrderCode;
        /**
         * Kept as a long while fcOrderCode is a String, so the two codes can't be compared without
         * converting one of them.
         */
        private long coOrderCode;
        private String adminHotelOrderManagerinfo;

        public String getFcOrderCode() {
            return fcOrderCode;
        }

        public void setFcOrderCode(String fcOrderCode) {
            this.fcOrderCode = fcOrderCode;
        }

        public long getCoOrderCode() {
            return coOrderCode;
        }

        public void setCoOrderCode(long coOrderCode) {
            this.coOrderCode = coOrderCode;
        }

        public String getAdminHotelOrderManagerinfo() {
            return adminHotelOrderManagerinfo;
        }

        public void setAdminHotelOrderManagerinfo(String adminHotelOrderManagerinfo) {
            this.adminHotelOrderManagerinfo = adminHotelOrderManagerinfo;
        }
    }
}
