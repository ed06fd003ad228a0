package com.lanneno.ecard.ui.activity;

import android.view.View;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;

/**
 * Titled page.
 */
@BindContentView(R.layout.activity_titled)
public class MyWantCommentActivity extends BackActivity {

    @Override
    public int setTitle() {
        return R.string.mywantcommentactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
