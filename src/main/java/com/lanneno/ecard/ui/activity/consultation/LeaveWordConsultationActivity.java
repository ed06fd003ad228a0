/*
 * Sends a titled message as either a complaint or a consultation. isComplain, reading the
 * MY_WANT_WAHT extra, makes that choice and also picks the page title and the request tag. onLoad
 * shows the item name, with the organ name under it, when itemName was passed, and hides that line
 * otherwise. The submit click requires both title and content, then posts them to
 * SUBMIT_COMPLAIN_IDEA_DATA with userId, type and whichever item extras are present. Success shows
 * a toast and finishes with RESULT_OK; failure leaves the form as typed.
 */
package com.lanneno.ecard.ui.activity.consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BaseHttpPresenterImpl;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 留言咨询 / 投诉: extra MY_WANT_WAHT is IS_COMPLAIN for a complaint (type "1"), otherwise a
 * consultation (type "2"); the optional item extras (repoId, itemName, orgnName, organId,
 * onlineApplyId of a complained work) go with it. RESULT_OK after the server accepts it.
 */
@BindContentView(R.layout.activity_leave_word_consultation)
public class LeaveWordConsultationActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.tv_leave_item)
    private TextView tv_leave_item;
    @BindView(id = R.id.et_leave_title)
    private EditText et_leave_title;
    @BindView(id = R.id.et_leave_content)
    private EditText et_leave_content;

    private boolean isComplain() {
        // The IS_COMPLAIN value is compared first, so a missing extra simply means a consultation.
        return TagEnumUtils.IS_COMPLAIN.getStatenum().equals(getIntent().getStringExtra(TagEnumUtils.MY_WANT_WAHT.getStatenum()));
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        String itemName = getIntent().getStringExtra("itemName");
        String orgnName = getIntent().getStringExtra("orgnName");
        // An orgnName alone does not show the line; it is only added under an itemName, as the
        // name, a newline, then the organ.
        if (itemName == null) {
            tv_leave_item.setVisibility(View.GONE);
        } else {
            tv_leave_item.setText(itemName + (orgnName == null ? "" : "\n" + orgnName));
        }
    }

    @BindClick(R.id.btn_leave_submit)
    public void clicked(View v) {
        // Both fields must be non-empty by StringUtils.isNull; a single toast covers either one
        // being empty.
        if (StringUtils.isNull(et_leave_title) || StringUtils.isNull(et_leave_content)) {
            T.showShort(this, R.string.leavewordconsultationactivity_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommPersonMsg.getPerosnMsg(this, 3));
        params.put("type", isComplain() ? "1" : "2");
        params.put("title", et_leave_title.getText().toString().trim());
        params.put("content", et_leave_content.getText().toString().trim());
        // hasExtra is checked first because getLongExtra returns the default 0 for a missing key;
        // this way repoId is sent only when it was passed.
        if (getIntent().hasExtra("repoId")) {
            params.put("repoId", String.valueOf(getIntent().getLongExtra("repoId", 0)));
        }
        if (getIntent().hasExtra("onlineApplyId")) {
            params.put("onlineApplyId", String.valueOf(getIntent().getLongExtra("onlineApplyId", 0)));
        }
        // The string extras are sent only when non-null, under server keys that differ from the
        // extra names: itemName is sent as repoName and organId as orgnId.
        putIfSet(params, "repoName", getIntent().getStringExtra("itemName"));
        putIfSet(params, "orgnName", getIntent().getStringExtra("orgnName"));
        putIfSet(params, "orgnId", getIntent().getStringExtra("organId"));
        // The tag follows the same complaint or consultation choice; the callbacks here do not
        // read it.
        String tag = isComplain() ? TagEnumUtils.SUBMIT_COMPALN.getStatenum() : TagEnumUtils.SUBMIT_COMMENT.getStatenum();
        HttpClient.post(ApiUrls.SUBMIT_COMPLAIN_IDEA_DATA, null, params, new BaseHttpPresenterImpl(this, this), tag);
    }

    /**
     * Skips null so that an absent extra adds no key, rather than a key with a null value.
     */
    private void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // The same success toast is shown for both kinds of message.
        T.showShort(this, R.string.leavewordconsultationactivity_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        T.showShort(this, t.getMessage() + "!");
    }

    @Override
    public int setTitle() {
        // The title uses the same isComplain test, so it always matches the type that will be
        // sent.
        return isComplain() ? R.string.leavewordconsultationactivity_complain_title : R.string.leavewordconsultationactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
