/*
 * Models a single-record response: msg and resultCode on the outer object, a
 * ManagementHelpDetailedData wrapper, and inside it one ManagementHelpDetailedDataBean with twelve
 * fields. Compared with the list entries in ManagementHelpBean, the record adds faxName, faxPhone,
 * faxStatus, faxDelete, faxFenpeiid and mId, and its field names use camel case such as faxId
 * instead of faxid, so anything matching by name must use this exact case. Each accessor is a
 * direct field read or write, and the nested types are non-static inner classes.
 */
package com.belvoro.house.bean;

public class ManagementHelpDetailedBean {

    private String msg;
    private int resultCode;
    private ManagementHelpDetailedData data;

    public ManagementHelpDetailedData getData() {
        return data;
    }

    public void setData(ManagementHelpDetailedData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public class ManagementHelpDetailedData{

        /**
         * Null until setData runs; callers reach the record through getData().getData() and need a
         * null check at both steps.
         */
        private ManagementHelpDetailedDataBean data;

        public ManagementHelpDetailedDataBean getData() {
            return data;
        }

        public void setData(ManagementHelpDetailedDataBean data) {
            this.data = data;
        }

        /**
         * Each instance is tied to an enclosing ManagementHelpDetailedData and is created as
         * wrapper.new ManagementHelpDetailedDataBean().
         */
        public class ManagementHelpDetailedDataBean {

            private int faxId;
            private String faxAddress;
            /**
             * faxTime is a long while every other number in this record is an int.
             */
            private long faxTime;
            private String faxName;
            private String faxContext;
            private String faxPhone;
            private String faxImgs;
            /**
             * faxStatus, faxDelete and faxIsfenpei are plain ints with no range check, so any int
             * value is accepted and an unset one reads as 0.
             */
            private int faxStatus;
            private int faxDelete;
            private int faxIsfenpei;
            private int faxFenpeiid;
            /**
             * The getter and setter are named getmId and setmId, keeping the lower-case m after
             * get and set, so code looking for getMId will not find them.
             */
            private int mId;

            public int getFaxId() {
                return faxId;
            }

            public void setFaxId(int faxId) {
                this.faxId = faxId;
            }

            public String getFaxAddress() {
                return faxAddress;
            }

            public void setFaxAddress(String faxAddress) {
                this.faxAddress = faxAddress;
            }

            public long getFaxTime() {
                return faxTime;
            }

            public void setFaxTime(long faxTime) {
                this.faxTime = faxTime;
            }

            public String getFaxName() {
                return faxName;
            }

            public void setFaxName(String faxName) {
                this.faxName = faxName;
            }

            public String getFaxContext() {
                return faxContext;
            }

            public void setFaxContext(String faxContext) {
                this.faxContext = faxContext;
            }

            public String getFaxPhone() {
                return faxPhone;
            }

            public void setFaxPhone(String faxPhone) {
                this.faxPhone = faxPhone;
            }

            public String getFaxImgs() {
                return faxImgs;
            }

            public void setFaxImgs(String faxImgs) {
                this.faxImgs = faxImgs;
            }

            public int getFaxStatus() {
                return faxStatus;
            }

            public void setFaxStatus(int faxStatus) {
                this.faxStatus = faxStatus;
            }

            public int getFaxDelete() {
                return faxDelete;
            }

            public void setFaxDelete(int faxDelete) {
                this.faxDelete = faxDelete;
            }

            public int getFaxIsfenpei() {
                return faxIsfenpei;
            }

            public void setFaxIsfenpei(int faxIsfenpei) {
                this.faxIsfenpei = faxIsfenpei;
            }

            public int getFaxFenpeiid() {
                return faxFenpeiid;
            }

            public void setFaxFenpeiid(int faxFenpeiid) {
                this.faxFenpeiid = faxFenpeiid;
            }

            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }
        }
    }
}
