/*
 * Collects a courier tracking number and courier company for an application and saves them through
 * a presenter. The application bean arrives in the "kuaidi" extra. The company is picked in
 * ChoiceKuaidiCompanyActivity (request 10001) and kept in mCompanyListBean. Save is refused with a
 * short toast until both a code and a company are present; it then sends the company's display
 * name, the code and the application id. Any successful response shows save_success, returns
 * RESULT_OK and closes the screen.
 */
package com.lanneno.ecard.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserKuaiDiBean;
import com.lanneno.ecard.http.mvp.model.WuLiuCompanyListBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.SaveWuliuPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.SaveWuliuPresenterImpl;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

/**
 * 填写寄送的信息
 */
@BindContentView(R.layout.activity_write_send_message)
public class WriteSendMessageActivity extends BackActivity implements OnBaseHttpListener {

    @BindView(id = R.id.et_kuaidi_code)
    private EditText et_kuaidi_code;
    /**
     * Declared as a TextView because it only displays the company chosen on the other screen; the
     * user does not type into it.
     */
    @BindView(id = R.id.et_kuaidi_unit)
    private TextView et_kuaidi_unit;
    private SaveWuliuPresenter mSaveWuliuPresenter;
    /**
     * Taken from the "kuaidi" intent extra; its apply id is sent with every save.
     */
    private UserKuaiDiBean mUserKuadi;
    /**
     * Null until a company is chosen, which the save check relies on.
     */
    private WuLiuCompanyListBean mCompanyListBean;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        initData();
    }
    @BindClick({R.id.btn_save,R.id.rl_choice_unit})
    public void clicked(View view){
        switch (view.getId()){
            case R.id.btn_save :
                // The code is checked first, so with both fields missing only the code prompt
                // appears.
                if(StringUtils.isNull(et_kuaidi_code)){
                    T.showShort(this, R.string.write_wuliu_code);
                    return;
                }
                if(mCompanyListBean == null){
                    T.showShort(this, R.string.choice_wuliu_company);
                    return;
                }
                String kuadicode = et_kuaidi_code.getText().toString();
                // Sent under the SAVE_WULIU_MESSAGE tag, though onHttpSucceed treats any success
                // the same way.
                mSaveWuliuPresenter.saveMsg(mCompanyListBean.getDisplayName(),kuadicode,mUserKuadi.getApply_id(),TagEnumUtils.SAVE_WULIU_MESSAGE.getStatenum());
                break;
            case R.id.rl_choice_unit :
                startActivityForResult(new Intent(this,ChoiceKuaidiCompanyActivity.class),10001);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent keeps the previous company, if any.
        if(requestCode ==10001 && resultCode == RESULT_OK && data != null){
            mCompanyListBean = (WuLiuCompanyListBean) data.getSerializableExtra("wuliu");
            et_kuaidi_unit.setText(""+ mCompanyListBean.getDisplayName());
        }
    }
    private void initData() {
        mUserKuadi = (UserKuaiDiBean) getIntent().getSerializableExtra("kuaidi");
        mSaveWuliuPresenter = new SaveWuliuPresenterImpl(this,this);
    }

    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.writesendmessageactivity_title;
    }

    @Override
    public void onHttpSucceed(ResponseBean result, String tag) {
        // Every success ends the screen with RESULT_OK whatever the tag, so the caller can
        // refresh.
        T.showShort(this, R.string.save_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHttpFailed(Throwable error, String tag) {
        // On failure the screen stays open with its input kept, so the user can retry.
        T.showShort(this, error.getMessage() + "!");
    }
}
