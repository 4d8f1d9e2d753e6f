/*
 * Holds a result code and one DataBean that groups two lists: city entries with an id, a name and
 * a select flag, and history entries with only an id and a name. The two entry types are separate
 * classes, so a history entry cannot go into cityList without copying its fields. All nesting is
 * static, so each type can be created on its own without an outer instance.
 */
package com.belvoro.house.bean;

import java.util.List;

public class CityListBean {

    private int resultCode;
    /**
     * Null until setData runs, so getData().getCityList() throws NullPointerException on a bean
     * whose data was never set.
     */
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

        private List<CityListDataBean> cityList;
        private List<HistoryCityBean> historyCity;

        public List<CityListDataBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListDataBean> cityList) {
            this.cityList = cityList;
        }

        public List<HistoryCityBean> getHistoryCity() {
            return historyCity;
        }

        public void setHistoryCity(List<HistoryCityBean> historyCity) {
            this.historyCity = historyCity;
        }

        public static class CityListDataBean {

            private String id;
            private String name;
            /**
             * False by default; the history entry type has no such flag.
             */
            private boolean select;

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class HistoryCityBean {

            private String id;
            private String name;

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
        }
    }
}
