/*
 * Holds one response as a message string, an int result code and a data object that wraps a list
 * of records with two int fields. A caller goes getData(), then getMyShangpinYouhuijuan(), then
 * the list, checking each step for null. Both nested classes are non-static inner classes, so
 * direct creation needs an enclosing instance.
 */
package com.belvoro.house.bean;

import java.util.List;

public class KeYongYiuHuiBean {

    private KeYongYiuHuiData data;
    private String msg;
    private int resultCode;

    public KeYongYiuHuiData getData() {
        return data;
    }

    public void setData(KeYongYiuHuiData data) {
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

    public class KeYongYiuHuiData{
        private List<KeYongYiuHuiList> myShangpinYouhuijuan;

        public List<KeYongYiuHuiList> getMyShangpinYouhuijuan() {
            return myShangpinYouhuijuan;
        }

        public void setMyShangpinYouhuijuan(List<KeYongYiuHuiList> myShangpinYouhuijuan) {
            this.myShangpinYouhuijuan = myShangpinYouhuijuan;
        }

        /**
         * Inner class of KeYongYiuHuiData; create it as data.new KeYongYiuHuiList() when not
         * filled some other way.
         */
        public class KeYongYiuHuiList{

            private int yhjffId;
            /**
             * An int, so it holds whole numbers only; a value like 12.5 cannot be stored without
             * losing the .5.
             */
            private int yhjffYhprice;

            public int getYhjffYhprice() {
                return yhjffYhprice;
            }

            public void setYhjffYhprice(int yhjffYhprice) {
                this.yhjffYhprice = yhjffYhprice;
            }

            public int getYhjffId() {
                return yhjffId;
            }

            public void setYhjffId(int yhjffId) {
                this.yhjffId = yhjffId;
            }
        }
    }
}
