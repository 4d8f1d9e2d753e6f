/*
 * Holds an integer result code and a DataBeanX that wraps a list of DataBean entries, each pairing
 * an integer id with a name string.
 */
package com.belvoro.house.bean;

import java.util.List;

public class QuestionTypeBean {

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
     * Static nested, like the DataBean inside it, so either can be created on its own without an
     * outer instance.
     */
    public static class DataBeanX {

        /**
         * This list is separate from the outer bean's data field of type DataBeanX; it is null
         * until set, and the getter returns the same list object.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
