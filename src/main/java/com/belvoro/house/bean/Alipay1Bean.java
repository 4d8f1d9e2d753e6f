/*
 * Maps a response with a result code, a message and a data object holding one string,
 * adminOrderManagerinfo.
 */
package com.belvoro.house.bean;

public class Alipay1Bean {

    /**
     * An int, so it is 0 when never set.
     */
    private int resultCode;
    private Alipay1Data data;
    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Alipay1Data getData() {
        return data;
    }

    public void setData(Alipay1Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Alipay1Bean.
     */
    public class Alipay1Data {

        private String adminOrderManagerinfo;

        public String getAdminOrderManagerinfo() {
            return adminOrderManagerinfo;
        }

        public void setAdminOrderManagerinfo(String adminOrderManagerinfo) {
            this.adminOrderManagerinfo = adminOrderManagerinfo;
        }
    }
}
