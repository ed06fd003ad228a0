// Stand-in for CityPickerView (com.lljjcoder.citypickerview), not served: a dialog with province/city/district
// pickers over the app asset city_data.json.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class CityPicker {
    private final Builder mB;
    private final Dialog mDialog;
    private final NumberPicker mProvince;
    private final NumberPicker mCity;
    private final NumberPicker mDistrict;
    private JSONArray mData;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder b) {
        mB = b;
        Context c = b.context;
        try {
            InputStream in = c.getAssets().open("city_data.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            mData = new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException("city_data.json", e);
        }

        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = text(c, "取消", b.cancelTextColor);
        TextView title = text(c, b.title, b.titleTextColor);
        TextView confirm = text(c, "确定", b.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirm);

        LinearLayout wheels = new LinearLayout(c);
        mProvince = new NumberPicker(c);
        mCity = new NumberPicker(c);
        mDistrict = new NumberPicker(c);
        for (NumberPicker p : new NumberPicker[]{mProvince, mCity, mDistrict}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        }
        mDistrict.setVisibility(b.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);

        LinearLayout panel = new LinearLayout(c);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.addView(bar);
        panel.addView(wheels);
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(b.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));

        mDialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);

        fill(mProvince, mData, b.provinceCyclic);
        fillCities();
        mProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) mListener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) select();
            }
        });
    }

    private TextView text(Context c, String s, String color) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(Color.parseColor(color));
        t.setGravity(Gravity.CENTER);
        t.setPadding(30, 24, 30, 24);
        return t;
    }

    private JSONArray cities() {
        return mData.optJSONObject(mProvince.getValue()).optJSONArray("city");
    }

    private JSONArray districts() {
        return cities().optJSONObject(mCity.getValue()).optJSONArray("district");
    }

    private void fillCities() {
        fill(mCity, cities(), mB.cityCyclic);
        fillDistricts();
    }

    private void fillDistricts() {
        fill(mDistrict, districts(), mB.districtCyclic);
    }

    private static void fill(NumberPicker p, JSONArray items, boolean cyclic) {
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) names[i] = items.optJSONObject(i).optString("name");
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(0);
        p.setWrapSelectorWheel(cyclic);
    }

    private void select() {
        String province = mData.optJSONObject(mProvince.getValue()).optString("name");
        String city = cities().optJSONObject(mCity.getValue()).optString("name");
        String district = null;
        String zip = null;
        if (!mB.onlyShowProvinceAndCity) {
            JSONObject d = districts().optJSONObject(mDistrict.getValue());
            district = d.optString("name");
            zip = d.optString("zip");
        }
        mListener.onSelected(province, city, district, zip);
    }

    public void show() {
        mDialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        // Wheel text size, colour, visible rows and padding are the platform NumberPicker's own here.
        public Builder textSize(int size) {
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
