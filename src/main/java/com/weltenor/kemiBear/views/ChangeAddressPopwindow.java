/*
 * A province, city and district picker shown as a popup with three linked wheels. The address tree
 * is read once from assets/address.json into Province and City objects; a change on the province
 * wheel rebuilds the city wheel, which in turn rebuilds the district wheel, and a change on the
 * city wheel rebuilds only the district wheel. Confirm passes the three selected names to the
 * listener, and both buttons close the popup. The listener must be set before confirm is tapped,
 * since it is called without a null check.
 */
package com.weltenor.kemiBear.views;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.wheeview.OnWheelChangedListener;
import com.weltenor.kemiBear.wheeview.WheelView;
import com.weltenor.kemiBear.wheeview.adapter.WheelViewAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省市区选择弹窗：三个滚轮的数据来自assets/address.json，换省时城市列表跟着换，换城市时区县跟着换，
 * 点“确定”把选中的省、市、区交给监听后关闭。
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {
    private Activity context;
    private WheelView wvProvince;
    private WheelView wvCity;
    private WheelView wvArea;
    /**
     * The whole address tree, in file order; wheel positions index straight into it.
     */
    private List<Province> mProvinces;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(final Activity context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.pop_change_address, null);
        wvProvince = (WheelView) view.findViewById(R.id.wv_address_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_address_city);
        wvArea = (WheelView) view.findViewById(R.id.wv_address_area);
        view.findViewById(R.id.pop_address_sure).setOnClickListener(this);
        view.findViewById(R.id.pop_address_cancel).setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Built once per popup; the province names list is in the same order as mProvinces, so a
        // wheel position maps directly to a Province.
        mProvinces = loadAddress();
        List<String> provinceNames = new ArrayList<String>();
        for (Province province : mProvinces) {
            provinceNames.add(province.name);
        }
        wvProvince.setViewAdapter(new AddressTextAdapter(provinceNames));
        // Called directly for the first fill of the city and district wheels; only the province
        // and city wheels get change listeners, so turning the district wheel triggers nothing.
        updateCities();
        wvProvince.addChangingListener(this);
        wvCity.addChangingListener(this);
    }

    private List<Province> loadAddress() {
        try {
            InputStreamReader reader = new InputStreamReader(context.getAssets().open("address.json"), "UTF-8");
            // Gson fills fields by name, so the JSON keys must be "name", "city" and "area".
            Province[] provinces = new Gson().fromJson(reader, Province[].class);
            reader.close();
            // Arrays.asList gives a fixed-size list, which is fine here because the tree is only
            // read.
            return Arrays.asList(provinces);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<Province>();
        }
    }

    private void updateCities() {
        List<String> cityNames = new ArrayList<String>();
        // Reads the province at the province wheel's current position, so that wheel must already
        // have its adapter.
        for (City city : mProvinces.get(wvProvince.getCurrentItem()).city) {
            cityNames.add(city.name);
        }
        wvCity.setViewAdapter(new AddressTextAdapter(cityNames));
        // Each city change also means a new district list, so the district wheel is always rebuilt
        // after the city wheel.
        updateAreas();
    }

    private void updateAreas() {
        // Uses the current positions of both the province and the city wheel to reach one City,
        // whose area names feed the district wheel.
        City city = mProvinces.get(wvProvince.getCurrentItem()).city.get(wvCity.getCurrentItem());
        wvArea.setViewAdapter(new AddressTextAdapter(city.area));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wvProvince) {
            updateCities();
        } else if (wheel == wvCity) {
            updateAreas();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_address_sure) {
            // Each name is read back from the wheel's own adapter, so the three values always
            // match what is shown.
            onAddressCListener.onClick(getSelected(wvProvince), getSelected(wvCity), getSelected(wvArea));
        }
        // Reached for both the confirm and the cancel button.
        dismiss();
    }

    private String getSelected(WheelView wheel) {
        // Assumes every wheel uses an AddressTextAdapter, which holds because this class is the
        // only one that sets them.
        return ((AddressTextAdapter) wheel.getViewAdapter()).items.get(wheel.getCurrentItem());
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    //确定选择的回调接口
    public interface OnAddressCListener {
        public void onClick(String province, String city, String area);
    }

    //address.json里的一个省和一个市
    private static class Province {
        String name;
        List<City> city;
    }

    private static class City {
        String name;
        List<String> area;
    }

    //滚轮上每一项是一行居中的文字；条目不会变，所以没有数据变化要通知
    private class AddressTextAdapter implements WheelViewAdapter {
        private List<String> items;

        AddressTextAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView textView = getTextView(convertView);
            textView.setText(items.get(index));
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView textView = getTextView(convertView);
            textView.setText("");
            return textView;
        }

        private TextView getTextView(View convertView) {
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            //每项固定高度，空白项和有字的项一样高，滚轮才能按格对齐
            TextView textView = new TextView(context);
            // A 40 dp row, for example 120 px at density 3.0.
            int height = (int) (40 * context.getResources().getDisplayMetrics().density);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(context.getResources().getColor(R.color.black_text));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return textView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
