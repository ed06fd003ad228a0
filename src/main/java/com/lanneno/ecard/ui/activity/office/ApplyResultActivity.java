package com.lanneno.ecard.ui.activity.office;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.io.Serializable;
import java.util.Map;

/**
 * 申报结果: shows the submit reply passed as "result"; leaving the page reports RESULT_OK.
 */
@BindContentView(R.layout.activity_apply_result)
public class ApplyResultActivity extends BackActivity {

    @BindView(id = R.id.tv_apply_result)
    private TextView tv_apply_result;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        StringBuilder text = new StringBuilder(getString(R.string.applyresultactivity_success));
        Serializable result = getIntent().getSerializableExtra("result");
        if (result != null) {
            JsonElement tree = new Gson().toJsonTree(result);
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                    String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    text.append('\n').append(e.getKey()).append(": ").append(value);
                }
            }
        }
        tv_apply_result.setText(text);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public int setTitle() {
        return R.string.applyresultactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
