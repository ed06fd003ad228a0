/*
 * Shows a fixed title over the shared titled layout, with no right-side view in the title bar.
 */
package com.lanneno.ecard.ui.activity.user;

import android.view.View;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;

/**
 * Titled page.
 */
@BindContentView(R.layout.activity_titled)
public class ChangePasswordActivity extends BackActivity {

    @Override
    public int setTitle() {
        return R.string.changepasswordactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
