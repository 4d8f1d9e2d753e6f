/*
 * Maps a response with a result code, a message and a data object holding an order id.
 */
package com.belvoro.house.bean;

public class AppointmentBean {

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

    /**
     * A static nested class, so it can be created without an AppointmentBean.
     */
    public static class DataBean {

        /**
         * An int, so it reads 0 when never set.
         */
        private int orderId;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
