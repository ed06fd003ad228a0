/*
 * A full-screen dialog that lists attachments, marks the ones already on disk, and downloads the
 * others on request. setData must supply the list before the dialog is first shown, because
 * onCreate loops over it. onCreate builds each attachment's path as mFileFolder/id/name and marks
 * any existing file as finished before handing the list to FJViewAdapter. The adapter's download
 * click builds a portal URL, records id → row position in mDownInfo, and starts
 * DownLoadManager.downLoadFile with the id. On success the row is found again through that map,
 * marked finished with its file path, and redrawn. isInsideFileFolder rejects any built path that
 * resolves outside the download folder.
 */
package com.lanneno.ecard.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanneno.ecard.ECardApplication;
import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.FJViewAdapter;
import com.lanneno.ecard.http.mvp.model.AttachBean;
import com.lanneno.ecard.utils.FileUtils;
import com.lanneno.ecard.utils.download.DownLoadManager;
import com.lanneno.fk.comlib.base.db.ACache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看附件弹窗
 */

public class LookAttachmentDialog extends Dialog {

    private View mContentView;
    private ListView lv_fj_look;

    /**
     * The list given to FJViewAdapter; onCreate sets finish and local path on its items before the
     * adapter is built.
     */
    private List<AttachBean> mFJBeans;

    private long mContentLength;

    /**
     * Maps attachment id to list position; starting a second download of the same id overwrites
     * its entry, and entries are never removed.
     */
    private Map<String, Integer> mDownInfo = new HashMap<String, Integer>(); //储存当前下载文件的id（判断是第几个）

    public LookAttachmentDialog(@NonNull Context context) {
        super(context);
    }

    public LookAttachmentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    protected LookAttachmentDialog(@NonNull Context context,
                                   boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Must be called before show; a null list makes the loop in onCreate throw a
     * NullPointerException.
     */
    public void setData(List<AttachBean> list) {
        mFJBeans = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The transparent window background lets the layout draw its own backdrop; requestFeature
        // must come before setContentView, or Android throws.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        mContentView = View.inflate(getContext(), R.layout.item_attach_layout, null);
        setContentView(mContentView);

        // Called after setContentView so the window fills the screen; taps on rl_dialog_bg then
        // dismiss the dialog like the close icon.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImageView iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        lv_fj_look = (ListView) mContentView.findViewById(R.id.lv_fj_look);
        RelativeLayout rl_dialog_bg = (RelativeLayout) mContentView.findViewById(R.id.rl_dialog_bg);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_dialog_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //查询本地已下载的文件并进行刷新操作
        for (AttachBean bean : mFJBeans) {
            // For id "7" and name "a.pdf" this is mFileFolder/7/a.pdf, the same form used when a
            // download is started.
            String path = DownLoadManager.mFileFolder + File.separator +
                    bean.getId() + File.separator + bean.getName();
            // A name such as "../x" resolves outside the folder, so that file is never checked or
            // marked.
            if (!isInsideFileFolder(path)) {
                continue;
            }
            File aFile = new File(path);
            boolean isExist = FileUtils.isFileExists(aFile);
            // Only files that exist are marked; the other items keep whatever finish state they
            // already had.
            if (isExist) {
                bean.setFinish(true);
                bean.setLocalPath(path);
            }
        }


        final FJViewAdapter viewAdapter = new FJViewAdapter(getContext(), mFJBeans);
        lv_fj_look.setAdapter(viewAdapter);


        viewAdapter.setOnLoadListener(new FJViewAdapter.OnDownLoadClickListener() {
            @Override
            public void downLoad(int pos, final TextView tv_down) {
                AttachBean fjViewBean = viewAdapter.getDataList().get(pos);
                String localPath = DownLoadManager.mFileFolder + File.separator +
                        fjViewBean.getId() + File.separator + fjViewBean.getName();
                // The same containment check as the startup scan; a rejected name is logged and no
                // download starts.
                if (!isInsideFileFolder(localPath)) {
                    System.out.println(fjViewBean.getName() + "错误信息");
                    return;
                }
                //下载附件
                ACache.get(ECardApplication.getInstance()).getAsString("userId");

                // The name is fully encoded, while the path keeps "/" unencoded, so "a b/c.pdf"
                // becomes "a%20b/c.pdf".
                String url = "http://portal.example/dsf/app/apply/downloadDetail.do?name=" + Uri.encode(fjViewBean.getName())
                        + "&path=" + Uri.encode(fjViewBean.getPath(), "/");
                System.out.println("yxs-down" + url);
                // The position is stored before the download starts so that the success callback
                // can find the row again.
                mDownInfo.put(fjViewBean.getId(), pos);
                System.out.println("map存储" + mDownInfo.toString());
                DownLoadManager.getInstance().downLoadFile(fjViewBean.getId(), url,
                        fjViewBean.getName(), new DownLoadManager.ReqProgressCallBack<File>() {
                            @Override
                            public void onProgress(long total, long current, String requestTag) {
                                //更改界面显示
                                tv_down.setText("下载中");
                            }

                            @Override
                            public void onReqSuccess(File result, String requestTag) {
                                System.out.println(result.getPath() + "下载路径");
                                //更改本地下载状态
                                AttachBean fjViewBean = viewAdapter.getDataList().get(mDownInfo.get(requestTag));
                                fjViewBean.setFinish(true);
                                fjViewBean.setLocalPath(result.getPath());
                                // The redraw shows the row in its finished state with the new
                                // local path.
                                viewAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                System.out.println(errorMsg + "错误信息");
                                // The row goes back to its 下载 button and the user is told.
                                viewAdapter.notifyDataSetChanged();
                                Toast.makeText(getContext(), "下载失败:" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, and the base gets a
     * trailing separator before the prefix test, so base "/dl" does not accept "/dl2/x". An
     * IOException from either lookup counts as outside and returns false.
     */
    private static boolean isInsideFileFolder(String path) {
        try {
            String base = new File(DownLoadManager.mFileFolder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
