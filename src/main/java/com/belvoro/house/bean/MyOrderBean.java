/*
 * Holds a list of orders under two levels of nesting. The outer object has a result code, a
 * message and a DataBeanX, whose own field named data is a List of DataBean orders. Reading an
 * order therefore goes through getData().getData().get(i), with a null check at each level. Each
 * order holds an int id, String order and house codes, int type and orderStatus, long appointment
 * and end times, and double preMoney and realMoney.
 */
package com.belvoro.house.bean;

import java.util.List;

public class MyOrderBean {

    private int resultCode;
    private DataBeanX data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * DataBeanX holds only the list, and its getData returns that list itself, so changes through
     * the returned list show in the bean; an unset list is null, not empty.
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

            /**
             * orderId is an int while orderCode, houseId and houseCode are Strings, so matching an
             * order against a HomeBean.DataBean.ListBean compares orderId with == and houseId with
             * equals.
             */
            private int orderId;
            private String orderCode;
            private String houseId;
            private String houseCode;
            /**
             * type and orderStatus are ints defaulting to 0, so an unset value reads the same as
             * an explicit 0.
             */
            private int type;
            private int orderStatus;
            /**
             * appointmentTime and endTime are longs defaulting to 0; their difference is a
             * duration in the same unit, for example 5000 minus 2000 gives 3000.
             */
            private long appointmentTime;
            private long endTime;
            /**
             * preMoney and realMoney are doubles, so realMoney - preMoney is subject to binary
             * rounding; 0.3 - 0.1 gives 0.19999999999999998.
             */
            private double preMoney;
            private double realMoney;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getHouseId() {
                return houseId;
            }

            public void setHouseId(String houseId) {
                this.houseId = houseId;
            }

            public String getHouseCode() {
                return houseCode;
            }

            public void setHouseCode(String houseCode) {
                this.houseCode = houseCode;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public long getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(long appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public double getPreMoney() {
                return preMoney;
            }

            public void setPreMoney(double preMoney) {
                this.preMoney = preMoney;
            }

            public double getRealMoney() {
                return realMoney;
            }

            public void setRealMoney(double realMoney) {
                this.realMoney = realMoney;
            }
        }
    }
}
