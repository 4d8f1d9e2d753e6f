/*
 * Holds a three-level response: an outer object carrying msg, resultCode and a data wrapper, whose
 * own data field holds one flat record of ids, text, a long time value and int flags. Each level
 * is a non-static inner class, so a ManagementGiveDetailedDataBean can only be created through an
 * existing ManagementGiveDetailedData, which in turn needs a ManagementGiveDetailedBean. Every
 * accessor reads or writes its field directly with no checks, so callers walking
 * bean.getData().getData() must handle null at each step.
 */
package com.belvoro.house.bean;

public class ManagementGiveDetailedBean {

    private String msg;
    private int resultCode;
    /**
     * Stays null until setData is called, and getData returns this same stored reference.
     */
    private ManagementGiveDetailedData data;

    public ManagementGiveDetailedData getData() {
        return data;
    }

    public void setData(ManagementGiveDetailedData data) {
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

    /**
     * Non-static, so code outside this class builds it as outerBean.new
     * ManagementGiveDetailedData(), and each instance keeps a reference to its enclosing bean.
     */
    public class ManagementGiveDetailedData {
        private ManagementGiveDetailedDataBean data;

        public ManagementGiveDetailedDataBean getData() {
            return data;
        }

        public void setData(ManagementGiveDetailedDataBean data) {
            this.data = data;
        }

        public class ManagementGiveDetailedDataBean {

            /**
             * The int fields default to 0 and the String fields to null when never set, so these
             * accessors alone cannot tell a 0 id apart from an unset one.
             */
            private int mId;
            private String songyAddress;
            private String songyImgs;
            /**
             * Stored as a long, so a value such as 3000000000, larger than Integer.MAX_VALUE
             * 2147483647, fits here without overflow.
             */
            private long songyTime;
            private String songyPhone;
            private String songyName;
            private String songyContext;
            private int songyIsfenpei;
            private int songyId;
            private int songyFenpeiid;

            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public String getSongyAddress() {
                return songyAddress;
            }

            public void setSongyAddress(String songyAddress) {
                this.songyAddress = songyAddress;
            }

            public String getSongyImgs() {
                return songyImgs;
            }

            public void setSongyImgs(String songyImgs) {
                this.songyImgs = songyImgs;
            }

            public long getSongyTime() {
                return songyTime;
            }

            public void setSongyTime(long songyTime) {
                this.songyTime = songyTime;
            }

            public String getSongyPhone() {
                return songyPhone;
            }

            public void setSongyPhone(String songyPhone) {
                this.songyPhone = songyPhone;
            }

            public String getSongyName() {
                return songyName;
            }

            public void setSongyName(String songyName) {
                this.songyName = songyName;
            }

            public String getSongyContext() {
                return songyContext;
            }

            public void setSongyContext(String songyContext) {
                this.songyContext = songyContext;
            }

            public int getSongyIsfenpei() {
                return songyIsfenpei;
            }

            public void setSongyIsfenpei(int songyIsfenpei) {
                this.songyIsfenpei = songyIsfenpei;
            }

            public int getSongyId() {
                return songyId;
            }

            public void setSongyId(int songyId) {
                this.songyId = songyId;
            }

            public int getSongyFenpeiid() {
                return songyFenpeiid;
            }

            public void setSongyFenpeiid(int songyFenpeiid) {
                this.songyFenpeiid = songyFenpeiid;
            }
        }
    }
}
