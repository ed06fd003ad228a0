// Stand-in for the maker's framework library (com.lanneno.fk), not served: dp to px.
package com.lanneno.fk.uikitlib.base.other;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
