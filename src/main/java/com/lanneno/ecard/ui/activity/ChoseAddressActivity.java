/*
 * Shows the areas the server lists and lets the user pick one. onLoad first installs the click
 * handler, then fetches the list with a plain BaseHttpListener that parses the JSON and fills the
 * ListView; a tap stores the chosen ChoiceAreaModel in aCache and finishes with RESULT_OK. The
 * AREA_URL tag serves both as the request tag and as the cache key.
 */
package com.lanneno.ecard.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.BaseInterceptor;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.comlib.base.net.http.listener.api.BaseHttpListener;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择区域: the area list (a plain JSON array of {name, link}); the chosen one is cached under
 * "area_url", RESULT_OK.
 */
@BindContentView(R.layout.activity_chose_address)
public class ChoseAddressActivity extends BackActivity {

    @BindView(id = R.id.lv_area)
    private ListView lv_area;

    /**
     * Null until the first successful reply; rows exist only after that, so clicks never see it
     * unset.
     */
    private List<ChoiceAreaModel> mAreas;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match list indices because names is built from mAreas in order,
                // e.g. the third row selects mAreas.get(2).
                ChoiceAreaModel area = mAreas.get(position);
                aCache.put(TagEnumUtils.AREA_URL.getStatenum(), area);
                setResult(RESULT_OK);
                finish();
            }
        });
        HttpClient.get(ApiUrls.BASE_URL + ApiUrls.AREA_URL, null, new HashMap<String, String>(), new BaseHttpListener() {
            @Override
            public void onSucceed(String json, BaseInterceptor interceptor, String requestTag) {
                mAreas = GsonUtils.json2List(json, ChoiceAreaModel.class);
                // A null parse result becomes an empty list, so the loop and later lookups never
                // meet null and the list simply shows no rows.
                if (mAreas == null) {
                    mAreas = new ArrayList<>();
                }
                List<String> names = new ArrayList<>();
                for (ChoiceAreaModel area : mAreas) {
                    names.add(area.getName());
                }
                lv_area.setAdapter(new ArrayAdapter<>(ChoseAddressActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onCompleted(String json) {
            }

            @Override
            public void onFailed(Throwable cause, String requestTag) {
                // On failure the list stays without rows, so nothing can be picked; a throwable
                // without a message shows "null!".
                T.showShort(ChoseAddressActivity.this, cause.getMessage() + "!");
            }
        }, TagEnumUtils.AREA_URL.getStatenum());
    }

    @Override
    public int setTitle() {
        return R.string.choseaddressactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
