/*
 * Robolectric tests for the user's parcel page, which a logged-in person reaches from a row on the
 * 我的 tab. setUp starts the stub server, logs in and opens that page into kd, which both tests then
 * drive. The first test opens the send form, passes its two validation toasts, picks a courier on
 * a child page and saves, then feeds the form's result back so the list reloads. The second
 * switches to the second tab and opens a row's tracking detail. Child pages are taken with next
 * and results are returned with back, so calls must follow the real launch order.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.user.UserKuaiDiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpressTest {
    /**
     * Parcel page opened again by setUp before each test; the instanceof check there guarantees
     * the later view lookups run on the expected activity.
     */
    private Activity kd;

    @Before
    public void setUp() throws Exception {
        // Started before the login and the row click, which come after it, so those steps have the
        // stub to answer.
        StubServer.start();
        TestSupport.login(TestSupport.PERSON, TestSupport.PERSON_PASSWORD);
        kd = TestSupport.mineRow(R.id.tv_mine_express);
        assertTrue(kd instanceof UserKuaiDiActivity);
    }

    /**
     * Looks the list up by id and returns it only once its adapter holds at least one row, so
     * callers can build row 0 straight away.
     */
    private ListView list(Activity a, int id) throws Exception {
        ListView lv = (ListView) a.findViewById(id);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    /**
     * Sends from's result code and result intent to to's onActivityResult; from.getIntent()
     * identifies the request to started, so this must run after from has set its result.
     */
    private static void back(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    // The to-send row's button opens the send form; after saving, the same list kind reloads.
    @Test
    public void writeSendInfoThenToSendListReloads() throws Exception {
        ListView lv = list(kd, R.id.lv_email_list);
        // Row 0 is built directly from the adapter rather than read from a laid-out child, so the
        // check does not depend on the ListView having measured its rows.
        TextView button = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_type);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("寄送材料", button.getText().toString());
        button.performClick();
        Activity w = next(kd);
        // Saving with fields missing shows the checks run in order: the tracking number is checked
        // first, and once it is filled the courier is checked.
        w.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.et_kuaidi_code)).setText("SF1000");
        w.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.rl_choice_unit).performClick();
        Activity c = next(w);
        // Position 1 with id 1 picks the second courier; its name must come back onto the form
        // once the picker's result is delivered.
        list(c, R.id.lv_kuaidi_company).performItemClick(null, 1, 1);
        back(w, c);
        assertEquals("顺丰速运", ((TextView) w.findViewById(R.id.et_kuaidi_unit)).getText().toString());
        w.findViewById(R.id.btn_save).performClick();
        // The form finishes asynchronously after save, so its result is read only once isFinishing
        // is true.
        waitFor(w::isFinishing);
        back(kd, w);
        // The reload leaves the to-send list empty, which shows as the rl_no_content sibling in
        // the list's parent; the toast is checked after that wait so it is the one from this save.
        View empty = ((View) lv.getParent()).findViewById(R.id.rl_no_content);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // A sent parcel's row opens its tracking detail with the courier's events.
    @Test
    public void trackingDetailShowsCourierEvents() throws Exception {
        ((TabLayout) kd.findViewById(R.id.tl_kuaidi)).getTabAt(1).select();
        // Selecting tab 1 must also move the pager to page 1, which shows the tab and pager are
        // linked.
        assertEquals(1, ((ViewPager) kd.findViewById(R.id.vp_kuaidi)).getCurrentItem());
        ListView lv = list(kd, R.id.lv_kuaidi_list);
        // Row 0's button on the sent list opens the tracking detail.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_type).performClick();
        Activity d = next(kd);
        // The detail counts as loaded once its flow layout holds three event views.
        waitFor(() -> ((LinearLayout) d.findViewById(R.id.ll_wuliu_flow)).getChildCount() == 3);
        // Both codes and the final event with its time must be among the texts the detail page
        // shows.
        assertTrue(texts(d).containsAll(Arrays.asList("SZ2024010001", "EA000000001CN", "已签收，签收人：本人", "2024-01-16 10:00:00")));
    }
}
