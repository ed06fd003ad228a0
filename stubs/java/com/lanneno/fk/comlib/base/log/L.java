// Stand-in for the maker's framework library (com.lanneno.fk), not served: console log.
package com.lanneno.fk.comlib.base.log;

public class L {
    public static void Jout(Object msg) {
        System.out.println(msg);
    }
}
