/*
 * Shows the layout bound by @BindContentView under the title string from setTitle; addRightView
 * returns null, so no right-hand view is supplied.
 */
package com.lanneno.ecard.ui;

import android.view.View;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;

/**
 * Titled page.
 */
@BindContentView(R.layout.activity_titled)
public class SecondDeptActivity extends BackActivity {

    @Override
    public int setTitle() {
        return R.string.seconddeptactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
