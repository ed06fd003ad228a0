// Stand-in for the maker's framework library (com.lanneno.fk), not served: wires clicks on the given view ids to the annotated method(View).
package com.lanneno.fk.uikitlib.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BindClick {
    int[] value();
}
