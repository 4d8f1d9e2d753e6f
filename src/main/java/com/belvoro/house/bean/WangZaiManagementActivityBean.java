/*
 * Holds an integer result code, a message string and a DataBeanX that wraps a list of DataBean
 * entries. Each entry keeps seven fields, all of them strings, and both nested classes are static,
 * so they can be built without an outer object.
 */
package com.belvoro.house.bean;

import java.util.List;

public class WangZaiManagementActivityBean {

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
     * Static nested, so it and the DataBean inside it can be created without an outer instance.
     */
    public static class DataBeanX {

        /**
         * Null until set; getData returns the list as stored, so changes made through the returned
         * list show up in the bean.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Even id and age are strings, so code that needs them as numbers must parse them
             * itself; no conversion happens in this class.
             */
            private String id;
            private String name;
            private String img;
            /**
             * sex, type and state are free-form strings; nothing here limits them to a fixed set
             * of values.
             */
            private String sex;
            private String age;
            private String type;
            private String state;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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
