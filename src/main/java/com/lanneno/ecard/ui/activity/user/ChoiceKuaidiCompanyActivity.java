/*
 * Fetches the list of delivery companies with one GET and shows their display names in a ListView.
 * A tap returns the matching company object as extra "wuliu", with RESULT_OK, and closes the page.
 * The names list and mCompanies are built in the same order, so a row position indexes straight
 * into mCompanies.
 */
package com.lanneno.ecard.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.WuLiuCompanyListBean;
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

/**
 * 选择快递公司: returns the tapped company as extra "wuliu".
 */
@BindContentView(R.layout.activity_choice_kuaidi_company)
public class ChoiceKuaidiCompanyActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.lv_kuaidi_company)
    private ListView lv_kuaidi_company;

    /**
     * Null until the first reply arrives, then never null. The list has no adapter before then, so
     * no row can be tapped while this is still null.
     */
    private List<WuLiuCompanyListBean> mCompanies;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The listener is set before the request goes out, so it is ready when rows appear.
        lv_kuaidi_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Position 2 picks mCompanies.get(2), the same company whose name fills row 2.
                data.putExtra("wuliu", mCompanies.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The request sends no query parameters, and the WULIU_UNIT_LIST tag marks its reply.
        HttpClient.get(ApiUrls.WULIU_UNIT_LIST, null, new HashMap<String, String>(), new BaseHttpPresenterImpl(this, this), TagEnumUtils.WULIU_UNIT_LIST.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // The result is turned back into a JSON string and parsed as a list. A null parse becomes
        // an empty list, so the loop below and later taps never see null.
        mCompanies = GsonUtils.json2List(bean.getResult().toString(), WuLiuCompanyListBean.class);
        if (mCompanies == null) {
            mCompanies = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (WuLiuCompanyListBean company : mCompanies) {
            names.add(company.getDisplayName());
        }
        // The adapter is replaced on each reply, so the rows always match the latest mCompanies.
        lv_kuaidi_company.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.choicekuaidicompanyactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
