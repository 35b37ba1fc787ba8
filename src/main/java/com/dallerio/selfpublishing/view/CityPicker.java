/*
 * Shows three side-by-side NumberPickers for province, city and county, filled from a nested
 * name/code tree parsed once from assets/city.json. Changing a higher picker refills the pickers
 * below it and resets them to their first entry, so the three selections stay on one path through
 * the tree. The getters follow that path from the current picker values to return names or the
 * county's code.
 */
package com.dallerio.selfpublishing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

/**
 * 省/市/区三级选择（数据取自 assets/city.json）
 */
public class CityPicker extends LinearLayout {

    private List<Area> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        try {
            InputStreamReader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8");
            provinces = new Gson().fromJson(reader, new TypeToken<List<Area>>() {
            }.getType());
            reader.close();
        } catch (Exception e) {
            // A missing or malformed asset fails construction, so the view cannot be inflated
            // without it.
            throw new IllegalStateException("assets/city.json", e);
        }
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        countyPicker = addPicker(context);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(cityPicker, provinces.get(newVal).children);
                // getCity reads cityPicker's value, which setValues has just reset to 0, so the
                // county list is taken from the new province's first city.
                setValues(countyPicker, getCity().children);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(countyPicker, getCity().children);
            }
        });
        setValues(provincePicker, provinces);
        // The initial fill expects the first province to have at least one city, and that city at
        // least one county.
        setValues(cityPicker, provinces.get(0).children);
        setValues(countyPicker, getCity().children);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void setValues(NumberPicker picker, List<Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).name;
        }
        // Clearing the old names before changing the range keeps the picker from indexing the
        // previous, shorter array, for example when going from 5 names to 20.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private Area getCity() {
        return provinces.get(provincePicker.getValue()).children.get(cityPicker.getValue());
    }

    private Area getCounty() {
        return getCity().children.get(countyPicker.getValue());
    }

    public String getProvinceString() {
        return provinces.get(provincePicker.getValue()).name;
    }

    public String getCityString() {
        return getCity().name;
    }

    public String getCountyString() {
        return getCounty().name;
    }

    /** 省 市 区 全称 */
    public String getCity_string() {
        return getProvinceString() + " " + getCityString() + " " + getCountyString();
    }

    /** 区的行政区划代码 */
    public String getCity_code_string() {
        return getCounty().code;
    }

    private static class Area {
        /**
         * Gson fills these fields by name, so the JSON must use the keys name, code and children.
         */
        String name;
        String code;
        List<Area> children;
    }
}
