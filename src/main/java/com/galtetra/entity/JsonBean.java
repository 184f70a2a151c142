package com.galtetra.entity;

import java.util.List;

/**
 * One province of the asset province.json, read with Gson: its name and its cities, each city with
 * its list of area names.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The text the area picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
