// Stand-in for the maker's framework library (com.lanneno.fk), not served: the layout of a BaseActivity/BaseFragment.
package com.lanneno.fk.uikitlib.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindContentView {
    int value();
}
