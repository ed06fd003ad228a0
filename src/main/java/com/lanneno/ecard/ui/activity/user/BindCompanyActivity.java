/*
 * Posts one company's four fields, with the current user id, to the bind endpoint. If the caller
 * passed a company as "bsn_msg", its fields are prefilled and its id is sent, which edits that
 * record. With no "bsn_msg", an empty id is sent, which adds a new one. On success the cached user
 * record is marked as bound to a company, and the page finishes with RESULT_OK. On failure the
 * page stays open with a toast.
 */
package com.lanneno.ecard.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BaseHttpPresenterImpl;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定企业: adds a company, or edits the one passed as "bsn_msg"; RESULT_OK on success.
 */
@BindContentView(R.layout.activity_bind_company)
public class BindCompanyActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.et_qy_name)
    private EditText et_qy_name;
    @BindView(id = R.id.et_xy_num)
    private EditText et_xy_num;
    @BindView(id = R.id.et_fr_name)
    private EditText et_fr_name;
    @BindView(id = R.id.et_fr_phone)
    private EditText et_fr_phone;

    /**
     * Stays null when no "bsn_msg" extra was given; clicked() reads that null as add mode.
     */
    private BusinessListBean mBusiness;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // This must run before any submit, because clicked() reads mBusiness to choose the id it
        // sends.
        mBusiness = (BusinessListBean) getIntent().getSerializableExtra("bsn_msg");
        if (mBusiness != null) {
            et_qy_name.setText(mBusiness.getQyName());
            et_xy_num.setText(mBusiness.getXyNum());
            et_fr_name.setText(mBusiness.getFrName());
            et_fr_phone.setText(mBusiness.getFrPhone());
        }
    }

    @BindClick(R.id.btn_bind_submit)
    public void clicked(View v) {
        // All four boxes must be filled; if any one is empty, nothing is sent.
        if (StringUtils.isNull(et_qy_name) || StringUtils.isNull(et_xy_num)
                || StringUtils.isNull(et_fr_name) || StringUtils.isNull(et_fr_phone)) {
            T.showShort(this, R.string.bindcompanyactivity_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(CommPersonMsg.getUserBean(this).getId()));
        // An empty string covers both add mode and a passed company that has no id, so the "id"
        // key is always present.
        params.put("id", mBusiness == null || mBusiness.getId() == null ? "" : mBusiness.getId());
        params.put("qyName", et_qy_name.getText().toString().trim());
        params.put("xyNum", et_xy_num.getText().toString().trim());
        params.put("frName", et_fr_name.getText().toString().trim());
        params.put("frPhone", et_fr_phone.getText().toString().trim());
        // This activity is handed in as the listener for the reply, and the BIND_BUSINESS tag
        // marks the request.
        HttpClient.post(ApiUrls.BIND_BUSINESS, null, params, new BaseHttpPresenterImpl(this, this), TagEnumUtils.BIND_BUSINESS.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // Reads the cached user, sets bindCompany to "1", and writes it back as JSON under the
        // USER_INFO tag, so the cache shows the binding without another request.
        UserInfoBean user = CommPersonMsg.getUserBean(this);
        user.setBindCompany("1");
        CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(user), TagEnumUtils.USER_INFO.getStatenum());
        T.showShort(this, R.string.save_success);
        // RESULT_OK is only set here, so a caller that sees any other result knows nothing was
        // saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.bindcompanyactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
