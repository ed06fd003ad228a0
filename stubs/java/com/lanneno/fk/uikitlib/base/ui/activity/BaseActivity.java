// Stand-in for the maker's framework library (com.lanneno.fk), not served: activity that sets its @BindContentView layout, binds views and clicks, then calls onLoad.
package com.lanneno.fk.uikitlib.base.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindFullScreen;
import com.lanneno.fk.uikitlib.base.ui.ViewBinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected ACache aCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aCache = ACache.get(this);
        if (getClass().isAnnotationPresent(BindFullScreen.class)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        BindContentView content = getClass().getAnnotation(BindContentView.class);
        if (content != null) {
            setContentView(content.value());
        }
        ViewBinder.bind(this, BaseActivity.class, getWindow().getDecorView(), this);
        onLoad(savedInstanceState);
    }

    public abstract void onLoad(Bundle savedInstanceState);
}
