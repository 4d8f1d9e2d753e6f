/*
 * Holds a single-record response: msg, resultCode and a SeekPetsDetailedData wrapper whose data
 * field is one SeekPetsDataBean rather than a list. The record repeats the xung fields of
 * SeekPetsBean's list entries and adds mId, xungName and xungPhone. All three levels are plain
 * getter and setter holders with no checks. Callers therefore have to allow for a null data at
 * either level before reading the record.
 */
package com.belvoro.house.bean;

public class SeekPetsDetailedBean {
    private SeekPetsDetailedData data;
    private String msg;
    private int resultCode;

    public SeekPetsDetailedData getData() {
        return data;
    }

    public void setData(SeekPetsDetailedData data) {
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
     * Wrapper with one field, so reaching the record takes two calls, bean.getData().getData(),
     * and either call returns null if its level was never set.
     */
    public class SeekPetsDetailedData {
        private SeekPetsDataBean data;

        public SeekPetsDataBean getData() {
            return data;
        }

        public void setData(SeekPetsDataBean data) {
            this.data = data;
        }

        /**
         * Inner to SeekPetsDetailedData, so it can only be built through an instance of it, as
         * data.new SeekPetsDataBean().
         */
        public class SeekPetsDataBean {
            private int mId;
            private String xungAddress;
            private String xungContext;
            private int xungId;
            private String xungImgs;
            private String xungName;
            private String xungPhone;
            private long xungTime;

            /**
             * Named getmId, not getMId; code that finds accessors by exact method name has to use
             * this spelling, and the same goes for setmId.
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
