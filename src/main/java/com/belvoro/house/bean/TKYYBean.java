/*
 * Holds a response whose TKYYData carries adminRefundCauseList, a list of TKYYList entries each
 * pairing a tkyyId with a tkyyName, next to msg and resultCode. The nested classes are non-static,
 * so an entry is built through its enclosing TKYYData as data.new TKYYList(). Each getter returns
 * the stored value, null or 0 when unset.
 */
package com.belvoro.house.bean;

import java.util.List;

public class TKYYBean {
    private TKYYData data;
    private String msg;
    private int resultCode;

    public TKYYData getData() {
        return data;
    }

    public void setData(TKYYData data) {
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

    public class TKYYData {
        private List<TKYYList> adminRefundCauseList;

        public List<TKYYList> getAdminRefundCauseList() {
            return adminRefundCauseList;
        }

        public void setAdminRefundCauseList(List<TKYYList> adminRefundCauseList) {
            this.adminRefundCauseList = adminRefundCauseList;
        }

        public class TKYYList {
            private int tkyyId;
            private String tkyyName;

            public String getTkyyName() {
                return tkyyName;
            }

            public void setTkyyName(String tkyyName) {
                this.tkyyName = tkyyName;
            }

            public int getTkyyId() {
                return tkyyId;
            }

            public void setTkyyId(int tkyyId) {
                this.tkyyId = tkyyId;
            }
        }
    }
}
