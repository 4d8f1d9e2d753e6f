/*
 * Wraps a result code, a message and a DataBean that carries one double money amount.
 */
package com.belvoro.house.bean;

public class LeaveBean {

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
         * money is a double, so decimal amounts are binary approximations; 0.1 + 0.2 evaluates to
         * 0.30000000000000004, which String.format("%.2f", ...) renders as 0.30.
         */
        private double money;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
