/*
 * Exercises the consultation tab of MainActivity under Robolectric with the stub server. setUp
 * opens the tab and waits for 14 rows; the tests check which screens the ask buttons start before
 * and after login, and that refresh and load-more leave the row count at 14.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanneno.ecard.fragment.ConsultationAskFragment;
import com.lanneno.ecard.stubserver.AppStart;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {
    private MainActivity main;
    private ListView lv;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_main_consultation)).setChecked(true);
        // Blocks until 14 data rows are shown.
        AppStart.waitFor(() -> rows() == 14);
    }

    /**
     * Looks the list up afresh on each call and keeps it in lv; gives -1 while it is not in the
     * layout and leaves footer views out of the count.
     */
    private int rows() {
        lv = (ListView) main.findViewById(R.id.lv_consultation_list);
        return lv == null ? -1 : lv.getCount() - lv.getFooterViewsCount();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        // Returns the Intent of the activity the click started, or null if none.
        return shadowOf(main).getNextStartedActivity();
    }

    private String name(Intent i) {
        // A name relative to the package, such as ".ui.activity.login.LoginActivity".
        return i.getComponent().getShortClassName();
    }

    @Test // the tab lists the consultations, hides the empty view; ask and leave-word ask for login first, then each opens its own page
    public void listAndGatedButtons() throws Exception {
        assertFalse(main.findViewById(R.id.rl_no_content).isShown());
        assertTrue(lv.isShown() && !main.findViewById(R.id.rv_menu).isShown());
        ((RadioButton) main.findViewById(R.id.rb_main_home)).setChecked(true);
        AppStart.idle();
        assertTrue(!lv.isShown() && main.findViewById(R.id.rv_menu).isShown());
        Intent login = click(R.id.iv_instant_consultation);
        assertEquals(".ui.activity.login.LoginActivity", name(login));
        // Returning RESULT_OK from login must open the page the tap asked for.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(".ui.activity.consultation.InstantConsultationDeptChoiceActivity", name(shadowOf(main).getNextStartedActivity()));
        shadowOf(main).receiveResult(click(R.id.iv_leave_consultation), Activity.RESULT_OK, null);
        assertEquals(".ui.activity.consultation.LeaveWordConsultationActivity", name(shadowOf(main).getNextStartedActivity()));
        TestSupport.login(TestSupport.PERSON, TestSupport.PERSON_PASSWORD);
        // Once logged in, the button opens its page directly without the login step.
        assertEquals(".ui.activity.consultation.InstantConsultationDeptChoiceActivity", name(click(R.id.iv_instant_consultation)));
        assertEquals("consulatation", click(R.id.iv_leave_consultation).getStringExtra("my_want_waht"));
    }

    @Test // refresh asks rows 1..30 again and replaces; load-more asks from start+1 and appends without repeats
    public void pagingWindows() throws Exception {
        // One-element array, so the anonymous observer can increment it.
        int[] n = {0};
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                n[0]++;
            }
        });
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it to start
        // a refresh without a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(lv.getParent())).onRefresh();
        // The first change notification marks the refresh response as applied.
        AppStart.waitFor(() -> n[0] == 1);
        // Still 14 rows: the refreshed rows replaced the old ones instead of being appended.
        assertEquals(14, rows());
        ((ConsultationAskFragment) main.getSupportFragmentManager().findFragmentByTag("consultation")
                .getChildFragmentManager().getFragments().get(0)).loadMore();
        // Load-more also notifies once; 14 rows afterwards means no row was added twice.
        AppStart.waitFor(() -> n[0] == 2);
        assertEquals(14, rows());
    }
}
