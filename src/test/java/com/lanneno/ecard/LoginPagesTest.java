/*
 * Robolectric tests for pages reached around login: home-menu and 我的-tab entries that require a
 * user, the register page's protocol page, and the about-us page. For a gated entry, the test
 * reads the for-result intent the main activity started and builds or skips the login page. It
 * then delivers a result with receiveResult, and next shows the page the entry leads to. Web pages
 * are checked through the URL their WebView last loaded, and a proxy request lets the tests call
 * the WebViewClient's error callback for main-frame and subresource failures.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.AboutUsActivity;
import com.lanneno.ecard.ui.activity.MainActivity;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.ui.activity.login.RegisterActivity;
import com.lanneno.ecard.ui.activity.user.PersonMessageActivity;
import com.lanneno.fk.comlib.base.db.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {
    @Before
    public void setUp() {
        // No login here: the gated entries must find no user and open login first.
        StubServer.start();
    }

    // A gated home entry opens login; a wrong password shows the server's message; RESULT_OK continues to the page.
    @Test
    public void loginContinuesGatedEntry() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-thread work so the menu has laid-out children to search.
        idle();
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_menu);
        // Clicks every laid-out menu child whose texts include the entry's label; an entry that is
        // not laid out is never clicked, and no activity is started.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("我要评价")) menu.getChildAt(i).performClick();
        }
        // The gated entry starts login for a result; r keeps its intent, which also identifies the
        // request when the result comes back.
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        // Login is built from that same intent, so it runs as the page main launched.
        Activity login = Robolectric.buildActivity(LoginActivity.class, r.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(TestSupport.PERSON);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong1");
        // Reset so the wait below ends only on the toast from this click.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_password)).setText(TestSupport.PERSON_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Only the result code is passed; RESULT_OK makes main continue to the entry's page.
        shadowOf(main).receiveResult(r.intent, shadowOf(login).getResultCode(), null);
        assertEquals("MyWantCommentActivity", next(main).getClass().getSimpleName());
    }

    // The 我的 tab: a row that needs a user opens login first and continues to its page after RESULT_OK.
    @Test
    public void mineTabRowLoginFirst() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        idle();
        // Checking the tab swaps the visible content: the 我的 info row is shown and the home menu
        // is hidden.
        assertTrue(main.findViewById(R.id.tv_mine_info).isShown() && !main.findViewById(R.id.rv_menu).isShown());
        main.findViewById(R.id.tv_mine_info).performClick();
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), r.intent.getComponent().getClassName());
        // The login page is not driven here; the user is logged in directly and RESULT_OK is
        // faked, so only the continuation after login is tested.
        TestSupport.login(TestSupport.PERSON, TestSupport.PERSON_PASSWORD);
        shadowOf(main).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertTrue(next(main) instanceof PersonMessageActivity);
    }

    /**
     * Last URL the page's WebView was asked to load, as recorded by Robolectric's shadow.
     */
    private static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Dynamic proxy for the WebResourceRequest interface whose every method returns mainFrame, so
     * isForMainFrame answers as given; since all methods return that Boolean, only boolean methods
     * may be called on it.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    // The register page's protocol link opens the protocol page; a failed image keeps it shown, a failed page hides it.
    @Test
    public void protocolPage() {
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.tv_validate_protocol).performClick();
        Activity protocol = next(reg);
        assertEquals("http://portal.example/dsf/app/h5/protocol.do", url(protocol));
        WebView web = (WebView) protocol.findViewById(R.id.webView);
        // An error on a subresource, not the main frame, must leave the page shown.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
        assertTrue(web.isShown());
        // An error on the main frame hides the WebView.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), null);
        assertFalse(web.isShown());
    }

    // About-us (from the 我的 tab, no login) on the default host, then on the cached area's host.
    @Test
    public void aboutUsPage() {
        // Opens the about row of the 我的 tab with no login before it.
        Activity a = TestSupport.mineRow(R.id.tv_mine_about);
        assertEquals("https://gov-service.example/dsf/app/h5/about.do?type=1", url(a));
        ACache.get(a).put("area_url", new Gson().fromJson("{link:'http://portal.example/wz'}", ChoiceAreaModel.class));
        assertEquals("http://portal.example/wz/dsf/app/h5/about.do?type=1",
                url(Robolectric.buildActivity(AboutUsActivity.class).setup().get()));
    }
}
