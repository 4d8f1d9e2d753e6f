/*
 * Holds an integer result code and a ManagementData object that carries one integer shenq_status.
 */
package com.belvoro.house.bean;

public class ManagementBean {

    private int resultCode;
    private ManagementData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ManagementData getData() {
        return data;
    }

    public void setData(ManagementData data) {
        this.data = data;
    }

    /**
     * ManagementData is a non-static inner class, so each instance needs an enclosing
     * ManagementBean and is created as bean.new ManagementData(); shenq_status defaults to 0.
     */
    public class ManagementData {

        private int shenq_status;

        public int getShenq_status() {
            return shenq_status;
        }

        public void setShenq_status(int shenq_status) {
            this.shenq_status = shenq_status;
        }
    }
}
