/*
 * Holds a result envelope made of an integer code, an optional message and a nested object
 * carrying one city id string, each exposed through plain getters and setters.
 */
package com.belvoro.house.bean;

public class GetCityCodeBean {

    /**
     * Until set, resultCode stays 0 and data and msg stay null, so a caller reading
     * getData().getCityId() must check data for null first.
     */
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

        private String cityId;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }
}
