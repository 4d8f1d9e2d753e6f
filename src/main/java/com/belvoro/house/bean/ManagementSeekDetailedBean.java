/*
 * Wraps one record in the same msg, resultCode and data layout as the other response beans, with a
 * ManagementSeekDetailedData holding a single ManagementSeekDetailedDataBean. The record holds
 * eight fields: two int ids, strings for address, name, context, phone and images, and a long
 * time. No field is validated or defaulted beyond Java's 0 and null, and the nested types are
 * non-static inner classes needing an enclosing instance.
 */
package com.belvoro.house.bean;

public class ManagementSeekDetailedBean {

    private String msg;
    private int resultCode;
    private ManagementSeekDetailedData data;

    public ManagementSeekDetailedData getData() {
        return data;
    }

    public void setData(ManagementSeekDetailedData data) {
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

    public class ManagementSeekDetailedData {
        /**
         * Holds one record rather than a list; it is null until setData runs, and getData returns
         * the stored reference.
         */
        private ManagementSeekDetailedDataBean data;

        public ManagementSeekDetailedDataBean getData() {
            return data;
        }

        public void setData(ManagementSeekDetailedDataBean data) {
            this.data = data;
        }

        public class ManagementSeekDetailedDataBean {

            /**
             * Both xungId and mId are ints defaulting to 0, so a record built without calling the
             * setters reports id 0.
             */
            private int xungId;
            private String xungAddress;
            private long xungTime;
            private String xungName;
            private String xungContext;
            private String xungPhone;
            private String xungImgs;
            private int mId;

            /**
             * The accessors are declared in a different order from the fields, which does not
             * affect behavior since each one touches only its own field.
             */
            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public String getXungAddress() {
                return xungAddress;
            }

            public void setXungAddress(String xungAddress) {
                this.xungAddress = xungAddress;
            }

            public String getXungContext() {
                return xungContext;
            }

            public void setXungContext(String xungContext) {
                this.xungContext = xungContext;
            }

            public int getXungId() {
                return xungId;
            }

            public void setXungId(int xungId) {
                this.xungId = xungId;
            }

            public String getXungImgs() {
                return xungImgs;
            }

            public void setXungImgs(String xungImgs) {
                this.xungImgs = xungImgs;
            }

            public String getXungName() {
                return xungName;
            }

            public void setXungName(String xungName) {
                this.xungName = xungName;
            }

            public String getXungPhone() {
                return xungPhone;
            }

            public void setXungPhone(String xungPhone) {
                this.xungPhone = xungPhone;
            }

            public long getXungTime() {
                return xungTime;
            }

            public void setXungTime(long xungTime) {
                this.xungTime = xungTime;
            }
        }
    }
}
