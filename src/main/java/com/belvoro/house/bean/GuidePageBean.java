/*
 * Pairs an integer result code with a nested object holding one startPic string, each field
 * reachable through its getter and setter.
 */
package com.belvoro.house.bean;

public class GuidePageBean {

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
     * A fresh DataBean returns null from getStartPic until setStartPic is called.
     */
    public static class DataBean {

        private String startPic;

        public String getStartPic() {
            return startPic;
        }

        public void setStartPic(String startPic) {
            this.startPic = startPic;
        }
    }
}
