/*
 * Keeps copies of two text lists and a selected index for each, puts them on two wheels when
 * makeWheels runs, and on submit reports the two picked indices. The wheels are not linked, so
 * turning one leaves the other alone.
 */
package com.evsavia.nclr.widget.wheel.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 双项选择器: two independent wheels of texts.
 */
public class DoublePicker extends WheelPicker {

    private final List<String> firstData = new ArrayList<>();
    private final List<String> secondData = new ArrayList<>();
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    /**
     * The prefix and suffix are applied only when the second wheel's texts are built, in
     * makeWheels or setSelectedIndex, so a later setSecondLabel does not change wheels already
     * shown.
     */
    private String secondPrefix = "";
    private String secondSuffix = "";
    private OnPickListener onPickListener;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;

    public DoublePicker(Activity activity, ArrayList<String> firstData, ArrayList<String> secondData) {
        super(activity);
        if (firstData != null) {
            this.firstData.addAll(firstData);
        }
        if (secondData != null) {
            this.secondData.addAll(secondData);
        }
    }

    /**
     * Works before and after {@link #show()}.
     */
    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
        // Both wheels are created together, so checking the first one tells whether makeWheels has
        // run.
        if (firstWheel != null) {
            setWheelItems(firstWheel, firstData, selectedFirstIndex);
            setWheelItems(secondWheel, secondTexts(), selectedSecondIndex);
        }
    }

    /**
     * Text shown before and after every item of the second wheel, e.g. ("", "kg").
     */
    public void setSecondLabel(String prefix, String suffix) {
        secondPrefix = prefix == null ? "" : prefix;
        secondSuffix = suffix == null ? "" : suffix;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout container) {
        firstWheel = addWheel(container);
        secondWheel = addWheel(container);
        setWheelItems(firstWheel, firstData, selectedFirstIndex);
        setWheelItems(secondWheel, secondTexts(), selectedSecondIndex);
    }

    private List<String> secondTexts() {
        List<String> texts = new ArrayList<>();
        for (String item : secondData) {
            // For example, data 50 and 60 with suffix kg show as 50kg and 60kg; the reported index
            // still points into secondData, so index 1 means 60.
            texts.add(secondPrefix + item + secondSuffix);
        }
        return texts;
    }

    /**
     * An empty second list gives -1 as second index; an empty first list calls nothing.
     */
    @Override
    protected void onSubmit() {
        int first = getWheelIndex(firstWheel, firstData);
        // Each index is checked against the raw list, which is as long as the labelled texts.
        int second = getWheelIndex(secondWheel, secondData);
        if (onPickListener != null && first >= 0) {
            onPickListener.onPicked(first, second);
        }
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
