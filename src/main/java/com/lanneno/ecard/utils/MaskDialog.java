/*
 * Builds a title-less dialog from a layout holding a message and two buttons. Both buttons dismiss
 * it; only the sure button then calls the listener set through setOnValidate, and setBtnContent
 * overwrites all three texts.
 */
package com.lanneno.ecard.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanneno.ecard.R;

/**
 * Confirmation dialog (by default: go and bind a company); the sure button calls OnGoValidate.validate().
 */
public class MaskDialog extends Dialog {
    private final TextView tv_mask_content;
    private final TextView tv_mask_cancel;
    private final TextView tv_mask_sure;
    private OnGoValidate mOnGoValidate;

    public interface OnGoValidate {
        void validate();
    }

    public MaskDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mask);
        tv_mask_content = (TextView) findViewById(R.id.tv_mask_content);
        tv_mask_cancel = (TextView) findViewById(R.id.tv_mask_cancel);
        tv_mask_sure = (TextView) findViewById(R.id.tv_mask_sure);
        tv_mask_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_mask_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog closes even when no listener is set.
                dismiss();
                if (mOnGoValidate != null) {
                    mOnGoValidate.validate();
                }
            }
        });
    }

    public void setOnValidate(OnGoValidate onGoValidate) {
        mOnGoValidate = onGoValidate;
    }

    /**
     * Argument order is cancel label, sure label, then message.
     */
    public void setBtnContent(String cancel, String sure, String content) {
        tv_mask_cancel.setText(cancel);
        tv_mask_sure.setText(sure);
        tv_mask_content.setText(content);
    }
}
