/*
 * Builds a dialog with three text wheels for year, month and day, plus a title and a finish
 * button. The caller sets the start values first, then fills each wheel with its texts, and each
 * fill moves the wheel to the text that equals its start value. Finish passes the three texts now
 * showing to the listener and does not close the dialog itself.
 */
package com.lanneno.ecard.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanneno.ecard.R;

/**
 * Year / month / day wheels with a title and a finish button that hands back the chosen texts.
 */
public class DatePickerDialog extends Dialog {

    private NumberPickerView mYear;
    private NumberPickerView mMonth;
    private NumberPickerView mDay;
    private TextView mTitle;
    /**
     * Holds zeros until setDefaultValue runs. Because fill reads it at the moment setY, setM or
     * setD is called, setDefaultValue must come before them to take effect.
     */
    private int[] mDefault = new int[3];
    private OnDialogFinishing mListener;

    public DatePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        mYear = (NumberPickerView) findViewById(R.id.npv_year);
        mMonth = (NumberPickerView) findViewById(R.id.npv_month);
        mDay = (NumberPickerView) findViewById(R.id.npv_day);
        mTitle = (TextView) findViewById(R.id.tv_picker_title);
        findViewById(R.id.tv_picker_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Each wheel gives back its displayed text rather than its index, so month "5"
                    // is returned as "5".
                    mListener.onFinish(mYear.getContentByCurrValue(), mMonth.getContentByCurrValue(),
                            mDay.getContentByCurrValue());
                }
            }
        });
    }

    /** The values each wheel starts on, matched against its texts when they are set. */
    public void setDefaultValue(int year, int month, int day) {
        mDefault = new int[]{year, month, day};
    }

    /** Whether the wheels can be turned. */
    public void setIsChange(boolean change) {
        mYear.setEnabled(change);
        mMonth.setEnabled(change);
        mDay.setEnabled(change);
    }

    /**
     * The wheel starts on the year that matches mDefault[0] as text.
     */
    public void setY(String[] years) {
        fill(mYear, years, mDefault[0]);
    }

    public void setM(String[] months) {
        fill(mMonth, months, mDefault[1]);
    }

    public void setD(String[] days) {
        fill(mDay, days, mDefault[2]);
    }

    /**
     * Refreshing puts the wheel on index 0. It then moves to the last text equal to the decimal
     * form of def, so a default of 3 matches "3" but not "03". If nothing matches, the wheel stays
     * on the first text.
     */
    private void fill(NumberPickerView picker, String[] values, int def) {
        picker.refreshByNewDisplayedValues(values);
        for (int i = 0; i < values.length; i++) {
            if (String.valueOf(def).equals(values[i])) {
                picker.setValue(i);
            }
        }
    }

    public void setPickerTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnDialogFinishListener(OnDialogFinishing listener) {
        mListener = listener;
    }

    public interface OnDialogFinishing {
        void onFinish(String year, String month, String day);
    }
}
