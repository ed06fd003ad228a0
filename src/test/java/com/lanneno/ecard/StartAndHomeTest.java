/*
 * Robolectric tests for the welcome guide, the first-run area choice and the home screen, run
 * against a replacement server that is started before each test. home() builds MainActivity and
 * then blocks until the department grid has an adapter, which the tests treat as the sign that
 * home data has arrived. grid, menu, click and to all read the shared field main, so home() must
 * run before any of them. click and to turn a tap into the intent it started, or into that
 * intent's short class name, which the assertions compare.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanneno.ecard.stubserver.AppStart;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.MainActivity;
import com.lanneno.ecard.ui.activity.login.WelcomeActivity;
import com.lanneno.ecard.ui.view.InitGuideDialog;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * Current MainActivity, set by home(). click() reads started activities from this activity's
     * shadow, so taps that start activities from any other activity are not seen there.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Started before every test so the app's requests get replies from the replacement server.
        StubServer.start();
    }

    private void home() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the department grid is waited for. The personal and business grid counts are
        // asserted right after home() returns, so those grids must be filled by then too.
        AppStart.waitFor(() -> grid(R.id.rv_dept_service).getAdapter() != null);
    }

    private RecyclerView grid(int id) {
        return (RecyclerView) main.findViewById(id);
    }

    private Intent click(View v) {
        v.performClick();
        // Robolectric hands back and removes the oldest queued started intent, or null if none is
        // queued. A tap that starts nothing therefore makes to() throw a NullPointerException.
        return shadowOf(main).getNextStartedActivity();
    }

    private String to(View v) {
        // The short class name is relative to the app package, so it begins with a dot, for
        // example ".ui.activity.login.LoginActivity".
        return click(v).getComponent().getShortClassName();
    }

    private View menu(int i) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // depends on menu rows 0 to 3 all being bound.
        return grid(R.id.rv_menu).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test // application init, three guide pages with the button on the last, into the main screen
    public void guideIntoMain() {
        // Application startup must already have set the default host and initialised the image
        // loader before any activity is built.
        assertEquals("http://service.example/", HttpClient.getBaseUrl());
        assertTrue(ImageLoader.getInstance().isInited());
        Activity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager vp = (ViewPager) w.findViewById(R.id.vp_welcome_page);
        View go = w.findViewById(R.id.btn_come_in);
        assertEquals(3, vp.getAdapter().getCount());
        // On page index 1 the enter button is hidden. Page index 2 is the last of the three pages,
        // and the button is tapped there.
        vp.setCurrentItem(1);
        assertFalse(go.isShown());
        vp.setCurrentItem(2);
        go.performClick();
        assertTrue(AppStart.next(w) instanceof MainActivity);
        assertTrue(w.isFinishing());
    }

    @Test // first run: guide dialog, area list, chosen area's label and host; label reopens the list; cached on next start
    public void areaChoice() throws Exception {
        home();
        // On first run, building MainActivity shows the guide dialog. Tapping its confirm button
        // opens the area picker.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof InitGuideDialog && d.isShowing());
        d.findViewById(R.id.btn_guide_sure).performClick();
        Activity pick = AppStart.next(main);
        ListView lv = (ListView) pick.findViewById(R.id.lv_area);
        AppStart.waitFor(() -> lv.getAdapter() != null);
        // Taps position 1 (id 1), the second row of the area list. The assertions below expect
        // that row to be 吴中区.
        lv.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Robolectric does not deliver activity results on its own. The picker's intent is passed
        // as the request so the shadow can find the matching request code. The data is null, so
        // MainActivity must learn the chosen area from somewhere other than the result intent.
        shadowOf(main).receiveResult(pick.getIntent(), Activity.RESULT_OK, null);
        TextView label = (TextView) main.findViewById(R.id.tv_area_choice);
        assertEquals("吴中区", label.getText().toString());
        // The base URL switches to the chosen area's link, with a trailing slash.
        assertEquals("http://portal.example/wz/", HttpClient.getBaseUrl());
        assertFalse(d.isShowing());
        assertEquals(".ui.activity.ChoseAddressActivity", to(label));
        // A freshly built MainActivity shows the same label without a new pick, so the area choice
        // is stored beyond the first activity instance.
        home();
        assertEquals("吴中区", ((TextView) main.findViewById(R.id.tv_area_choice)).getText().toString());
    }

    @Test // grids with the 委办局 entry, refresh, menu buttons (two login-gated), banner, search bar, more links, title bar
    public void homePage() throws Exception {
        home();
        assertEquals(4, grid(R.id.rv_personal_service).getAdapter().getItemCount());
        assertEquals(3, grid(R.id.rv_business_service).getAdapter().getItemCount());
        SwipeRefreshLayout sr = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh);
        // setRefreshing(true) does not call the listener. The private listener field is read by
        // reflection and onRefresh() is called directly, the same call a pull-down gesture
        // triggers.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(sr)).onRefresh();
        assertTrue(sr.isRefreshing());
        AppStart.waitFor(() -> !sr.isRefreshing());
        // After the refresh the department grid holds 5 items, the 委办局 entry included. The child
        // count checks that all 5 are laid out, not just counted by the adapter.
        assertEquals(5, grid(R.id.rv_dept_service).getAdapter().getItemCount());
        assertEquals(5, grid(R.id.rv_dept_service).getChildCount()); // every row laid out, 委办局 included
        // No user is logged in here, so menu 0 leads to login.
        assertEquals(".ui.activity.login.LoginActivity", to(menu(0)));
        // Menu 3 also starts login. Its intent is fed back with RESULT_OK, and the screen then
        // continues to the page the user originally tapped.
        shadowOf(main).receiveResult(click(menu(3)), Activity.RESULT_OK, null);
        assertEquals(".ui.activity.MyWantCommentActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        assertEquals(".ui.activity.beipiao.MyWantDoActivity", to(menu(1)));
        assertEquals(".ui.activity.beipiao.ComplainIdeaActivity", to(menu(2)));
        // The banner's first child is its pager, and that pager's first child is the first banner
        // page.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_guide_content)).getChildAt(0);
        assertEquals("tzgg", click(banner.getChildAt(0)).getStringExtra("type"));
        assertEquals(".ui.activity.office.SearchActivity", to(((ViewGroup) main.findViewById(R.id.search_view)).getChildAt(1)));
        // The personal section's "more" link sends POSITION_ITEM 1. The same extra and value open
        // that section's list in WorkGuideTest.
        assertEquals(1, click(main.findViewById(R.id.ll_look_many_personal)).getIntExtra("POSITION_ITEM", -1));
        assertEquals(".ui.SecondDeptActivity", to(main.findViewById(R.id.ll_wbj)));
        View sv = main.findViewById(R.id.sv_scroll), bar = main.findViewById(R.id.rl_title_bar);
        // At a scroll of 100 the title bar's background is no longer a ColorDrawable. Back at 50
        // it is a ColorDrawable with color 0, which is fully transparent.
        sv.scrollTo(0, 100);
        assertFalse(bar.getBackground() instanceof ColorDrawable);
        sv.scrollTo(0, 50);
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getColor());
    }
}
