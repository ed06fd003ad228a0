/*
 * Lets the user bind a new email: a click checks the typed address against a simple pattern, then
 * posts it with the cached user id to CHANGE_EMAIL. The activity is its own OnBaseHttpListener, so
 * success caches the returned user and closes the page, while failure shows a toast and keeps it
 * open.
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
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 变更邮箱 (started with CHANGE_FUNCTION = CHANGE_EMAIL): binds the new email, updates the cached
 * user, RESULT_OK.
 */
@BindContentView(R.layout.activity_change_phone_number)
public class ChangePhoneNumberActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.et_change_email)
    private EditText et_change_email;


    @BindClick(R.id.btn_change_submit)
    public void clicked(View v) {
        String email = et_change_email.getText().toString().trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            T.showShort(this, R.string.changephonenumberactivity_email_wrong);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The user id is the value CommPersonMsg returns for 3, the same one
        // ItemDetailPresenterImpl sends as userId.
        params.put("userId", CommPersonMsg.getPerosnMsg(this, 3));
        params.put("email", email);
        // A fresh BaseHttpPresenterImpl, built with this activity as both Activity and listener,
        // is the callback, and the CHANGE_EMAIL tag names the request.
        HttpClient.post(ApiUrls.CHANGE_EMAIL, null, params, new BaseHttpPresenterImpl(this, this), TagEnumUtils.CHANGE_EMAIL.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // The server answers with the updated user, which replaces the cached one.
        CommPersonMsg.cacheCommPersonMsg(this, 1, bean.getResult().toString(), TagEnumUtils.USER_INFO.getStatenum());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.changephonenumberactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
