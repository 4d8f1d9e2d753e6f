/*
 * Holds an integer result code and a nested object with a single liveAddress string; unlike
 * several sibling beans it has no msg field.
 */
package com.belvoro.house.bean;

public class GetVideoBean {

    /**
     * Both fields keep Java defaults until set, resultCode 0 and data null, so
     * getData().getLiveAddress() throws NullPointerException when data was never assigned.
     */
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

    public static class DataBean {

        private String liveAddress;

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }
    }
}
