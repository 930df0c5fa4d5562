/*
 * Builds province, city and county pickers from a text asset and keeps them chained. Choosing a
 * province reloads its cities, and reloading cities reloads the counties. readAreas must fill the
 * map before any picker gets data, because every later step looks up the current selections in it.
 * The maps keep file order, so names are listed in the order they first appear.
 */
package com.cn.galvino.view.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.cn.galvino.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区三级选择，地名来自assets/area.txt（每行：省 市 区）
 */
public class CityPicker extends LinearLayout {
	/**
	 * These are public so callers can set values directly. NumberPicker.setValue does not fire the
	 * change listener, though, so dependent pickers are not reloaded by such a call.
	 */
	public ScrollerNumberPicker cityPicker, counyPicker;
	private ScrollerNumberPicker provincePicker;
	/** 省 -> 市 -> 区 */
	private final Map<String, Map<String, List<String>>> areas = new LinkedHashMap<String, Map<String, List<String>>>();

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.city_picker, this);
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
		readAreas(context);
		provincePicker.setData(new ArrayList<String>(areas.keySet()));
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				showCities();
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				showCounties();
			}
		});
		showCities();
	}

	private void readAreas(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("area.txt"), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				// A line with three whitespace-separated words adds the third to the list of the
				// second under the first. Shorter lines are skipped, and words after the third are
				// ignored.
				String[] names = line.trim().split("\\s+");
				if (names.length < 3) {
					continue;
				}
				if (!areas.containsKey(names[0])) {
					areas.put(names[0], new LinkedHashMap<String, List<String>>());
				}
				if (!areas.get(names[0]).containsKey(names[1])) {
					areas.get(names[0]).put(names[1], new ArrayList<String>());
				}
				areas.get(names[0]).get(names[1]).add(names[2]);
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable asset makes the view's construction fail, instead of leaving
			// the pickers empty.
			throw new IllegalStateException("area.txt", e);
		}
	}

	private void showCities() {
		// setData resets the city picker to value 0, so the counties loaded next always belong to
		// the first city of the chosen province.
		cityPicker.setData(new ArrayList<String>(areas.get(provincePicker.getSelectedText()).keySet()));
		showCounties();
	}

	private void showCounties() {
		counyPicker.setData(areas.get(provincePicker.getSelectedText()).get(cityPicker.getSelectedText()));
	}

	/**
	 * 选中的省市区
	 */
	public String getCity_string() {
		// The three names are joined with no separator.
		return provincePicker.getSelectedText() + cityPicker.getSelectedText() + counyPicker.getSelectedText();
	}
}
