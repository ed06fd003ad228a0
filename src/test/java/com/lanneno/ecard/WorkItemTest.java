/*
 * Robolectric tests for the work item pages, run against the replacement server. Covered: query by
 * code and its timeline, the placeholder for unknown codes, taps made while no detail has come,
 * complaint, star rating, and withdraw. detail() builds a MyWorkItemBean from a small JSON text
 * and opens WorkItemDetailActivity. open() additionally waits until the item name is shown.
 * query() opens the result page for a code. server() reads raw replies so the stored state can be
 * asserted. All helpers act on the shared field a.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanneno.ecard.http.mvp.model.MyWorkItemBean;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.MyWantCommentActivity;
import com.lanneno.ecard.ui.activity.RunAQuerySearchResultActivity;
import com.lanneno.ecard.ui.activity.office.SearchActivity;
import com.lanneno.ecard.ui.activity.office.WorkItemDetailActivity;
import com.lanneno.fk.comlib.base.other.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkItemTest {
    private Activity a;

    @Before
    public void setUp() {
        StubServer.start();
    }

    private Activity detail(String id, String state) {
        // examineCode is "SZ2024010" followed by the id without its first character, so id "1001"
        // gives SZ2024010001, the code searched in queryShowsItemAndTimeline.
        MyWorkItemBean b = GsonUtils.json2Class("{id:" + id + ",state:" + state + ",examineCode:SZ2024010" + id.substring(1) + "}", MyWorkItemBean.class);
        // Sets a itself, so detail() on its own switches the current page without waiting for the
        // server.
        return a = Robolectric.buildActivity(WorkItemDetailActivity.class, new Intent().putExtra("workBean", b)).setup().get();
    }

    private void open(String id, String state) throws Exception {
        shown(detail(id, state));
    }

    private void shown(Activity item) throws Exception {
        a = item;
        // Text in the item name field marks that the detail reply has been applied.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_office_item)).length() > 0);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private void star(int n) {
        ((ViewGroup) a.findViewById(R.id.ratingbar)).getChildAt(n - 1).performClick();
    }

    private void query(String code) {
        a = Robolectric.buildActivity(RunAQuerySearchResultActivity.class, new Intent().putExtra("workCode", code)).setup().get();
    }

    private static String server(String path) throws Exception {
        // The base ends in dsf/ only, so paths under the app's API include app/ themselves.
        return new Scanner(new URL("http://portal.example/dsf/" + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test // from the search page: an empty code only hints; the result shows the item and its timeline
    public void queryShowsItemAndTimeline() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_search).performClick();
        // An empty code gives the hint toast and starts no page.
        assertEquals(search.getString(R.string.searchactivity_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("SZ2024010001");
        search.findViewById(R.id.btn_search).performClick();
        a = next(search);
        // Three timeline rows are expected for this item: 申请, 受理 and 办结.
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.ll_item_flow)).getChildCount() == 3);
        assertTrue(texts(a).containsAll(Arrays.asList("公安分局", "户口迁移", "SZ2024010001", "张三", "已办结", "申请", "受理", "办结")));
    }

    @Test // an unknown code: the server's refusal leaves only the placeholder
    public void unknownCodeShowsPlaceholder() throws Exception {
        query("XX");
        waitFor(() -> a.findViewById(R.id.ll_default_icon).isShown());
        // For a refused code, both the data area and the complaint entry stay hidden.
        assertFalse(a.findViewById(R.id.ll_show_data).isShown() || a.findViewById(R.id.rl_my_complain).isShown());
    }

    @Test // offline, so no detail comes: the query result hides its complaint entry; complaint and withdraw taps start nothing
    public void tapsWithoutDetailStartNothing() throws Exception {
        // Set before any page is built, so neither the query nor the detail below gets a reply.
        TestSupport.offline();
        query("SZ2024010001");
        assertFalse(a.findViewById(R.id.rl_my_complain).isShown());
        click(R.id.iv_want_compalin);
        assertNull(shadowOf(a).getNextStartedActivity());
        // No wait here: offline, the detail never arrives. The withdraw and complaint taps must
        // start nothing and must leave the page open.
        detail("1002", "预审中");
        click(R.id.img_i_back);
        click(R.id.iv_want_compalin);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test // from the user's work list: complaint tied to the work, then 1 star needs a reason, server holds the rating
    public void complainAndRateOneStarWithReason() throws Exception {
        TestSupport.login(TestSupport.PERSON, TestSupport.PERSON_PASSWORD);
        // Row 0 of the user's work list is item 1001, which belongs to repoId 101, as the
        // complaint check below shows.
        shown(TestSupport.listRow(Robolectric.buildActivity(MyWantCommentActivity.class).setup().get(), 0));
        click(R.id.iv_want_compalin);
        Activity complain = next(a);
        ((EditText) complain.findViewById(R.id.et_leave_title)).setText("办理慢");
        ((EditText) complain.findViewById(R.id.et_leave_content)).setText("等了很久");
        complain.findViewById(R.id.btn_leave_submit).performClick();
        waitFor(complain::isFinishing);
        String c = server("consult/list.do?type=1&userId=1");
        // The server reply is used as the failure message, so a failed check shows what was
        // stored.
        assertTrue(c, c.contains("\"repoId\":\"101\"") && c.contains("\"onlineApplyId\":\"1001\""));
        click(R.id.img_i_evaluate);
        star(1);
        click(R.id.tv_sure_comment);
        // One star with an empty reason is refused with a toast and nothing is sent. The second
        // tap, with a reason, goes through.
        assertEquals("请说明原因", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_unhappy_reason)).setText("太慢");
        click(R.id.tv_sure_comment);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String w = server("app/examine/getDetail.do?examineId=1001");
        // The server must mark the item rated, with avgStar "1" and the reason text stored.
        assertTrue(w, w.contains("\"isAppraised\":1") && w.contains("\"avgStar\":\"1\"") && w.contains("太慢"));
    }

    @Test // star N is level N with its label; only level 1 shows the reason box
    public void starToLevelAndReasonBox() throws Exception {
        open("1001", "已办结");
        int[] labels = {R.string.mywantcommentactivity_very_dissatisfied, R.string.mywantcommentactivity_dissatisfied,
                R.string.mywantcommentactivity_basic_satisfied, R.string.mywantcommentactivity_satisfied, R.string.mywantcommentactivity_very_satisfied};
        TextView level = a.findViewById(R.id.tv_satisfied_level);
        for (int n = 1; n <= 5; n++) {
            star(n);
            // The tag must be the boxed Integer n, because assertEquals compares it as an object
            // with the int n.
            assertEquals(n, level.getTag());
            assertEquals(a.getString(labels[n - 1]), level.getText().toString());
            // Only level 1 shows the reason box. Levels 2 to 5 hide it with GONE.
            assertEquals(n == 1 ? View.VISIBLE : View.GONE, a.findViewById(R.id.ll_very_unhappy).getVisibility());
        }
    }

    @Test // withdraw shows only in pre-review, and a failed detail turns it off; the server's refusal reaches the screen
    public void withdrawOnlyInPreReview() throws Exception {
        open("1001", "已办结");
        // A finished item gets no withdraw button at all.
        assertEquals(View.GONE, a.findViewById(R.id.img_i_back).getVisibility());
        detail("1099", "预审中");
        // Id 1099 is unknown to the server, so the failed detail disables withdraw.
        waitFor(() -> !a.findViewById(R.id.img_i_back).isEnabled());
        open("1001", "预审中");
        click(R.id.img_i_back);
        // Locally 1001 is in pre-review, but the server refuses the withdraw, and the refusal text
        // is shown while the page stays open.
        waitFor(() -> "只有预审中的办件可以撤回!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        open("1002", "预审中");
        click(R.id.img_i_back);
        // Item 1002 can be withdrawn: the page closes and the server records 已撤回.
        waitFor(a::isFinishing);
        assertTrue(server("app/examine/getDetail.do?examineId=1002").contains("已撤回"));
    }
}
