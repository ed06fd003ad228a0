package com.lanneno.ecard;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanneno.ecard.stubserver.AppStart;
import com.lanneno.ecard.ui.activity.MainActivity;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.utils.IsFirstComeInUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** Shared steps of the tests: logging in through LoginActivity, and the ways in, against the replacement server. */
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

    /** Takes the device off the network as NetUtils sees it, so no request goes out and no reply comes. */
    public static void offline() {
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps a row of the main screen's 我的 tab and returns the page that it starts. */
    public static Activity mineRow(int rowId) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        main.findViewById(rowId).performClick();
        return AppStart.next(main);
    }

    /** Taps row `row` of a list page once its rows have come from the server, and returns the page that it starts. */
    public static Activity listRow(Activity list, int row) throws Exception {
        ListView lv = (ListView) list.findViewById(R.id.lv_item_list);
        AppStart.waitFor(() -> lv.getAdapter() != null);
        lv.performItemClick(null, row, row);
        return AppStart.next(list);
    }
}
