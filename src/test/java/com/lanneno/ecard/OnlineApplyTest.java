/*
 * Robolectric tests for the online application form a logged-in person fills for an item:
 * receiving address, express switch, material uploads, submission, correction from the work list,
 * and attachment downloads. setUp logs in before each test. Each test builds the form from an
 * intent that names the item, or a saved work to reopen, and waits until the material list has
 * rows. Child pages are taken with next and their results handed back with back. The small helpers
 * click views, read texts, toggle express and find a view by its label inside dialogs.
 */
package com.lanneno.ecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanneno.ecard.http.mvp.model.AttachBean;
import com.lanneno.ecard.http.mvp.model.MyWorkItemBean;
import com.lanneno.ecard.stubserver.StubServer;
import com.lanneno.ecard.ui.activity.MyWantCommentActivity;
import com.lanneno.ecard.ui.activity.office.OnlineBidActivity;
import com.lanneno.ecard.ui.view.LookAttachmentDialog;
import com.lanneno.ecard.utils.download.DownLoadManager;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static android.app.Activity.RESULT_OK;
import static com.lanneno.ecard.stubserver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineApplyTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        TestSupport.login(TestSupport.PERSON, TestSupport.PERSON_PASSWORD);
    }

    /**
     * Builds the form from the intent and returns it once its materials are shown.
     */
    private Activity open(Intent i) throws Exception {
        return shown(Robolectric.buildActivity(OnlineBidActivity.class, i).setup().get());
    }

    /**
     * The form counts as loaded once the material RecyclerView has at least one laid-out child;
     * tests then use child 0 for upload and attachment clicks.
     */
    private Activity shown(Activity a) throws Exception {
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_material_upload)).getChildCount() > 0);
        return a;
    }

    /**
     * New application for a person; the extras name the source, the item and its repo id, and the
     * item name later appears on the result page.
     */
    private Activity bid() throws Exception {
        return open(new Intent().putExtra("ONLINE_BIND_SOURSE", "ONLINE_BIND_PERSON").putExtra("itemName", "营业执照变更").putExtra("repoId", "102"));
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * from's result code and intent go to to's onActivityResult, matched by the intent from was
     * started with.
     */
    private static void back(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Sets the express switch, then runs the main looper for one second of virtual time so work
     * the switch posted has run before the next step.
     */
    private static void express(Activity a, boolean on) {
        ((SwitchButton) a.findViewById(R.id.tb_express_open)).setChecked(on);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Depth-first search from v for the first TextView whose text equals the given string, testing
     * v before its children; returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    // Editor's address reaches the page, keeps its area when reopened and, after a material upload,
    // is the one the server holds; the result page shows the new work.
    @Test
    public void newApplicationWithAddressUploadAndResult() throws Exception {
        Activity bid = bid();
        tap(bid, R.id.tv_address);
        Activity addr = next(bid);
        ((EditText) addr.findViewById(R.id.et_user1)).setText("王五");
        ((EditText) addr.findViewById(R.id.et_phone1)).setText("13900000009");
        ((EditText) addr.findViewById(R.id.et_detail_area1)).setText("人民路5号");
        // Confirms the area dialog as it opens; the area it shows then is what the form later puts
        // before 人民路5号.
        tap(addr, R.id.rl_choice_area);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        tap(addr, R.id.btn_save);
        back(bid, addr);
        // Name and phone are joined by a tab on the form.
        assertEquals("王五\t13900000009", text(bid, R.id.tv_name_phone));
        assertEquals("河南省郑州市中原区人民路5号", text(bid, R.id.tv_address));
        // Reopening the editor must prefill the saved values; only the detail line changes, so the
        // area chosen before is kept.
        tap(bid, R.id.tv_address);
        addr = next(bid);
        assertEquals("王五", ((EditText) addr.findViewById(R.id.et_user1)).getText().toString());
        ((EditText) addr.findViewById(R.id.et_detail_area1)).setText("南京路102号");
        tap(addr, R.id.btn_save);
        back(bid, addr);
        // Express on, so submit will need the address that is now set.
        express(bid, true);

        ((RecyclerView) bid.findViewById(R.id.rv_material_upload)).getChildAt(0).findViewById(R.id.tv_material_upload).performClick();
        Activity pic = next(bid);
        // The add button starts the photo picker; the test answers that started intent with a temp
        // file path under SELECTED_PHOTOS instead of picking.
        tap(pic, R.id.btn_add_picture);
        File photo = File.createTempFile("pic", ".jpg");
        // Three bytes give a non-empty file to upload.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(pic).receiveResult(shadowOf(pic).getNextStartedActivity(), RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        tap(pic, R.id.btn_upload_picture);
        waitFor(pic::isFinishing);
        back(bid, pic);
        // Lets the form rebuild its material row after the upload result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(bid).contains("已上传1张"));

        tap(bid, R.id.btn_submit_apply);
        // The result page starts asynchronously after submit, so the started intent is awaited
        // before next builds it.
        waitFor(() -> shadowOf(bid).peekNextStartedActivity() != null);
        Activity result = next(bid);
        // The pattern requires SZ plus digits as the work number, the item name from the opening
        // intent and the 预审中 state; the first argument prints the actual text if it fails.
        assertTrue(text(result, R.id.tv_apply_result), text(result, R.id.tv_apply_result).matches(
                "申报已提交\n办件编号：SZ\\d+\n事项名称：营业执照变更\n办件状态：预审中\n申报时间：.+"));
        // Finishing the result page and handing its result back must also close the form.
        result.finish();
        back(bid, result);
        assertTrue(bid.isFinishing());

        // The upload page's result lists the new upload's id; the test relies on the submitted
        // work's id following it by one, e.g. upload 41 gives work 42.
        long uploadId = Long.parseLong(shadowOf(pic).getResultIntent().getStringArrayListExtra("upload_back_arr").get(0));
        // REPAIR carries a MyWorkItemBean built from JSON with only the id, so the form loads the
        // rest, including the address, from the server.
        Activity saved = open(new Intent().putExtra("REPAIR", GsonUtils.json2Class("{id:" + (uploadId + 1) + "}", MyWorkItemBean.class)));
        // The reopened work shows the edited detail 南京路102号, not the first one, so the last
        // address saved is the one kept.
        assertEquals("王五\t13900000009", text(saved, R.id.tv_name_phone));
        assertEquals("河南省郑州市中原区南京路102号", text(saved, R.id.tv_address));
    }

    // Correction from the user's work list: work 1003 (待补正) loads its form and materials and resubmits;
    // back on the list, its row shows the server's new state.
    @Test
    public void correctionResubmits() throws Exception {
        // Work list opened with no extras; listRow opens row 1, the correction case.
        Activity list = Robolectric.buildActivity(MyWantCommentActivity.class).setup().get();
        Activity fix = shown(TestSupport.listRow(list, 1));
        // Form fields, the uploaded count and the submit channel all come from the saved work.
        assertTrue(texts(fix).containsAll(Arrays.asList("张三", "320502199001011234", "已上传1张", "窗口提交")));
        tap(fix, R.id.btn_submit_apply);
        waitFor(fix::isFinishing);
        assertEquals(RESULT_OK, shadowOf(fix).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Handing RESULT_OK back makes the list reload; the wait watches row 1's item text until
        // it shows the new state.
        back(list, fix);
        ListView rows = list.findViewById(R.id.lv_item_list);
        waitFor(() -> rows.getAdapter().getItem(1).toString().contains("预审中"));
    }

    // Submit checks: express needs an address, then a missing required material blocks with its message.
    @Test
    public void submitBlockedWithoutAddressOrRequiredMaterial() throws Exception {
        Activity bid = bid();
        // With express on and no address chosen, the address check fires first.
        express(bid, true);
        tap(bid, R.id.btn_submit_apply);
        assertEquals("请选择收件地址", ShadowToast.getTextOfLatestToast());
        // With express off the address is no longer needed, so the next check, for required
        // materials, fires.
        express(bid, false);
        tap(bid, R.id.btn_submit_apply);
        assertEquals("请上传必须提交的材料", ShadowToast.getTextOfLatestToast());
        // After idling, no activity must have been started, since submission was blocked.
        idle();
        assertNull(shadowOf(bid).getNextStartedActivity());
    }

    // A material's attachment list downloads a file to mFileFolder/<id>/<name>.
    @Test
    public void attachmentDownloads() throws Exception {
        // Deletes any copy left by an earlier run so the read below proves a fresh download; the
        // path is built from attachment id 302 and its name.
        File f = new File(DownLoadManager.mFileFolder + "/302/变更登记申请书.txt");
        f.delete();
        Activity bid = bid();
        ((RecyclerView) bid.findViewById(R.id.rv_material_upload)).getChildAt(0).findViewById(R.id.tv_material_look).performClick();
        // The look button opens the attachment dialog, awaited by its type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LookAttachmentDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // Lets the dialog's list lay out its rows before they are searched.
        idle();
        find(d.getWindow().getDecorView(), "下载").performClick();
        // The row's label turns from 下载 to 已下载 once the file is written; then its UTF-8 content is
        // compared.
        waitFor(() -> find(d.getWindow().getDecorView(), "已下载") != null);
        assertEquals("变更登记申请书模板。", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
    }

    // Path check: a local file outside the download folder is not taken as downloaded.
    @Test
    public void attachmentOutsideDownloadFolderNotTaken() throws Exception {
        // Creates two local files: folder/7/a.txt inside the download folder, and folder/../b.txt,
        // which resolves to the folder's parent.
        for (String p : new String[]{"/7/a.txt", "/../b.txt"}) {
            File f = new File(DownLoadManager.mFileFolder + p);
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        // Dialog shown over a plain Activity and fed two attachments directly, with no server
        // call.
        LookAttachmentDialog d = new LookAttachmentDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // Ids 7 and .. map to the two paths above, so b.txt's file exists but lies outside the
        // folder.
        d.setData(GsonUtils.json2List("[{id:'7',name:'a.txt'},{id:'..',name:'b.txt'}]", AttachBean.class));
        d.show();
        idle();
        // Rows read name then status: a.txt counts as downloaded, while b.txt still offers 下载.
        assertEquals(Arrays.asList("a.txt", "已下载", "b.txt", "下载"), texts(d.findViewById(R.id.lv_fj_look)));
    }
}
