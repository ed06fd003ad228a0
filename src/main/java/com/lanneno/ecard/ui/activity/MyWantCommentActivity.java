/*
 * Lists the logged-in user's work items and routes each tap by the item's state. loadWorks fetches
 * the list for the cached userId. onHttpSucceed parses the reply into mWorks and builds one text
 * row per item in the same order, which lets a tapped position index mWorks directly. A 待补正 item
 * opens OnlineBidActivity under extra REPAIR, and any other item opens WorkItemDetailActivity
 * under workBean, both for a result. RESULT_OK from either page runs loadWorks again, which
 * replaces the whole list.
 */
package com.lanneno.ecard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.MyWorkItemBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BaseHttpPresenterImpl;
import com.lanneno.ecard.ui.activity.office.OnlineBidActivity;
import com.lanneno.ecard.ui.activity.office.WorkItemDetailActivity;
import com.lanneno.ecard.utils.CommPersonMsg;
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
 * 我要评价: the logged-in user's work items; a tap opens the item (rate, withdraw, complain), or its
 * correction when it is 待补正. The list is fetched again when either page reports a change.
 */
@BindContentView(R.layout.activity_item_list)
public class MyWantCommentActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.lv_item_list)
    private ListView lv_item_list;

    /**
     * Set only by onHttpSucceed and read by the click listener. It stays null until the first
     * reply, but the list has no rows before then, so no tap can reach it early.
     */
    private List<MyWorkItemBean> mWorks;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        lv_item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the index in mWorks because the adapter rows are built from
                // mWorks in the same order.
                MyWorkItemBean work = mWorks.get(position);
                Intent intent;
                // Calling equals on the literal also copes with a null state, which then counts as
                // not 待补正.
                if ("待补正".equals(work.getState())) {
                    intent = new Intent(MyWantCommentActivity.this, OnlineBidActivity.class);
                    intent.putExtra("REPAIR", work);
                } else {
                    intent = new Intent(MyWantCommentActivity.this, WorkItemDetailActivity.class);
                    intent.putExtra("workBean", work);
                }
                // Both pages answer RESULT_OK when the work changed; onActivityResult then loads the list again.
                startActivityForResult(intent, 0);
            }
        });
        // The first load starts right after the listener is set; the list stays empty until the
        // reply arrives.
        loadWorks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back-pressed or cancelled child returns RESULT_CANCELED, so the list is not fetched
        // again in that case.
        if (resultCode == RESULT_OK) {
            loadWorks();
        }
    }

    private void loadWorks() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommPersonMsg.getPerosnMsg(this, 3));
        // A GET carrying only userId. The tag is not checked on reply because this page sends no
        // other request.
        HttpClient.get(ApiUrls.WORK_ITEM_LIST, null, params, new BaseHttpPresenterImpl(this, this), TagEnumUtils.MY_WORK_ITEM.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // A null from json2List becomes an empty list, so the row loop and later taps never see
        // null.
        mWorks = GsonUtils.json2List(bean.getResult().toString(), MyWorkItemBean.class);
        if (mWorks == null) {
            mWorks = new ArrayList<>();
        }
        List<String> rows = new ArrayList<>();
        for (MyWorkItemBean work : mWorks) {
            // Each row is the repo name, two spaces and the state, then the examine code on a
            // second line; a null field shows as "null".
            rows.add(work.getRepoName() + "  " + work.getState() + "\n" + work.getExamineCode());
        }
        // Each load sets a new adapter, so after a reload only the fresh list is shown.
        lv_item_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.mywantcommentactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
