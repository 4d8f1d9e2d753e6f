/*
 * Holds an integer result code and a DataBean carrying one integer state.
 */
package com.belvoro.house.bean;

public class UserStateBean {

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
     * Static nested class; state is a plain int with no range check and reads 0 until set.
     */
    public static class DataBean {

        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
