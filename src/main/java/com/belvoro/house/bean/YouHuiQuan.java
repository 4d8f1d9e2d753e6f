/*
 * Models a coupon response as a result code plus a wrapper object whose data field holds the
 * coupon list. Each coupon keeps its id, display fields and money values as strings, plus a local
 * select flag that the coupon-picker popup reads and writes.
 */
package com.belvoro.house.bean;

import java.util.List;

public class YouHuiQuan {

    private int resultCode;
    private DataBeanX data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The coupon list sits two levels down, so callers reach it as getData().getData(), and either
     * level can be null if absent.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String ticketId;
            private String name;
            /**
             * Kept as a string; the picker popup passes it unchanged to its listener as the chosen
             * amount.
             */
            private String discount;
            private String rulerMoney;
            private String time;
            private String state;
            /**
             * Not read from any response field shown here; the picker popup sets it on tap and
             * scans it on confirm, so it lives on the caller's objects.
             */
            private boolean select;

            public String getTicketId() {
                return ticketId;
            }

            public void setTicketId(String ticketId) {
                this.ticketId = ticketId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getRulerMoney() {
                return rulerMoney;
            }

            public void setRulerMoney(String rulerMoney) {
                this.rulerMoney = rulerMoney;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
