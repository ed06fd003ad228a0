// Stand-in for the maker's framework library (com.lanneno.fk), not served: string helpers.
package com.lanneno.fk.comlib.base.string;

public class StringEx {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
