/*
 * Wraps a response whose data object holds myShangpinGuigeList, a list of GuiGeList records, each
 * made of a double price, a name and an int id. The outer class adds msg and an int resultCode,
 * and nothing here checks or copies values. Both nested classes are inner classes, so GuiGeList
 * instances are made through a GuiGeData, and GuiGeData instances through a GuiGeBean.
 */
package com.belvoro.house.bean;

import java.util.List;

public class GuiGeBean {

    private GuiGeData data;
    private String msg;
    private int resultCode;

    public GuiGeData getData() {
        return data;
    }

    public void setData(GuiGeData data) {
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

    public class GuiGeData {
        private List<GuiGeList> myShangpinGuigeList;

        public List<GuiGeList> getMyShangpinGuigeList() {
            return myShangpinGuigeList;
        }

        public void setMyShangpinGuigeList(List<GuiGeList> myShangpinGuigeList) {
            this.myShangpinGuigeList = myShangpinGuigeList;
        }

        public class GuiGeList {

            /**
             * A double, like ShangPinList's shoopPrice; 0.1 plus 0.2 as doubles gives
             * 0.30000000000000004, so totals of these prices may need rounding before display.
             */
            private double shooplxoPrice;
            private String shooplxoName;
            private int shooplxoId;

            public double getShooplxoPrice() {
                return shooplxoPrice;
            }

            public void setShooplxoPrice(double shooplxoPrice) {
                this.shooplxoPrice = shooplxoPrice;
            }

            public String getShooplxoName() {
                return shooplxoName;
            }

            public void setShooplxoName(String shooplxoName) {
                this.shooplxoName = shooplxoName;
            }

            public int getShooplxoId() {
                return shooplxoId;
            }

            public void setShooplxoId(int shooplxoId) {
                this.shooplxoId = shooplxoId;
            }
        }
    }
}
