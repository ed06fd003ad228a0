package com.lanneno.ecard;

import android.app.Activity;
import android.widget.EditText;

import com.lanneno.ecard.stubserver.AppStart;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.utils.IsFirstComeInUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Shared steps of the tests: logging in through LoginActivity against the replacement server. */
public class TestSupport {
    /** Seeded users of stubs/server/data.json: a person (id 1) and an enterprise (id 2). */
    public static final String PERSON = "zhangsan01", PERSON_PASSWORD = "123456";
    public static final String ENTERPRISE = "gusuqiye", ENTERPRISE_PASSWORD = "654321";

    /** Logs in as the app does (LoginActivity), so the user and the login flag are cached. */
    public static void login(String loginName, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(loginName);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppStart.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IsFirstComeInUtils.getLoginStatus(RuntimeEnvironment.getApplication());
            }
        });
    }
}
