/*
 * Holds an integer result code and an SCDDData carrying only the integer jdydddId.
 */
package com.belvoro.house.bean;

public class SCDDBean {

    private int resultCode;
    private SCDDData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public SCDDData getData() {
        return data;
    }

    public void setData(SCDDData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class tied to an enclosing SCDDBean; jdydddId reads 0 until setJdydddId
     * runs.
     */
    public class SCDDData {

        private int jdydddId;

        public int getJdydddId() {
            return jdydddId;
        }

        public void setJdydddId(int jdydddId) {
            this.jdydddId = jdydddId;
        }
    }
}
