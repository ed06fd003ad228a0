// Stand-in for the maker's framework library (com.lanneno.fk), not served: toast helper.
package com.lanneno.fk.uikitlib.base.other;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
