/*
 * Takes a work code from one text box and opens the search result page with it. An empty box only
 * shows a hint toast, and the user stays on this page.
 */
package com.lanneno.ecard.ui.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.ui.activity.RunAQuerySearchResultActivity;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

/**
 * 搜索: the typed work code opens the query result (事项搜索); an empty field only shows the hint.
 */
@BindContentView(R.layout.activity_search)
public class SearchActivity extends BackActivity {

    @BindView(id = R.id.et_search)
    private EditText et_search;

    @BindClick(R.id.btn_search)
    public void clicked(View v) {
        // The check runs before any Intent is built, so the result page never opens with a blank
        // code.
        if (StringUtils.isNull(et_search)) {
            T.showShort(this, R.string.searchactivity_hint);
            return;
        }
        Intent intent = new Intent(this, RunAQuerySearchResultActivity.class);
        // The code is trimmed, so "  A12 " reaches the result page as "A12" under the extra key
        // "workCode".
        intent.putExtra("workCode", et_search.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public int setTitle() {
        return R.string.searchactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
