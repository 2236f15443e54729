/*
 * A county leaf of the region tree, holding its id, its name and the id of its city.
 */
package com.evsavia.nclr.widget.wheel.entity;

/**
 * 区县: {"areaId":"310101","areaName":"黄浦区","cityId":"310100"}.
 */
public class CountyVi {

    private String areaId;
    private String areaName;
    private String cityId;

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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        // Returning the name lets a county be shown directly by anything that displays items
        // through toString.
        return areaName;
    }
}
