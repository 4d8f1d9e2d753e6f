/*
 * Holds a response made of a msg string, an int resultCode and a SeekPetsData whose list carries
 * SeekPetsList entries, each with xung address, content, id, images and time. Each level is a
 * plain mutable holder: setters store the reference they are given, and getters return it
 * unchanged. A list read through getData can therefore be changed by the caller, and the change
 * shows in the bean. Nothing here checks values, so an unset String or List stays null and an
 * unset int or long stays 0.
 */
package com.belvoro.house.bean;

import java.util.List;

public class SeekPetsBean {
    private SeekPetsData data;
    private String msg;
    private int resultCode;

    public SeekPetsData getData() {
        return data;
    }

    public void setData(SeekPetsData data) {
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
     * Non-static inner class, so each instance needs an enclosing SeekPetsBean and is created as
     * bean.new SeekPetsData(); the same holds one level down, where a SeekPetsList needs a
     * SeekPetsData.
     */
    public class SeekPetsData {
        private List<SeekPetsList> data;

        public List<SeekPetsList> getData() {
            return data;
        }

        public void setData(List<SeekPetsList> data) {
            this.data = data;
        }

        public class SeekPetsList {
            private String xungAddress;
            private String xungContext;
            private int xungId;
            private String xungImgs;
            private long xungTime;

            public String getXungImgs() {
                return xungImgs;
            }

            public void setXungImgs(String xungImgs) {
                this.xungImgs = xungImgs;
            }

            public long getXungTime() {
                return xungTime;
            }

            public void setXungTime(long xungTime) {
                this.xungTime = xungTime;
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

            public String getXungAddress() {
                return xungAddress;
            }

            public void setXungAddress(String xungAddress) {
                this.xungAddress = xungAddress;
            }
        }
    }
}
