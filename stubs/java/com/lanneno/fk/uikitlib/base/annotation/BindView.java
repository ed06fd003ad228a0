// Stand-in for the maker's framework library (com.lanneno.fk), not served: binds a field to a view; w/h/wordSize are design px (750 wide).
package com.lanneno.fk.uikitlib.base.annotation;

import com.lanneno.fk.uikitlib.enums.ViewScaleType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    int id();

    int w() default 0;

    int h() default 0;

    float wordSize() default 0f;

    ViewScaleType scalType() default ViewScaleType.EACH_EDGE_SCALE;
}
