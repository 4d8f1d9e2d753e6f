/*
 * Holds an integer result code and a QuerenDingdanData whose only content is the integer
 * shoopddId.
 */
package com.belvoro.house.bean;

public class QuerenDingdanBean {

    private int resultCode;
    private QuerenDingdanData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public QuerenDingdanData getData() {
        return data;
    }

    public void setData(QuerenDingdanData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class: an instance needs an enclosing QuerenDingdanBean, and shoopddId
     * reads 0 until set.
     */
    public class QuerenDingdanData {

        private int shoopddId;

        public int getShoopddId() {
            return shoopddId;
        }

        public void setShoopddId(int shoopddId) {
            this.shoopddId = shoopddId;
        }
    }
}
