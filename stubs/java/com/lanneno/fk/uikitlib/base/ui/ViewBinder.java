// Stand-in for the maker's framework library (com.lanneno.fk), not served: applies @BindView/@BindClick to an activity or fragment.
package com.lanneno.fk.uikitlib.base.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanneno.fk.uikitlib.LibApplication;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.multiresolution.Resolution;
import com.lanneno.fk.uikitlib.enums.ViewScaleType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewBinder {
    private ViewBinder() {
    }

    /** Binds the annotated members of target's classes below stop, looking views up in root. */
    public static void bind(final Object target, Class<?> stop, View root, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int designW = 750;
        int designH = 1334;
        if (context.getApplicationContext() instanceof LibApplication) {
            Resolution r = ((LibApplication) context.getApplicationContext()).designResolutionForApp();
            designW = r.getWidth();
            designH = r.getHeight();
        }
        float sx = (float) dm.widthPixels / designW;
        float sy = (float) dm.heightPixels / designH;
        try {
            for (Class<?> c = target.getClass(); c != null && c != stop; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    BindView bv = f.getAnnotation(BindView.class);
                    if (bv == null) continue;
                    View v = root.findViewById(bv.id());
                    f.setAccessible(true);
                    f.set(target, v);
                    if (v != null) {
                        scale(v, bv, sx, bv.scalType() == ViewScaleType.AS_TWO_EDGES_SCALE ? sx : sy);
                    }
                }
                for (final Method m : c.getDeclaredMethods()) {
                    BindClick bc = m.getAnnotation(BindClick.class);
                    if (bc == null) continue;
                    m.setAccessible(true);
                    for (int id : bc.value()) {
                        View v = root.findViewById(id);
                        if (v == null) continue;
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    m.invoke(target, view);
                                } catch (InvocationTargetException e) {
                                    Throwable t = e.getCause();
                                    throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
                                } catch (IllegalAccessException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void scale(View v, BindView bv, float sx, float sy) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && (bv.w() > 0 || bv.h() > 0)) {
            if (bv.w() > 0) lp.width = Math.round(bv.w() * sx);
            if (bv.h() > 0) lp.height = Math.round(bv.h() * sy);
            v.setLayoutParams(lp);
        }
        if (bv.wordSize() > 0 && v instanceof TextView) {
            ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, bv.wordSize() * sx);
        }
    }
}
