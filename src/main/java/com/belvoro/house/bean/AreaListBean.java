/*
 * Holds a province, city and district tree under a result code. Each level keeps its display name
 * and a string id, and provinces and cities also keep the list of the level below. Every level
 * implements IPickerViewData by returning its name, so the picker shows province, city or district
 * names directly as option text.
 */
package com.belvoro.house.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

public class AreaListBean {

    /**
     * An int, so it reads 0 when never set.
     */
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
         * Root of the tree. It is null when the response has no provinceList, so callers walking
         * it must check.
         */
        private List<ProvinceListBean> provinceList;

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public void setProvinceList(List<ProvinceListBean> provinceList) {
            this.provinceList = provinceList;
        }

        public static class ProvinceListBean implements IPickerViewData {

            private String province;
            /**
             * Ids are strings, not numbers, at every level.
             */
            private String provinceId;
            private List<CityListBean> cityList;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            /**
             * The picker reads this as the option text, so a province appears by its name, not its
             * id.
             */
            @Override
            public String getPickerViewText() {
                return province;
            }

            /**
             * Cities are nested under ProvinceListBean as static classes, so a city can be created
             * without a province instance.
             */
            public static class CityListBean implements IPickerViewData {

                private String city;
                private String cityId;
                private List<DistrictListBean> districtList;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCityId() {
                    return cityId;
                }

                public void setCityId(String cityId) {
                    this.cityId = cityId;
                }

                public List<DistrictListBean> getDistrictList() {
                    return districtList;
                }

                public void setDistrictList(List<DistrictListBean> districtList) {
                    this.districtList = districtList;
                }

                /**
                 * As with provinces, the picker's text for a city is its city name.
                 */
                @Override
                public String getPickerViewText() {
                    return city;
                }

                /**
                 * The leaf level: a district holds only its name and id, with no list below it.
                 */
                public static class DistrictListBean implements IPickerViewData {

                    private String district;
                    private String districtId;

                    public String getDistrict() {
                        return district;
                    }

                    public void setDistrict(String district) {
                        this.district = district;
                    }

                    public String getDistrictId() {
                        return districtId;
                    }

                    public void setDistrictId(String districtId) {
                        this.districtId = districtId;
                    }

                    /**
                     * Returns the district name as the picker's text.
                     */
                    @Override
                    public String getPickerViewText() {
                        return district;
                    }
                }
            }
        }
    }
}
