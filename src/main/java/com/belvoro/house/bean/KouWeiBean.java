/*
 * Holds one response as a message string, an int result code and a data object wrapping a list of
 * records that each pair an int id with a string name. Callers read getData(), then
 * getMyShangpinFenLeiList(), then the list, and any link can be null if unset. The nested classes
 * are non-static inner classes, so creating them directly needs an enclosing instance.
 */
package com.belvoro.house.bean;

import java.util.List;

public class KouWeiBean {

    private KouWeiData data;
    private String msg;
    private int resultCode;

    public KouWeiData getData() {
        return data;
    }

    public void setData(KouWeiData data) {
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

    public class KouWeiData{
        /**
         * Returned as the same list object that was set, so callers that change it change this
         * bean too.
         */
        private List<KouWeiList> myShangpinFenLeiList;

        public List<KouWeiList> getMyShangpinFenLeiList() {
            return myShangpinFenLeiList;
        }

        public void setMyShangpinFenLeiList(List<KouWeiList> myShangpinFenLeiList) {
            this.myShangpinFenLeiList = myShangpinFenLeiList;
        }

        /**
         * Inner class of KouWeiData, so new instances take the form data.new KouWeiList().
         */
        public class KouWeiList{

            /**
             * Defaults to 0 when unset and shooplxName to null; no check ties the two together.
             */
            private int shooplxId;
            private String shooplxName;

            public int getShooplxId() {
                return shooplxId;
            }

            public void setShooplxId(int shooplxId) {
                this.shooplxId = shooplxId;
            }

            public String getShooplxName() {
                return shooplxName;
            }

            public void setShooplxName(String shooplxName) {
                this.shooplxName = shooplxName;
            }
        }
    }
}
