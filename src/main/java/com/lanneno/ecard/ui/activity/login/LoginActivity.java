/*
 * Handles login and the two routes to registration. The login click needs both fields filled, then
 * posts the trimmed login name and the untrimmed password to LOGIN_USER. On success, the reply's
 * result is cached as the user info, the login flag is set to true, and the page finishes with
 * RESULT_OK. The two register links open RegisterActivity or Register2Activity without asking for
 * a result, so this page stays underneath them.
 */
package com.lanneno.ecard.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BaseHttpPresenterImpl;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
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
 * 登录: login name + password; on success the user is cached, the login flag set, RESULT_OK.
 */
@BindContentView(R.layout.activity_login)
public class LoginActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.et_login_name)
    private EditText et_login_name;
    @BindView(id = R.id.et_login_password)
    private EditText et_login_password;

    @BindClick({R.id.btn_login, R.id.tv_to_register, R.id.tv_to_register2})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Shows a toast and returns before any request when either field is empty.
                if (StringUtils.isNull(et_login_name) || StringUtils.isNull(et_login_password)) {
                    T.showShort(this, R.string.loginactivity_empty);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("loginName", et_login_name.getText().toString().trim());
                // The password is sent exactly as typed, so leading or trailing spaces count as
                // part of it.
                params.put("password", et_login_password.getText().toString());
                HttpClient.post(ApiUrls.LOGIN_USER, null, params, new BaseHttpPresenterImpl(this, this), TagEnumUtils.LOGIN.getStatenum());
                break;
            case R.id.tv_to_register:
                // A plain startActivity, so nothing comes back from the registration page to this
                // one.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_to_register2:
                startActivity(new Intent(this, Register2Activity.class));
                break;
        }
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // The cache is written before the login flag is set and before finish, so whatever reacts
        // to RESULT_OK finds both already in place.
        CommPersonMsg.cacheCommPersonMsg(this, 1, bean.getResult().toString(), TagEnumUtils.USER_INFO.getStatenum());
        IsFirstComeInUtils.setLoginStatus(this, true);
        T.showShort(this, R.string.loginactivity_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // The failure message is shown with a "!" appended, and the form stays filled in for
        // another try.
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        return R.string.loginactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
