// Stand-in for the maker's framework library (com.lanneno.fk), not served: marks a BaseActivity as full screen.
package com.lanneno.fk.uikitlib.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindFullScreen {
}
