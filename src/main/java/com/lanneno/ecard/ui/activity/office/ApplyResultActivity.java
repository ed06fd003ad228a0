/*
 * Shows a success line and, when a result object was passed, its examine code, item name, state
 * and examine time, each on its own labelled line. finish is overridden to set RESULT_OK first, so
 * any close that goes through finish reports success to the caller.
 */
package com.lanneno.ecard.ui.activity.office;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.ApplyDateReusltBean;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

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
        ApplyDateReusltBean result = (ApplyDateReusltBean) getIntent().getSerializableExtra("result");
        // Without the extra, only the success line is shown.
        if (result != null) {
            text.append('\n').append(getString(R.string.applyresultactivity_code)).append(result.getExamineCode())
                    .append('\n').append(getString(R.string.applyresultactivity_item)).append(result.getRepoName())
                    .append('\n').append(getString(R.string.applyresultactivity_state)).append(result.getState())
                    .append('\n').append(getString(R.string.applyresultactivity_time)).append(result.getExamineTime());
        }
        tv_apply_result.setText(text);
    }

    @Override
    public void finish() {
        // Set before super.finish so the result is delivered; the back key also goes through
        // finish and so reports RESULT_OK as well.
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
