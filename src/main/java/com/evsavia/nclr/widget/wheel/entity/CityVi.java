/*
 * A city node of the region tree: its id, its name, the id of its province and its list of
 * counties, plus a selection flag.
 */
package com.evsavia.nclr.widget.wheel.entity;

import java.util.List;

/**
 * 城市: {"areaId":"310100","areaName":"上海市","provinceId":"310000","counties":[...]}.
 */
public class CityVi {

    private String areaId;
    private String areaName;
    private String provinceId;
    /**
     * Stays null when the JSON gives no counties, and AddressPicker treats a null list as empty.
     */
    private List<CountyVi> counties;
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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<CountyVi> getCounties() {
        return counties;
    }

    public void setCounties(List<CountyVi> counties) {
        this.counties = counties;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }

    @Override
    public String toString() {
        // SinglePicker shows items through String.valueOf, which calls this, so a city shows as
        // its name.
        return areaName;
    }
}
