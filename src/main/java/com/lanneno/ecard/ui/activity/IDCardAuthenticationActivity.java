/*
 * Checks a real name and ID number locally, then asks the server to confirm them for the cached
 * user. The submit click needs a non-empty name and an ID that passes
 * IdcardUtils.isValidatedAllIdcard, and then posts userId, realName and idCard to REAUTH with this
 * activity as listener. A success reply's result replaces the cached user info, and the page
 * finishes with RESULT_OK. A failure only shows a toast, and the form stays open for another try.
 */
package com.lanneno.ecard.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BaseHttpPresenterImpl;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IdcardUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份证认证: name + ID number, checked locally then by the server; RESULT_OK on success.
 */
@BindContentView(R.layout.activity_idcard_authentication)
public class IDCardAuthenticationActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.et_real_name)
    private EditText et_real_name;
    @BindView(id = R.id.et_id_card)
    private EditText et_id_card;

    @BindClick(R.id.btn_auth_submit)
    public void clicked(View v) {
        // The checks run in order, and each shows its own toast and returns before any request, so
        // an empty name is reported even when the ID is also invalid.
        if (StringUtils.isNull(et_real_name)) {
            T.showShort(this, R.string.idcardauthenticationactivity_name_empty);
            return;
        }
        if (!IdcardUtils.isValidatedAllIdcard(et_id_card.getText().toString())) {
            T.showShort(this, R.string.idcardauthenticationactivity_id_wrong);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // userId comes from the cached user through CommPersonMsg with index 3, the same lookup
        // the other pages here use for userId.
        params.put("userId", CommPersonMsg.getPerosnMsg(this, 3));
        params.put("realName", et_real_name.getText().toString().trim());
        params.put("idCard", et_id_card.getText().toString().trim());
        // This page sends only this one request, so the callbacks never need to read the REAUTH
        // tag.
        HttpClient.post(ApiUrls.REAUTH, null, params, new BaseHttpPresenterImpl(this, this), TagEnumUtils.REAUTH.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // The server answers with the updated user, which replaces the cached one.
        CommPersonMsg.cacheCommPersonMsg(this, 1, bean.getResult().toString(), TagEnumUtils.USER_INFO.getStatenum());
        // RESULT_OK is set only here, after the cache write, so a caller that sees it can read the
        // new user from the cache.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // The throwable's message is shown with a "!" appended; a null message would show as
        // "null!".
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.idcardauthenticationactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
