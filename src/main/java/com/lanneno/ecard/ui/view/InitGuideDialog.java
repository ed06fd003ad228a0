/*
 * Shows a fixed layout that the user cannot dismiss, and passes the button tap to the listener;
 * closing the dialog is left to that listener.
 */
package com.lanneno.ecard.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.lanneno.ecard.R;

/**
 * First-run dialog asking the user to choose an area; its button calls onSure.
 */
public class InitGuideDialog extends Dialog {

    private OnSureClickListener mListener;

    public InitGuideDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_init_guide);
        // Back and outside taps do nothing, so the dialog stays up until code dismisses it.
        setCancelable(false);
        findViewById(R.id.btn_guide_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog cannot be left.
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        mListener = listener;
    }

    public interface OnSureClickListener {
        void onSure();
    }
}
