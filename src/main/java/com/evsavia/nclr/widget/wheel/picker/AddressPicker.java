/*
 * Holds a copy of the province tree and three wheels that each show one level. The selected
 * indices live in fields: setSelectedItem may fill them before show, makeWheels builds the wheels
 * from them, and each wheel's listener updates its own index, resets the lower ones to zero and
 * refills the wheels below. On submit the wheels are read again and the chosen province, city and
 * county objects are passed to the listener.
 */
package com.evsavia.nclr.widget.wheel.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器: linked province, city and county wheels. Turning the province wheel refills the
 * city wheel (first city selected), turning the city wheel refills the county wheel.
 */
public class AddressPicker extends WheelPicker {

    private final List<ProvinceVi> provinces = new ArrayList<>();
    private boolean hideCounty = false;
    /**
     * Each index refers to the list of its parent one level up, so a city index only has meaning
     * together with the province index.
     */
    private int selectedProvinceIndex = 0;
    private int selectedCityIndex = 0;
    private int selectedCountyIndex = 0;
    private OnAddressPickListener onAddressPickListener;

    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, ArrayList<ProvinceVi> provinces) {
        super(activity);
        if (provinces != null) {
            this.provinces.addAll(provinces);
        }
    }

    /**
     * With true only province and city are shown, and the listener gets a null county.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Selects by area name; a name not found (or "") selects the first entry of that column.
     * Works before and after {@link #show()}.
     */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        // Each name is looked up in the list chosen by the level above it. A province name that is
        // not found yields -1, which is raised to 0, so the first province and then its cities are
        // searched. For example, an unknown city in a known province selects that province's first
        // city.
        selectedProvinceIndex = Math.max(0, indexOfProvince(provinceName));
        List<CityVi> cities = citiesOf(selectedProvinceIndex);
        selectedCityIndex = Math.max(0, indexOfCity(cities, cityName));
        List<CountyVi> counties = countiesOf(cities, selectedCityIndex);
        selectedCountyIndex = Math.max(0, indexOfCounty(counties, countyName));
        // The wheels exist only after makeWheels, so before show only the indices are stored, and
        // they are applied when the wheels are built.
        if (provinceWheel != null) {
            setWheelItems(provinceWheel, provinceNames(), selectedProvinceIndex);
            refreshCities();
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout container) {
        provinceWheel = addWheel(container);
        cityWheel = addWheel(container);
        countyWheel = addWheel(container);
        setWheelItems(provinceWheel, provinceNames(), selectedProvinceIndex);
        // Fills the city wheel and then the county wheel from the stored indices.
        refreshCities();
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedProvinceIndex = newVal;
                // The old city and county indices point into the previous province's lists, which
                // may be shorter, so both go back to the first entry.
                selectedCityIndex = 0;
                selectedCountyIndex = 0;
                refreshCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedCityIndex = newVal;
                selectedCountyIndex = 0;
                refreshCounties();
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedCountyIndex = newVal;
            }
        });
    }

    private void refreshCities() {
        List<String> names = new ArrayList<>();
        for (CityVi city : citiesOf(selectedProvinceIndex)) {
            names.add(city.getAreaName());
        }
        setWheelItems(cityWheel, names, selectedCityIndex);
        // A new city list means a new county list, so the county wheel is always refilled after
        // the city wheel.
        refreshCounties();
    }

    private void refreshCounties() {
        List<String> names = new ArrayList<>();
        // With counties hidden, the county wheel is given an empty list instead of being removed.
        if (!hideCounty) {
            for (CountyVi county : countiesOf(citiesOf(selectedProvinceIndex), selectedCityIndex)) {
                names.add(county.getAreaName());
            }
        }
        setWheelItems(countyWheel, names, selectedCountyIndex);
    }

    @Override
    protected void onSubmit() {
        // Returning on an empty tree keeps provinces.get from being reached when there is no
        // element.
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        // The wheels are read again, and each index is checked against the list of its parent, so
        // the picked city always belongs to the picked province.
        int p = getWheelIndex(provinceWheel, provinces);
        ProvinceVi province = provinces.get(p);
        List<CityVi> cities = citiesOf(p);
        int c = getWheelIndex(cityWheel, cities);
        // A negative index, which the code treats as no selection, gives a null city and so no
        // county lookup.
        CityVi city = c < 0 ? null : cities.get(c);
        CountyVi county = null;
        if (!hideCounty && city != null) {
            List<CountyVi> counties = countiesOf(cities, c);
            int k = getWheelIndex(countyWheel, counties);
            county = k < 0 ? null : counties.get(k);
        }
        onAddressPickListener.onAddressPicked(province, city, county);
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceVi province : provinces) {
            names.add(province.getAreaName());
        }
        return names;
    }

    private List<CityVi> citiesOf(int provinceIndex) {
        // An out-of-range index or a null city list gives a fresh empty list, so callers may loop
        // and check the size without null checks.
        if (provinceIndex < 0 || provinceIndex >= provinces.size() || provinces.get(provinceIndex).getCities() == null) {
            return new ArrayList<>();
        }
        return provinces.get(provinceIndex).getCities();
    }

    private static List<CountyVi> countiesOf(List<CityVi> cities, int cityIndex) {
        if (cityIndex < 0 || cityIndex >= cities.size() || cities.get(cityIndex).getCounties() == null) {
            return new ArrayList<>();
        }
        return cities.get(cityIndex).getCounties();
    }

    private int indexOfProvince(String name) {
        // The emptiness test sits in the loop condition, so a null or empty name ends the loop at
        // once and returns -1 without calling equals on null.
        for (int i = 0; !TextUtils.isEmpty(name) && i < provinces.size(); i++) {
            if (name.equals(provinces.get(i).getAreaName())) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfCity(List<CityVi> cities, String name) {
        for (int i = 0; !TextUtils.isEmpty(name) && i < cities.size(); i++) {
            if (name.equals(cities.get(i).getAreaName())) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfCounty(List<CountyVi> counties, String name) {
        for (int i = 0; !TextUtils.isEmpty(name) && i < counties.size(); i++) {
            if (name.equals(counties.get(i).getAreaName())) {
                return i;
            }
        }
        return -1;
    }

    public interface OnAddressPickListener {
        /**
         * county is null when counties are hidden or the city has none.
         */
        void onAddressPicked(ProvinceVi province, CityVi city, CountyVi county);
    }
}
