/*
 * Shows a fixed title over the shared titled layout and leaves the title bar's right slot empty;
 * BackActivity supplies the rest of the page.
 */
package com.lanneno.ecard.ui.activity.office;

import android.view.View;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;

/**
 * Titled page.
 */
@BindContentView(R.layout.activity_titled)
public class OnLineAppointmentActivity extends BackActivity {

    @Override
    public int setTitle() {
        return R.string.onlineappointmentactivity_title;
    }

    @Override
    public View addRightView() {
        // Returning null leaves the right side of the title bar empty.
        return null;
    }
}
