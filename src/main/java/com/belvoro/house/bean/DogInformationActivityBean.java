/*
 * Holds a result code, a message and one DataBean of eleven string fields describing a single
 * record: name, head, zhengming, sex, age, state, a type with its typeId, and an inoculation with
 * its inoculationId and inoculationTime. Every field is a String, including age and
 * inoculationTime, so no parsing or range check happens here.
 */
package com.belvoro.house.bean;

public class DogInformationActivityBean {

    private int resultCode;
    /**
     * Null until setData runs; callers reading fields through getData() need a null check first.
     */
    private DataBean data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String name;
        private String head;
        private String zhengming;
        private String sex;
        /**
         * Kept as text, so a value such as "3" has to be parsed by the reader before use as a
         * number, and a non-numeric value is stored without complaint.
         */
        private String age;
        private String state;
        /**
         * typeId and type are set independently, so nothing keeps the id and its label in step;
         * the same holds for inoculationId and inoculation.
         */
        private String typeId;
        private String type;
        private String inoculationId;
        private String inoculation;
        /**
         * A String, so any format is accepted and no date parsing happens in this class.
         */
        private String inoculationTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getZhengming() {
            return zhengming;
        }

        public void setZhengming(String zhengming) {
            this.zhengming = zhengming;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInoculationId() {
            return inoculationId;
        }

        public void setInoculationId(String inoculationId) {
            this.inoculationId = inoculationId;
        }

        public String getInoculation() {
            return inoculation;
        }

        public void setInoculation(String inoculation) {
            this.inoculation = inoculation;
        }

        public String getInoculationTime() {
            return inoculationTime;
        }

        public void setInoculationTime(String inoculationTime) {
            this.inoculationTime = inoculationTime;
        }
    }
}
