/*
 * Robolectric tests for the work guide detail page (WorkGuideDetailActivity): its tabs,
 * appointment, share, leave-word, online apply and company choice, collecting, and the login gate,
 * all against the replacement server. open() builds the page with fixed extras and hands it to
 * show(), which waits until the tab pager has an adapter and then calls idle(). tab() collects the
 * texts of one tab's fragment, started() waits for the next started activity, and server() reads
 * raw replies so stored state can be checked. The helpers share the current page through field a.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.consultation.LeaveWordConsultationActivity;
import com.lanneno.ecard.ui.activity.office.OfficeServiceActivity;
import com.lanneno.ecard.ui.activity.office.WorkGuideDetailActivity;
import com.lanneno.ecard.utils.CommPersonMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static com.lanneno.ecard.TestSupport.*;
import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkGuideTest {
    /**
     * Current guide page, read by every helper.
     */
    private Activity a;
    /**
     * Holds the intent started() finds. A lambda cannot assign a local variable, so the intent is
     * stored in a field instead.
     */
    private Intent n;

    @Before
    public void setUp() {
        StubServer.start();
    }

    private void open(long repoId, int subscribe) throws Exception {
        // canWebApplicate is fixed at 1. The subscribe flag comes from the caller: 0 in every test
        // here, so no appointment is expected when logged out.
        show(Robolectric.buildActivity(WorkGuideDetailActivity.class, new Intent().putExtra("repoId", repoId).putExtra("itemName", "事项")
                .putExtra("canWebApplicate", 1).putExtra("isSupportSubscribe", subscribe)).setup().get());
    }

    private void show(Activity guide) throws Exception {
        a = guide;
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_guide_detail)).getAdapter() != null);
        idle();
    }

    private List<String> tab(int i) {
        // Builds the fragment for tab i through the pager's adapter and collects the texts of its
        // view.
        return texts(((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_guide_detail)).getAdapter()).getItem(i).getView());
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private Intent started() throws Exception {
        // Each call consumes one started intent, so consecutive started() calls match consecutive
        // taps in order.
        waitFor(() -> (n = shadowOf(a).getNextStartedActivity()) != null);
        return n;
    }

    private static String server(String path) throws Exception {
        // The \A delimiter makes Scanner return the whole reply as one token. The base ends in
        // dsf/app/, so paths here start after app/.
        return new Scanner(new URL("http://portal.example/dsf/app/" + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test // from the personal section's list: four tabs with their own entries, appointment shown, share, leave word, online apply
    public void tabsShareLeaveWordApply() throws Exception {
        login(PERSON, PERSON_PASSWORD);
        // POSITION_ITEM 1 opens the personal section's list, and row 0 of that list opens the
        // guide page.
        show(listRow(Robolectric.buildActivity(OfficeServiceActivity.class, new Intent().putExtra("POSITION_ITEM", 1)).setup().get(), 0));
        // Counting with frequency checks that the item name appears exactly once in tab 0, not
        // repeated.
        assertEquals(1, Collections.frequency(tab(0), "事项名称: 户口迁移"));
        assertEquals(Arrays.asList("办理流程: 申请、受理、审核、办结"), tab(1));
        View order = a.findViewById(R.id.tv_online_oder);
        // Logged in and reached from the list, the appointment entry is both visible and enabled.
        // When logged out, loginGateResumesLeaveWord expects neither.
        assertTrue(order.isShown() && order.isEnabled());
        TabLayout tabs = a.findViewById(R.id.tb_guide_detail);
        assertEquals(4, tabs.getTabCount());
        assertTrue(texts(a).contains("办理时限: 5个工作日"));
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_guide_detail)).getCurrentItem());
        assertTrue(texts(a).contains("在本区有合法固定住所"));
        click(R.id.ll_share);
        // Share must start a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        click(R.id.iv_leave_word);
        // The leave-word page receives the same repoId, 101, that the guide shows.
        assertEquals(101L, started().getLongExtra("repoId", 0));
        click(R.id.tv_online_apply);
        // Online apply marks its source as the personal bind flow.
        assertEquals("ONLINE_BIND_PERSON", started().getStringExtra("ONLINE_BIND_SOURSE"));
    }

    @Test // the company choice gets the user's companies; an unbound user gets the bind mask
    public void companyChoiceAndBindMask() throws Exception {
        login(PERSON, PERSON_PASSWORD);
        open(101, 0);
        // Waits until the company picker has names, which come from the server after login.
        waitFor(() -> ((NumberPicker) a.findViewById(R.id.picker)).getDisplayedValues() != null);
        ((RadioButton) a.findViewById(R.id.rb_bsn)).setChecked(true);
        click(R.id.tv_sure_apply);
        assertEquals("姑苏示例贸易有限公司", ((BusinessListBean) started().getSerializableExtra("BUSINESS")).getQyName());
        // Rewrites the cached person record so bindCompany goes from "1" to "0". The next tap then
        // takes the unbound path and shows the bind mask instead of starting the apply page.
        CommPersonMsg.cacheCommPersonMsg(a, 1, CommPersonMsg.getPerosnMsg(a, 0).replace("\"bindCompany\":\"1\"", "\"bindCompany\":\"0\""), null);
        click(R.id.tv_sure_apply);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mask_sure).performClick();
        assertTrue(started().getBooleanExtra("add_bsn", false));
    }

    @Test // collect toggles on the server and on screen; with no detail (offline) a tap sends nothing
    public void collectToggles() throws Exception {
        login(PERSON, PERSON_PASSWORD);
        open(102, 0);
        // The first tap collects and the second uncollects. Each round checks the view tag, the
        // toast and the server's stored isCollected value against the same flag.
        for (String want : new String[]{"1", "0"}) {
            click(R.id.ll_collect);
            waitFor(() -> a.findViewById(R.id.ll_collect).getTag().equals(want.equals("1")));
            assertEquals(a.getString(want.equals("1") ? R.string.workguideactivity_collect : R.string.workguideactivity_collect_cancel), ShadowToast.getTextOfLatestToast());
            assertTrue(server("repertory/getDetail.do?repoId=102&userId=1").contains("\"isCollected\":" + want));
        }
        offline();
        // Offline, so this new page never gets its detail. The tap must leave the collect tag
        // unset.
        a = Robolectric.buildActivity(WorkGuideDetailActivity.class, new Intent().putExtra("repoId", 102L)).setup().get();
        click(R.id.ll_collect);
        assertNull(a.findViewById(R.id.ll_collect).getTag());
    }

    @Test // logged out, not subscribable: no appointment; leave word resumes after login, and the company choice then has the user's companies
    public void loginGateResumesLeaveWord() throws Exception {
        // Not logged in.
        open(101, 0);
        View order = a.findViewById(R.id.tv_online_oder);
        assertFalse(order.isShown() || order.isEnabled());
        click(R.id.iv_leave_word);
        // The login intent is kept and fed back as the request after the real login, so the page
        // resumes the leave-word action instead of starting over.
        Intent login = started();
        login(PERSON, PERSON_PASSWORD);
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(LeaveWordConsultationActivity.class.getName(), started().getComponent().getClassName());
        waitFor(() -> ((NumberPicker) a.findViewById(R.id.picker)).getDisplayedValues() != null);
        ((RadioButton) a.findViewById(R.id.rb_bsn)).setChecked(true);
        click(R.id.tv_sure_apply);
        assertEquals("姑苏示例贸易有限公司", ((BusinessListBean) started().getSerializableExtra("BUSINESS")).getQyName());
    }
}
