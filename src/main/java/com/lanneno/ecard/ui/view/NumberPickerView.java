/*
 * Shows an array of texts as a NumberPicker whose values are indexes from 0, and maps the current
 * value back to its text.
 */
package com.lanneno.ecard.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel picker over a list of texts; the value is the index of the chosen text.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
        // Blocking focus for descendants keeps the picker's inner text field from taking focus and
        // raising the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void refreshByNewDisplayedValues(String[] values) {
        // Old texts are cleared before the range changes, so the old array never pairs with the
        // new bounds while the range is being reset.
        setDisplayedValues(null);
        setMinValue(0);
        setValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        // With texts set, value 2 and min 0 return values[2]. With no texts, the number itself
        // comes back as a string.
        return values == null ? String.valueOf(getValue()) : values[getValue() - getMinValue()];
    }
}
