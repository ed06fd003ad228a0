/*
 * Lists the work guides of one home section and opens the detail page of the tapped guide. onLoad
 * sets the tap listener, then requests GET_ITEM_LIST with a type taken from POSITION_ITEM.
 * onHttpSucceed parses the reply into mItems and builds one row per item in the same order, so a
 * tapped position maps straight to mItems. A tap passes the item's id, name, organ name, organ id
 * and its two flags to WorkGuideDetailActivity, using the same extra names that
 * LeaveWordConsultationActivity reads.
 */
package com.lanneno.ecard.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ItemDetailBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BaseHttpPresenterImpl;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办事服务: the work guides of the home section in POSITION_ITEM (0 departments, 1 personal,
 * 2 business); a tap opens the guide.
 */
@BindContentView(R.layout.activity_item_list)
public class OfficeServiceActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.lv_item_list)
    private ListView lv_item_list;

    /**
     * Null until the first reply. The list has no rows before then, so a tap cannot read it early.
     */
    private List<ItemDetailBean> mItems;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        lv_item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemDetailBean item = mItems.get(position);
                Intent intent = new Intent(OfficeServiceActivity.this, WorkGuideDetailActivity.class);
                intent.putExtra("repoId", item.getId());
                intent.putExtra("itemName", item.getName());
                intent.putExtra("orgnName", item.getOrgnName());
                intent.putExtra("organId", item.getOrganId());
                intent.putExtra("canWebApplicate", item.getCanWebApplicate());
                intent.putExtra("isSupportSubscribe", item.getIsSupportSubscribe());
                // A plain startActivity, so the list is not fetched again when the detail page
                // returns.
                startActivity(intent);
            }
        });
        Map<String, String> params = new HashMap<>();
        // When POSITION_ITEM is missing, type 0 is sent, which is the departments section.
        params.put("type", String.valueOf(getIntent().getIntExtra(TagEnumUtils.POSITION_ITEM.getStatenum(), 0)));
        HttpClient.get(ApiUrls.GET_ITEM_LIST, null, params, new BaseHttpPresenterImpl(this, this), TagEnumUtils.PERSON_BUSINESS_LIST.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // A null from json2List becomes an empty list, so the row loop and later taps never see
        // null.
        mItems = GsonUtils.json2List(bean.getResult().toString(), ItemDetailBean.class);
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (ItemDetailBean item : mItems) {
            // Each row is the item name with its organ name on the line below; a null field shows
            // as "null".
            names.add(item.getName() + "\n" + item.getOrgnName());
        }
        // Setting a new adapter redraws the list from this reply alone.
        lv_item_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // The failure message is shown with a "!" appended, and the list keeps whatever it showed
        // before.
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.officeserviceactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
