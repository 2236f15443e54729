package com.evsavia.nclr.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.activity.login.RegisterActivity;
import com.evsavia.nclr.fragment.find.needs.AddressBean1;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The address assets parse through the app's reading path, and the city picker hands back what was picked. */
public class AddressAssetsTest extends AppTest {

    @Test
    public void eachAssetParsesIntoTheTreeItsReaderWalks() throws Exception {
        // city.json (RegisterFragment and the other city pickers): province → city → county, opening on 上海市/上海市
        List<ProvinceVi> city = read("city.json", ProvinceVi.class);
        assertFalse(city.isEmpty());
        for (ProvinceVi p : city) {
            assertFalse(p.getAreaName(), p.getAreaId().isEmpty() || p.getCities().isEmpty());
            for (CityVi c : p.getCities()) {
                assertEquals(p.getAreaId(), c.getProvinceId());
                assertFalse(c.getAreaName(), c.getCounties() == null || c.getCounties().isEmpty());
                assertEquals(c.getAreaId(), c.getCounties().get(0).getCityId());
            }
        }
        assertTrue(city.stream().anyMatch(p -> p.getAreaName().equals("上海市") && p.getCities().get(0).getAreaName().equals("上海市")));
        // city1.json (SeleteAddressFragment): provinces with their cities, the first one highlighted
        List<ProvinceVi> city1 = read("city1.json", ProvinceVi.class);
        assertFalse(city1.isEmpty());
        assertTrue(city1.stream().allMatch(p -> p.getCities() != null && !p.getCities().isEmpty()));
        // citys.json (FindAddressDialogFragment): the AddressBean1 tree, its first entry and first child selected at start
        List<AddressBean1> citys = read("citys.json", AddressBean1.class);
        assertFalse(citys.isEmpty());
        assertTrue(citys.stream().allMatch(a -> a.getName() != null && a.getChildList() != null && !a.getChildList().isEmpty()));
        assertTrue(citys.stream().anyMatch(a -> a.getChildList().stream().anyMatch(c -> c.getCode().equals("310100"))));
    }

    @Test
    public void registerCityPickerHandsBackThePickedCity() {
        startApp();
        device.tap("tv_tab_me");
        device.tap("ll_to_r");
        assertTrue(device.top() instanceof RegisterActivity);
        device.tap("tv_close"); // the privacy notice the register screen shows each time
        device.tap("ll_city");
        // the picker opens on 上海市 / 上海市; one step up the province wheel is 江苏省, whose first city is 南京市
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        assertEquals("上海市", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()]);
        swipeUp(wheels.get(0));
        assertEquals("南京市", wheels.get(1).getDisplayedValues()[wheels.get(1).getValue()]);
        device.tap("完成");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("南京市", ((TextView) device.find("tv_city")).getText().toString());
    }

    private static <T> List<T> read(String asset, Class<T> type) throws Exception {
        String json = ConvertUtils.toString(RuntimeEnvironment.getApplication().getAssets().open(asset));
        return UniJsonUtil.getInstance().parseJsonArray(json, type);
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.isShown()) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A finger drags the wheel up by one row, slowly, and lets go. */
    private void swipeUp(NumberPicker wheel) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        float row = wheel.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - slop, y - slop - row, y - slop - row};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 500L, actions[i], x, ys[i], 0);
            wheel.dispatchTouchEvent(e);
            e.recycle();
        }
        device.settle();
    }
}
