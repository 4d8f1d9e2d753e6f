/*
 * Holds a response whose ShopClassifyData carries myShangpinFenLeiList, a list of shoopfl id and
 * name pairs, next to msg and resultCode. Each level is a plain getter and setter holder. The list
 * reference is stored and returned as is, so changes a caller makes to it are seen by the bean.
 */
package com.belvoro.house.bean;

import java.util.List;

public class ShopClassifyBean {

    private ShopClassifyData data;
    private String msg;

    public ShopClassifyData getData() {
        return data;
    }

    public void setData(ShopClassifyData data) {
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
     * Declared after its accessors, which Java allows; like the other int fields here it reads 0
     * until set.
     */
    private int resultCode;


    public class ShopClassifyData {

        private List<ShopClassifyList> myShangpinFenLeiList;

        public List<ShopClassifyList> getMyShangpinFenLeiList() {
            return myShangpinFenLeiList;
        }

        public void setMyShangpinFenLeiList(List<ShopClassifyList> myShangpinFenLeiList) {
            this.myShangpinFenLeiList = myShangpinFenLeiList;
        }

        public class ShopClassifyList {
            private int shoopflId;
            private String shoopflName;

            public int getShoopflId() {
                return shoopflId;
            }

            public void setShoopflId(int shoopflId) {
                this.shoopflId = shoopflId;
            }

            public String getShoopflName() {
                return shoopflName;
            }

            public void setShoopflName(String shoopflName) {
                this.shoopflName = shoopflName;
            }
        }

    }
}
