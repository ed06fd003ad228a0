/*
 * Base for screens with a back title bar. onLoad builds the bar from the subclass's title resource
 * and optional right view, and prepares a loading dialog. Subclasses also get a shared ACache and
 * helpers for status-bar colour, full screen and showing the dialog.
 */
package com.lanneno.ecard.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.lanneno.ecard.R;
import com.lanneno.ecard.ui.view.SimpleTitleBar;
import com.lanneno.ecard.utils.FullScreenUtils;
import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.uikitlib.base.ui.activity.BaseActivity;

/**
 * Activity with a title bar (back button finishes, title from setTitle(), optional right view).
 */
public abstract class BackActivity extends BaseActivity {
    /**
     * Null until onLoad has run. showPregressDialog relies on it being set.
     */
    protected Dialog acProgressFlower;
    protected ACache mAcahe;

    /**
     * Must return a string resource id, because onLoad resolves it with getString.
     */
    public abstract int setTitle();

    /**
     * Return null for no right view. The bar is then left without one.
     */
    public abstract View addRightView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the cache is already available to anything the base class
        // runs during onCreate.
        mAcahe = ACache.get(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        SimpleTitleBar titleBar = new SimpleTitleBar(this);
        titleBar.SetTitleText(getString(setTitle()));
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View right = addRightView();
        if (right != null) {
            titleBar.setRightView(right);
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.backactivity_loading));
        dialog.setCanceledOnTouchOutside(false);
        acProgressFlower = dialog;
    }

    /** Colours the status bar like the title bar. */
    public void setStatus() {
        // setStatusBarColor exists only from API 21. Clearing the translucent flag and enabling
        // system bar backgrounds are both needed for the colour to show.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.title_bar));
        }
    }

    public void showPregressDialog() {
        // Skips showing the dialog when it is already visible or when the activity is finishing,
        // since showing a dialog on a finishing activity can fail.
        if (!acProgressFlower.isShowing() && !isFinishing()) {
            acProgressFlower.show();
        }
    }

    public void fullScreen(Activity activity) {
        FullScreenUtils.fullScreen(activity);
    }

    public void setFullScreen(int flags, int mask) {
        getWindow().setFlags(flags, mask);
    }
}
