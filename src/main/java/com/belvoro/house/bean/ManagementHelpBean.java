/*
 * Carries a list response: msg and resultCode at the top, a ManagementHelpData wrapper in data,
 * and inside it a List of ManagementHelpList records, each with address, images and context
 * strings, an int id, an int flag and a long time. Accessors pass values through unchanged, and
 * both nested types are non-static inner classes that need an enclosing instance.
 */
package com.belvoro.house.bean;

import java.util.List;

public class ManagementHelpBean {

    private String msg;
    private int resultCode;
    private ManagementHelpData data;

    public ManagementHelpData getData() {
        return data;
    }

    public void setData(ManagementHelpData data) {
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

    public class ManagementHelpData{
        /**
         * The list reference is stored and returned as is, so changes a caller makes to the
         * returned list are seen by every other holder of this object; it is null until set.
         */
        private List<ManagementHelpList> data;

        public List<ManagementHelpList> getData() {
            return data;
        }

        public void setData(List<ManagementHelpList> data) {
            this.data = data;
        }

        public class ManagementHelpList{

            private String faxaddress;
            private int faxid;
            private int faxisfenpei;
            /**
             * Held as a long, unlike the int id and flag, so large numeric values are kept whole.
             */
            private long faxtime;
            private String faximgs;
            private String faxcontext;

            public String getFaxaddress() {
                return faxaddress;
            }

            public void setFaxaddress(String faxaddress) {
                this.faxaddress = faxaddress;
            }

            public int getFaxid() {
                return faxid;
            }

            public void setFaxid(int faxid) {
                this.faxid = faxid;
            }

            public int getFaxisfenpei() {
                return faxisfenpei;
            }

            public void setFaxisfenpei(int faxisfenpei) {
                this.faxisfenpei = faxisfenpei;
            }

            public long getFaxtime() {
                return faxtime;
            }

            public void setFaxtime(long faxtime) {
                this.faxtime = faxtime;
            }

            public String getFaximgs() {
                return faximgs;
            }

            public void setFaximgs(String faximgs) {
                this.faximgs = faximgs;
            }

            public String getFaxcontext() {
                return faxcontext;
            }

            public void setFaxcontext(String faxcontext) {
                this.faxcontext = faxcontext;
            }
        }
    }
}
