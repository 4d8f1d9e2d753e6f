/*
 * Maps a response with a result code, a message and a data object holding one string, orderinfo.
 */
package com.belvoro.house.bean;

public class AlipayBean {

    /**
     * An int, so it is 0 when never set.
     */
    private int resultCode;
    private AlipayData data;
    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public AlipayData getData() {
        return data;
    }

    public void setData(AlipayData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing AlipayBean.
     */
    public class AlipayData {

        private String orderinfo;

        public String getOrderinfo() {
            return orderinfo;
        }

        public void setOrderinfo(String orderinfo) {
            this.orderinfo = orderinfo;
        }
    }
}
