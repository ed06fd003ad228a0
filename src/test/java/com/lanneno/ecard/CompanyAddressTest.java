/*
 * Drives two screens under Robolectric against a stub server started before each test. One test
 * logs in, adds a bound company and renames an existing one through BindCompanyActivity, handing
 * each result back to BusinessListActivity, then checks the cached bound flag after an offline
 * visit. The other fills NewAddressActivity field by field, checking the toast each empty field
 * raises, and reads back the result intent.
 */
package com.lanneno.ecard;

import static android.app.Activity.*;
import static com.lanneno.ecard.TestSupport.*;
import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.NewAddressActivity;
import com.lanneno.ecard.ui.activity.user.*;
import com.lanneno.ecard.utils.CommPersonMsg;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CompanyAddressTest {
    @Before
    public void setUp() {
        StubServer.start();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns performClick's
     * result, or false when none matches.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the first NumberPicker found depth-first, or null; the loop stops descending once v
     * itself is a picker.
     */
    private static NumberPicker picker(View v) {
        for (int i = 0; !(v instanceof NumberPicker) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return v instanceof NumberPicker ? (NumberPicker) v : null;
    }

    // Saves the bind form, returns its result to the list and waits for the list to show the name.
    private static void save(Activity list, Activity bind, String name) throws Exception {
        type(bind, R.id.et_qy_name, name);
        bind.findViewById(R.id.btn_bind_submit).performClick();
        waitFor(bind::isFinishing);
        // Robolectric does not deliver results to the caller, so the code is asserted here and
        // handed over on the next line.
        assertEquals(RESULT_OK, shadowOf(bind).getResultCode());
        shadowOf(list).receiveResult(bind.getIntent(), RESULT_OK, null);
        waitFor(() -> texts(list).contains(name));
    }

    @Test
    public void boundCompaniesAddAndEdit() throws Exception {
        login(PERSON, PERSON_PASSWORD);
        Activity list = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_bind_list);
        // Waits until the list has an adapter before reading rows.
        waitFor(() -> lv.getAdapter() != null);
        assertTrue(texts(list).containsAll(Arrays.asList("姑苏示例贸易有限公司", "91320508MA1YYYYY1B")));
        list.findViewById(R.id.btn_add_bind).performClick();
        Activity bind = next(list);
        assertTrue(bind instanceof BindCompanyActivity);
        // Submitting with the fields empty must show the empty-form toast.
        bind.findViewById(R.id.btn_bind_submit).performClick();
        assertEquals(bind.getString(R.string.bindcompanyactivity_empty), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_xy_num, "91320508MA1ZZZZZ2C");
        type(bind, R.id.et_fr_name, "王五");
        type(bind, R.id.et_fr_phone, "13800000003");
        save(list, bind, "新绑企业");
        // One seeded company plus the new one.
        assertEquals(2, lv.getAdapter().getCount());
        // Tapping the first row opens the form prefilled with that company's credit code.
        lv.getAdapter().getView(0, null, lv).performClick();
        bind = next(list);
        assertEquals("91320508MA1YYYYY1B", ((EditText) bind.findViewById(R.id.et_xy_num)).getText().toString());
        save(list, bind, "改名企业");
        // The rename replaces the old entry; the count stays at 2.
        assertFalse(texts(list).contains("姑苏示例贸易有限公司"));
        assertEquals(2, lv.getAdapter().getCount());
        list.finish();
        // Leaving the list reports RESULT_OK to its caller.
        assertEquals(RESULT_OK, shadowOf(list).getResultCode());
        offline(); // leaving before the list arrives keeps the cached bound status and reports it
        list = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        list.finish();
        assertEquals(RESULT_OK, shadowOf(list).getResultCode());
        // "1" is the bound-company value held in the cached user.
        assertEquals("1", CommPersonMsg.getUserBean(list).getBindCompany());
    }

    // Each empty required field stops the save with its hint; the application page (10002) gets the picked 江苏省 address back.
    @Test
    public void addressEditorRequiresFieldsAndReturnsAddress() throws Exception {
        Activity a = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent().putExtra("choiceAddress", 10002)).setup().get();
        // Each pair is the toast expected from the next save and the field to fill afterwards; 0
        // marks the area picker.
        int[][] steps = {{R.string.hint_receiver, R.id.et_user1}, {R.string.hint_contact_information, R.id.et_phone1},
                {R.string.choice_area, 0}, {R.string.detailed_input_address, R.id.et_detail_area1}};
        for (int[] s : steps) {
            a.findViewById(R.id.btn_save).performClick();
            assertEquals(a.getString(s[0]), ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            // Fills the field so the next save moves past it.
            if (s[1] != 0) type(a, s[1], "x1");
            else {
                a.findViewById(R.id.rl_choice_area).performClick();
                // The dialog's decor view is searched for its picker and its confirm button.
                View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                // Selects the province by finding its index among the picker's displayed values.
                picker(d).setValue(Arrays.asList(picker(d).getDisplayedValues()).indexOf("江苏省"));
                assertTrue(click(d, "确定"));
            }
        }
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The address joins province, city, county and the detail text.
        assertEquals(Arrays.asList("x1", "x1", "江苏省苏州市姑苏区x1", "江苏省", "苏州市", "姑苏区"), Arrays.asList(
                r.getStringExtra("name"), r.getStringExtra("phone"), r.getStringExtra("address"),
                r.getStringExtra("province"), r.getStringExtra("city"), r.getStringExtra("county")));
        // Opening with prefilled extras and saving at once returns RESULT_OK without a result
        // intent.
        a = Robolectric.buildActivity(NewAddressActivity.class, new Intent().putExtra("name", "n").putExtra("phone", "p")
                .putExtra("area", "a").putExtra("detailArea", "d")).setup().get();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }
}
