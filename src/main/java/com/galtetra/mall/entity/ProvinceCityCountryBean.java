/*
 * Location models: the outer class is an id and name pair, CityData pairs a code with a city name,
 * AreaInfo pairs an area id with a name, and CountryInfo holds an id and name behind getters only.
 * The nested classes are static, so none shares state with an outer object.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

/**
 *  省市区三位一体实体
 */
public class ProvinceCityCountryBean {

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

    public static class CityData {
        private int code;
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * AreaInfo is static and nested in CityData only for naming; creating one needs no
         * CityData instance.
         */
        public static class AreaInfo {

            private int areaId;
            private String areaName;

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }
    }


    /**
     * Unlike the outer class, this nested type implements IEntity and wraps CountryInfo.
     */
    public static class CountryEntity implements IEntity {

        public static class CountryInfo {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
