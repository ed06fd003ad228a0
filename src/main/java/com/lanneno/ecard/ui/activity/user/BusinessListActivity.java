/*
 * Shows the businesses bound to the current user and lets the user add a new binding or open an
 * existing one. On load a presenter requests the list for the cached user's id. The success
 * callback parses the JSON result into beans and fills the ListView through a new adapter. When
 * the list is empty, it also writes bindCompany "0" into the cached user info. Adding or tapping
 * an item opens BindCompanyActivity under one request code, and a RESULT_OK from it reloads the
 * list. On finish the caller learns whether at least one business is bound.
 */
package com.lanneno.ecard.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.BusinessListAdapter;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.BusinessListPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BusinessListPresenterImpl;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.ValueEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.List;

/**
 * 用户绑定的企业列表
 */
@BindContentView(R.layout.activity_user_message)
public class BusinessListActivity extends BackActivity implements OnBaseHttpListener, BusinessListAdapter.OnItemsClick {

    @BindView(id = R.id.lv_bind_list)
    private ListView lv_bind_list;
    /**
     * Created in initData; onActivityResult still checks it for null before reloading.
     */
    private BusinessListPresenter mBusinessListPresenter;
    /**
     * Stays null until the first successful list response, which is how finish tells that the list
     * never arrived.
     */
    private BusinessListAdapter mBusinessListAdapter;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        setFullScreen(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        initData();
    }
    private void initData() {
        // The activity is both the context and the listener, so responses come back to
        // onHttpSucceed or onHttpFailed carrying the tag passed with each request.
        mBusinessListPresenter = new BusinessListPresenterImpl(this,this);
        // The BUSINESS_LIST tag is what onHttpSucceed matches on; the numeric user id is sent as a
        // string.
        mBusinessListPresenter.getBusinessList(String.valueOf(CommPersonMsg.getUserBean(this).getId()), TagEnumUtils.BUSINESS_LIST.getStatenum());
    }
    @BindClick(R.id.btn_add_bind)
    public void clicked(View view){
        switch (view.getId()){
            case R.id.btn_add_bind :
                Intent intent = new Intent(this,BindCompanyActivity.class);
                // The "add_bsn" flag opens the bind screen in add mode, while onItemClicked passes
                // "bsn_msg" instead. Both use the NEW_BUSINESS request code, so either path
                // reloads the list on RESULT_OK.
                intent.putExtra("add_bsn",true);
                startActivityForResult(intent, ValueEnumUtils.NEW_BUSINESS.getStatenum());
                break;
        }

    }
    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.usermessageactivity_titles;
    }

    @Override
    public void onHttpSucceed(ResponseBean result, String tag) {
        // Responses with any other tag are ignored.
        if(tag.equals(TagEnumUtils.BUSINESS_LIST.getStatenum())){
            System.out.println(result.getResult().toString()+"企业列表");
            List<BusinessListBean> dataList = GsonUtils.json2List(result.getResult().toString(), BusinessListBean.class);
            // Each successful load, including every reload after a bind, builds a fresh adapter
            // and re-registers the item listener on it.
            mBusinessListAdapter = new BusinessListAdapter(this,dataList);
            lv_bind_list.setAdapter(mBusinessListAdapter);
            mBusinessListAdapter.setOnItemClickListener(this);
            // For a null or empty list, the cached user info is parsed, its bindCompany is set to
            // "0", and it is re-cached as JSON under the USER_INFO tag, so other screens see the
            // user as unbound.
            if(dataList == null || dataList.size() <=0 ){
                UserInfoBean userInfoBean = GsonUtils.json2Class(CommPersonMsg.getPerosnMsg(this,0),UserInfoBean.class);
                userInfoBean.setBindCompany("0");
                CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(userInfoBean), TagEnumUtils.USER_INFO.getStatenum());
            }
        }
    }

    @Override
    public void onHttpFailed(Throwable error, String tag) {
        // On failure the list is left as it was, and the adapter stays null if no load has
        // succeeded yet.
        Toast.makeText(this, error.getMessage() + "!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //绑定了一家公司
        if(ValueEnumUtils.NEW_BUSINESS.getStatenum() == requestCode && resultCode == RESULT_OK){
            if(mBusinessListPresenter != null){
                mBusinessListPresenter.getBusinessList(String.valueOf(CommPersonMsg.getUserBean(this).getId()), TagEnumUtils.BUSINESS_LIST.getStatenum());
            }
        }
    }
    @Override
    public void onItemClicked(int pos, BusinessListBean item) {
        Intent intent = new Intent(this,BindCompanyActivity.class);
        // The tapped bean travels as an extra, so the bind screen opens with that business's data
        // rather than in add mode.
        intent.putExtra("bsn_msg",item);
        startActivityForResult(intent, ValueEnumUtils.NEW_BUSINESS.getStatenum());
    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives it. For example, an adapter
        // holding 2 businesses gives RESULT_OK, and one holding 0 gives RESULT_CANCELED.
        if(mBusinessListAdapter != null ){

            if( mBusinessListAdapter.getDataList() != null && mBusinessListAdapter.getDataList().size()>0){
                setResult(RESULT_OK);
            }else{
                setResult(RESULT_CANCELED);
            }
        }else {
            // The list never arrived, so the cached status stands and is what the caller is told.
            setResult("1".equals(CommPersonMsg.getUserBean(this).getBindCompany()) ? RESULT_OK : RESULT_CANCELED);
        }
        super.finish();
    }
    /**
     * 更新是否绑定公司的状态 缓存信息
     * @param status 绑定状态
     */
    public void setBindCompanyStatus(String status){
        // Reads the cached user bean, replaces its bindCompany status, and stores it back as JSON
        // under USER_INFO, the same cache key the empty-list branch writes.
        UserInfoBean userInfoBean = CommPersonMsg.getUserBean(this);
        userInfoBean.setBindCompany(status);
        CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(userInfoBean), TagEnumUtils.USER_INFO.getStatenum());

    }
}
