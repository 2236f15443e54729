/*
 * Shows one wheel of item texts and, on submit, reports the picked index with the matching item
 * from its own copy of the list. The selected index is kept in a field so it can be given before
 * the wheel exists.
 */
package com.evsavia.nclr.widget.wheel.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择器: one wheel of items, shown by their toString().
 */
public class SinglePicker<T> extends WheelPicker {

    /**
     * A copy of the given list, so adding to or removing from the caller's list later does not
     * change the wheel.
     */
    private final List<T> items = new ArrayList<>();
    private int selectedIndex = 0;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Works before and after {@link #show()}.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Null until makeWheels runs, so before that only the index is stored.
        if (wheel != null) {
            setWheelItems(wheel, itemNames(), selectedIndex);
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout container) {
        wheel = addWheel(container);
        setWheelItems(wheel, itemNames(), selectedIndex);
    }

    private List<String> itemNames() {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            // String.valueOf turns a null item into the text null instead of throwing.
            names.add(String.valueOf(item));
        }
        return names;
    }

    /**
     * An empty list has nothing to pick, so the listener is not called.
     */
    @Override
    protected void onSubmit() {
        int index = getWheelIndex(wheel, items);
        if (onItemPickListener != null && index >= 0) {
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
