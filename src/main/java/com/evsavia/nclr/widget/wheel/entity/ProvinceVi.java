package com.evsavia.nclr.widget.wheel.entity;

import java.util.List;

/**
 * 省份: one element of the region tree read from assets/city.json and city1.json, e.g.
 * {"areaId":"310000","areaName":"上海市","cities":[...]}. Gson fills the fields by key name.
 */
public class ProvinceVi {

    private String areaId;
    private String areaName;
    private List<CityVi> cities;
    /**
     * Selection flag of the address lists; not part of the JSON.
     */
    private boolean selete;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * The name shown in lists, the same as the area name.
     */
    public String getName() {
        return areaName;
    }

    public List<CityVi> getCities() {
        return cities;
    }

    public void setCities(List<CityVi> cities) {
        this.cities = cities;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
