/*
 * Wraps a result code and a DataBean whose list holds ListBean rows, each with type, money,
 * changeMoney, location, time and state, all as Strings. A row is reached through
 * getData().getList().get(i), so data and list must both be non-null first.
 */
package com.belvoro.house.bean;

import java.util.List;

public class MoneyDetailsActivityBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * getList returns the stored list itself, and that list is null, not empty, until setList
         * is called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every row field is a String, so numeric work on money or changeMoney needs parsing:
             * Double.parseDouble("12.5") gives 12.5, while null throws NullPointerException and
             * non-numeric text throws NumberFormatException.
             */
            private String type;
            private String money;
            private String changeMoney;
            private String location;
            /**
             * time is text, unlike the long timestamps in MyOrderBean's orders, so it must be
             * parsed before any date arithmetic.
             */
            private String time;
            private String state;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getChangeMoney() {
                return changeMoney;
            }

            public void setChangeMoney(String changeMoney) {
                this.changeMoney = changeMoney;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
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
        }
    }
}
