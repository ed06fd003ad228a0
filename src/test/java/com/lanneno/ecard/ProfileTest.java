/*
 * Robolectric tests for the user's own pages reached from the 我的 tab: the person and enterprise
 * info pages, the profile editor and the real-name check. start logs in and opens a row,
 * remembering the credentials so serverUser can log in again over HTTP and read what the stub
 * server now stores. Changes are checked twice: first by waiting until the locally cached user
 * JSON contains the new value, then against the server's copy. uploadHead replaces the photo
 * picker and crop steps by delivering a crop result directly.
 */
package com.lanneno.ecard;

import static android.app.Activity.*;
import static com.lanneno.ecard.TestSupport.*;
import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;
import android.net.Uri;

import com.google.gson.*;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.*;
import com.lanneno.ecard.ui.activity.user.*;
import com.lanneno.ecard.utils.*;
import com.yalantis.ucrop.UCrop;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() {
        StubServer.start();
    }

    /**
     * Credentials from the last start call, reused by serverUser.
     */
    private String name, pw;

    /**
     * Logs in with n and p, keeps them in the fields and opens the given 我的 row.
     */
    private Activity start(int mineRow, String n, String p) throws Exception {
        login(name = n, pw = p);
        return mineRow(mineRow);
    }

    /**
     * Calls the login endpoint with the saved credentials and reads the whole body, since the \A
     * delimiter makes Scanner return it as one token; returns its result object, the user as the
     * server now holds it.
     */
    private JsonObject serverUser() throws Exception {
        String s = new Scanner(new URL("http://service.example/dsf/app/user/login.do?loginName=" + name + "&password=" + pw)
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        return JsonParser.parseString(s).getAsJsonObject().getAsJsonObject("result");
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Waits until the cached user JSON returned for 0 contains the given text, meaning the page
     * has stored the updated user.
     */
    private static void waitUser(Activity a, String field) throws Exception {
        waitFor(() -> CommPersonMsg.getPerosnMsg(a, 0).contains(field));
    }

    // Head click opens the picker for the code; the crop step's output is uploaded and the server serves it back.
    private void uploadHead(Activity a, int clickId, int code) throws Exception {
        click(a, clickId);
        // The click must start the picker for a result with the caller's request code.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", pick.intent.getComponent().getClassName());
        assertEquals(code, pick.requestCode);
        File crop = File.createTempFile("crop", ".png");
        Files.write(crop.toPath(), new byte[]{1, 2, 3});
        // The picker and cropper are skipped: a crop result carrying a temp file's URI goes
        // straight to onActivityResult.
        shadowOf(a).callOnActivityResult(UCrop.REQUEST_CROP, RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(crop)));
        // The upload counts as done once the cached user mentions the crop file's name.
        waitUser(a, crop.getName());
        // The server's headPicUrl must serve back exactly the three bytes written.
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(serverUser().get("headPicUrl").getAsString()).openStream().readAllBytes());
    }

    @Test
    public void personPageShowsUploadsHeadAndLogsOut() throws Exception {
        Activity a = start(R.id.tv_mine_info, PERSON, PERSON_PASSWORD);
        assertTrue(a instanceof PersonMessageActivity);
        assertTrue(texts(a).containsAll(Arrays.asList("张三", "320502199001011234", "自然人")));
        // The person page uses request code 1001 for its head picker.
        uploadHead(a, R.id.rl_choice_header_icon, 1001);
        // Logging out finishes with RESULT_OK and clears both the login flag and the cached user.
        click(a, R.id.btn_exit);
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertFalse(IsFirstComeInUtils.getLoginStatus(a));
        assertNull(CommPersonMsg.getUserBean(a));
    }

    @Test
    public void enterprisePageShowsAndUploadsHead() throws Exception {
        Activity a = start(R.id.tv_mine_info, ENTERPRISE, ENTERPRISE_PASSWORD);
        // An enterprise login opens a different info page class from the same row.
        assertTrue(a instanceof Person2MessageActivity);
        assertTrue(texts(a).containsAll(Arrays.asList("gusuqiye", "姑苏示例科技有限公司", "法人")));
        uploadHead(a, R.id.rg_user_head, 1001);
    }

    @Test
    public void profileEditSavesSexNationBirthdayHeadAndLinks() throws Exception {
        Activity a = start(R.id.tv_mine_settings, PERSON, PERSON_PASSWORD);
        // The editor starts with the stored sex, nation, birthday and binding status.
        assertTrue(texts(a).containsAll(Arrays.asList("男", "汉族", "1990-01-01", "已绑定")));
        // Picks the female option and finishes the sex panel; the server is then expected to store
        // sex 0.
        click(a, R.id.rl_user_sex);
        click(a, R.id.iv_femail);
        click(a, R.id.tv_finish);
        ((NumberPicker) a.findViewById(R.id.picker)).setValue(2);
        // Picker index 2 was set just above; after finishing, 回族 is expected as the nation.
        click(a, R.id.tv_nation_finish);
        click(a, R.id.rl_user_birthday);
        // Finishing the date dialog unchanged keeps the date it shows, so the test reads that date
        // from the page instead of assuming one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_finish).performClick();
        String day = texts(a.findViewById(R.id.tv_user_birthday)).get(0);
        // Each change is awaited in the cached user, as JSON fragments for birthday and sex,
        // before the server's copy is compared.
        waitUser(a, "\"birthDay\":\"" + day);
        waitUser(a, "\"sex\":\"0\"");
        waitUser(a, "回族");
        JsonObject u = serverUser();
        assertEquals(Arrays.asList("0", "回族", day), Arrays.asList(u.get("sex").getAsString(),
                u.get("nation").getAsString(), u.get("birthDay").getAsString()));
        // The editor's head picker uses request code 5.
        uploadHead(a, R.id.rl_user_head, 5);
        // The company info row starts a page with request code 3; cancelling it must leave what is
        // checked later unchanged.
        click(a, R.id.rl_user_company_info);
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, next.requestCode);
        shadowOf(a).receiveResult(next.intent, RESULT_CANCELED, null);
        // The real-name row uses code 2; RESULT_OK makes the page show 已认证, and the binding line
        // then shows 未绑定.
        click(a, R.id.rl_user_real_name_authentication);
        next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, next.requestCode);
        shadowOf(a).receiveResult(next.intent, RESULT_OK, null);
        assertTrue(texts(a).containsAll(Arrays.asList("未绑定", "已认证")));
        // Logs in again and reopens the editor, so the head is loaded anew.
        ImageView head = start(R.id.tv_mine_settings, PERSON, PERSON_PASSWORD).findViewById(R.id.iv_user_head);
        // after a new login the head comes from the server's address, not read as a local file
        assertNull(shadowOf(((BitmapDrawable) head.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    // A user with no stored sex who closes the sex panel without picking sends nothing and stays on the panel.
    @Test
    public void sexFinishWithoutPickSendsNothing() throws Exception {
        login(PERSON, PERSON_PASSWORD);
        Context c = RuntimeEnvironment.getApplication();
        // Blanks the sex in the cached user JSON by text replacement before the page reads it; the
        // replacement matches only the stored form "sex":"1".
        CommPersonMsg.cacheCommPersonMsg(c, 1, CommPersonMsg.getPerosnMsg(c, 0).replace("\"sex\":\"1\"", "\"sex\":\"\""), null);
        Activity a = Robolectric.buildActivity(SetMySelfInfoActivity.class).setup().get();
        click(a, R.id.rl_user_sex);
        click(a, R.id.tv_finish);
        // The panel is still shown, so finishing without a pick neither closes it nor saves.
        assertTrue(a.findViewById(R.id.rl_choice_sex).isShown());
    }

    @Test
    public void realNameCheckThroughIdCard() throws Exception {
        login(PERSON, PERSON_PASSWORD);
        Activity a = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        click(a, R.id.rl_id_card_authentication);
        Activity id = next(a);
        assertTrue(id instanceof IDCardAuthenticationActivity);
        // Each step holds name, ID number and expected toast; the first two messages come from
        // string resources, the third is literal, and null means no toast, with the page finishing
        // instead.
        String[][] steps = {{"", "", a.getString(R.string.idcardauthenticationactivity_name_empty)},
                {"张三", "320502199001011235", a.getString(R.string.idcardauthenticationactivity_id_wrong)},
                {"张三", "320502198506152345", "姓名与身份证号不一致!"}, {"张三", "320502199001011234", null}};
        for (String[] s : steps) {
            // Reset before each submit so the previous step's toast is not seen.
            ShadowToast.reset();
            ((EditText) id.findViewById(R.id.et_real_name)).setText(s[0]);
            ((EditText) id.findViewById(R.id.et_id_card)).setText(s[1]);
            click(id, R.id.btn_auth_submit);
            // Each step ends on a toast or, for valid input, on the page finishing.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null || id.isFinishing());
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(RESULT_OK, shadowOf(id).getResultCode());
        // Finishing before the ID page's result arrives yields RESULT_CANCELED; once the RESULT_OK
        // result is delivered, finishing yields RESULT_OK and the status reads 已认证.
        a.finish();
        assertEquals(RESULT_CANCELED, shadowOf(a).getResultCode());
        shadowOf(a).receiveResult(id.getIntent(), RESULT_OK, null);
        a.finish();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("已认证", texts(a.findViewById(R.id.tv_status)).get(0));
    }
}
