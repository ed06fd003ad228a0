/*
 * Robolectric tests for registration: the single-page form with an SMS code, its check order, the
 * two-tab form with image codes for persons and enterprises, and the ID number rules. Forms are
 * filled through fill, codes are read from the page's private fields by reflection, and click
 * returns the toast a button produces. A registration counts as done when the page finishes and a
 * fresh login returns the expected user fields.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lanneno.ecard.fragment.beipiao.RegisterFRFragment;
import com.lanneno.ecard.fragment.beipiao.RegisterZRRFragment;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.login.Register2Activity;
import com.lanneno.ecard.ui.activity.login.RegisterActivity;
import com.lanneno.ecard.utils.CodeNumberUtils;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IdcardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.lanneno.ecard.stubserver.AppStart.idle;
import static com.lanneno.ecard.stubserver.AppStart.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * An 18-digit ID number that passes validation, with X as its check character; it is the final
     * ID value in the order test and is used by every form here.
     */
    static final String ID = "32050219850612001X";

    @Before
    public void setUp() {
        StubServer.start();
    }

    /**
     * Takes id and value pairs: an EditText gets the text, any other view is cast to CheckBox and
     * checked, its value ignored (null by convention); an odd-length array throws on the missing
     * value.
     */
    private static void fill(View root, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            View v = root.findViewById((Integer) idText[i]);
            if (v instanceof EditText) ((EditText) v).setText((String) idText[i + 1]);
            else ((CheckBox) v).setChecked(true);
        }
    }

    /**
     * Reads a field declared on the object's own class, not an inherited one, with access checks
     * turned off.
     */
    private static Object field(Object o, String n) throws Exception {
        Field f = o.getClass().getDeclaredField(n);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Resets first so the wait ends only on a toast this click produces, then returns its text.
     */
    private static String click(View b) throws Exception {
        ShadowToast.reset();
        b.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    // SMS code, form, submit: the server holds the user, the page closes.
    @Test
    public void registersWithSmsCode() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        fill(root, R.id.et_username, "lisi2024", R.id.et_user_psw, "abc123", R.id.et_sure_user_psw, "abc123",
                R.id.et_name, "李四", R.id.et_idcard, ID, R.id.et_phone, "13900000009", R.id.cb_apply_protocol, null);
        a.findViewById(R.id.tv_send_validate_code).performClick();
        // The SMS code arrives in the page's mCode field once the request returns, and the field
        // is polled until set.
        waitFor(() -> field(a, "mCode") != null);
        // Quote characters are stripped from the stored code before it is typed.
        fill(root, R.id.et_code, field(a, "mCode").toString().replace("\"", ""));
        assertEquals("注册成功", click(a.findViewById(R.id.btn_login)));
        assertTrue(a.isFinishing());
        TestSupport.login("lisi2024", "abc123");
        // A new login loads the user, whose real name must match the one registered.
        assertEquals("李四", CommPersonMsg.getUserBean(a).getRealName());
    }

    // Each step fills one field more: the first failing check's message, last the server's refusal.
    @Test
    public void registerChecksRunInOrder() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds the field to set, its value and the expected toast (string resource or
        // literal). Fields build up across steps, so each message is the first check still
        // failing: empty, abc12 and a 17-letter name give one username message, 1abcdef a
        // different one. The ID's validity is checked only after the phone, so the bad ID first
        // passes as merely present.
        Object[][] steps = {{R.id.et_username, "", R.string.registeractivity_et_username},
                {R.id.et_username, "abc12", R.string.registeractivity_et_username},
                {R.id.et_username, "abcdefghijklmnopq", R.string.registeractivity_et_username},
                {R.id.et_username, "1abcdef", R.string.registeractivity_et_username_with_letter},
                {R.id.et_username, "abc123", R.string.registeractivity_et_psw},
                {R.id.et_user_psw, "12345", R.string.leavewordconsultationactivity_psw1},
                {R.id.et_user_psw, "123456", R.string.registeractivity_et_sure_psw},
                {R.id.et_sure_user_psw, "1234567", R.string.leavewordconsultationactivity_psw2},
                {R.id.et_sure_user_psw, "123456", R.string.registeractivity_et_name},
                {R.id.et_name, "李四", R.string.registeractivity_et_idcard},
                {R.id.et_idcard, "320502198506120011", R.string.registeractivity_et_phone},
                {R.id.et_phone, "12345678901", R.string.forgetpasswordactivity_right_phone},
                {R.id.et_phone, "13900000009", R.string.leavewordconsultationactivity_idcard},
                {R.id.et_idcard, ID, R.string.registeractivity_register_ptotocal},
                {R.id.cb_apply_protocol, null, R.string.registeractivity_et_code},
                {R.id.et_code, "0000", "验证码错误!"}};
        for (Object[] s : steps) {
            fill(a.getWindow().getDecorView(), s[0], s[1]);
            String want = s[2] instanceof Integer ? a.getString((Integer) s[2]) : (String) s[2];
            // The value serves as the assertion message, to tell failing steps apart; a null value
            // prints as null.
            assertEquals(s[1] + "", want, click(a.findViewById(R.id.btn_login)));
        }
    }

    /**
     * The two-tab page under test, set by each test before page is called.
     */
    private Register2Activity r2;

    /**
     * Returns the first added fragment of the class, or null if none is added.
     */
    private Fragment page(Class<?> c) {
        for (Fragment f : r2.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        return null;
    }

    // Person tab: a wrong image code keeps the image, shows the message; the right one (any case) registers.
    @Test
    public void register2PersonWithImageCode() throws Exception {
        r2 = Robolectric.buildActivity(Register2Activity.class).setup().get();
        // Lets the pager attach its fragments before they are looked up.
        idle();
        Fragment f = page(RegisterZRRFragment.class);
        View v = f.getView();
        fill(v, R.id.et_phone, "13900000008", R.id.et_user_psw, "abc123", R.id.et_sure_user_psw, "abc123",
                R.id.et_name, "王五", R.id.et_idcard, ID, R.id.cb_apply_protocol, null, R.id.et_code, "@@@@");
        ImageView img = (ImageView) v.findViewById(R.id.img_code);
        // Kept to prove that a wrong code leaves the image unchanged.
        Object shown = img.getDrawable();
        assertEquals(r2.getString(R.string.forgetpasswordactivity_right_code), click(v.findViewById(R.id.btn_login)));
        assertSame(shown, img.getDrawable());
        // The image's code is read from the fragment's CodeNumberUtils and typed in lower case,
        // showing the comparison ignores case.
        fill(v, R.id.et_code, ((CodeNumberUtils) field(f, "codeUtils")).getCode().toLowerCase());
        assertEquals("注册成功", click(v.findViewById(R.id.btn_login)));
        assertTrue(r2.isFinishing());
        TestSupport.login("13900000008", "abc123");
        // A person registered here logs in with user type gr.
        assertEquals("gr", CommPersonMsg.getUserBean(r2).getUserType());
    }

    // Enterprise tab: tabs and pages follow each other; the form registers a company.
    @Test
    public void register2EnterpriseTab() throws Exception {
        r2 = Robolectric.buildActivity(Register2Activity.class).setup().get();
        idle();
        ViewPager pager = (ViewPager) r2.findViewById(R.id.vp_zhuce);
        // Clicking the enterprise radio moves the pager to page 1; moving the pager back and forth
        // checks the matching radio.
        r2.findViewById(R.id.rb_fr).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) r2.findViewById(R.id.rb_zrr)).isChecked());
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) r2.findViewById(R.id.rb_fr)).isChecked());
        Fragment f = page(RegisterFRFragment.class);
        View v = f.getView();
        // The enterprise code is typed in its original case.
        fill(v, R.id.et_phone, "13900000007", R.id.et_user_psw, "abc123", R.id.et_sure_user_psw, "abc123",
                R.id.et_jigou_name, "姑苏商行", R.id.et_zhengzhao_id, "91320500MA1X", R.id.et_faren, "赵六",
                R.id.et_faren_id, ID, R.id.cb_apply_protocol, null,
                R.id.et_code, ((CodeNumberUtils) field(f, "codeUtils")).getCode());
        assertEquals("注册成功", click(v.findViewById(R.id.btn_login)));
        TestSupport.login("13900000007", "abc123");
        assertEquals("姑苏商行", CommPersonMsg.getUserBean(r2).getCompanyName());
    }

    // 15 digits with a real date; 18 with a real past date and MOD 11-2 check digit.
    @Test
    public void idcardRules() {
        // A lower-case x is accepted as the check character, and the 15-digit form with date
        // 850612 is valid.
        assertTrue(IdcardUtils.isValidatedAllIdcard("32050219850612001x"));
        assertTrue(IdcardUtils.isValidatedAllIdcard("320502850612001"));
        // Rejected in turn: wrong check digit, 30 February, a future 2099 birth date, 17 digits,
        // month 13 in the 15-digit form, and a letter in the 15-digit form.
        String[] bad = {"320502198506120011", "320502198502300013", "320502209901010014", "32050219850612001",
                "320502851312001", "32050285061200A"};
        for (String id : bad) assertFalse(id, IdcardUtils.isValidatedAllIdcard(id));
    }
}
