/*
 * Collects account details, checks them locally, and registers in two server round trips:
 * validating the SMS code, then registering. The send-code link posts the phone number and, on
 * success, starts a 60-second countdown on that link. The register button runs a fixed chain of
 * checks in which the first failure shows a toast and stops; the code is sent for validation only
 * when all pass. Every reply arrives in onHttpSucceed or onHttpFailed and is told apart by its
 * request tag, so a successful validation triggers the register call and a successful register
 * closes the screen.
 */
package com.lanneno.ecard.ui.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.RegisterPresenter;
import com.lanneno.ecard.http.mvp.presenter.SendCodePresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.RegisterPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.SendCodePresenterImpl;
import com.lanneno.ecard.utils.CountDownTimerUtils;
import com.lanneno.ecard.utils.IdcardUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

/**
 * 注册
 */
@BindContentView(R.layout.activity_register)
public class RegisterActivity extends BackActivity implements OnBaseHttpListener{
    @BindView(id = R.id.et_username,wordSize = 28)
    private EditText et_username;
    @BindView(id = R.id.et_user_psw,wordSize = 28)
    private EditText et_user_psw;
    @BindView(id = R.id.et_sure_user_psw,wordSize = 28)
    private EditText et_sure_user_psw;
    @BindView(id = R.id.et_phone,wordSize = 28)
    private EditText et_phone;
    @BindView(id = R.id.et_name,wordSize = 28)
    private EditText et_name;
    @BindView(id = R.id.et_idcard,wordSize = 28)
    private EditText et_idcard;
    @BindView(id = R.id.cb_apply_protocol)
    private CheckBox cb_apply_protocol;
    @BindView(id = R.id.et_code,wordSize = 28)
    private EditText et_code; //验证码
    @BindView(id = R.id.tv_send_validate_code)
    private TextView tv_send_validate_code; //发送验证码
    @BindView(id = R.id.tv_validate_protocol)
    private TextView tv_validate_protocol; //用户协议
    @BindView(id = R.id.btn_login)
    private Button btn_login;

    /**
     * Set from the send-code reply's result text.
     */
    private String mCode;

    private RegisterPresenter mRegisterPresenter;
    private SendCodePresenter mSendPresenter;
    /**
     * Replaced with a new timer on every successful send; onDestroy cancels whichever one is held.
     */
    private CountDownTimerUtils mCountDown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus();
        initData();
        initView();
    }

    private void initView() {
        // setCompoundDrawables draws with the drawable's own bounds, so the 60 by 60 pixel bounds
        // set here decide the checkbox icon size; without them the icon would have empty bounds
        // and not show.
        Drawable drawable= getResources().getDrawable(R.drawable.cb_area_selector);
        drawable.setBounds(0, 0, 60, 60);
        cb_apply_protocol.setCompoundDrawables(drawable, null, null, null);
        SpannableStringBuilder spannableStringBuilder= new SpannableStringBuilder(getResources().getString(R.string.registeractivity_protocol));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.title_bar));
        // Colours from index 2 to the end, so the first two characters keep the default colour;
        // for a 10-character string, characters 2 through 9 change. A string shorter than 2
        // characters would make setSpan throw.
        spannableStringBuilder.setSpan(colorSpan,2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_validate_protocol.setText(spannableStringBuilder);
    }

    private void initData() {
        // Replies reach onHttpSucceed and onHttpFailed below, which separate them only by request
        // tag.
        mRegisterPresenter=new RegisterPresenterImpl(this,this);
        mSendPresenter=new SendCodePresenterImpl(this,this);
    }

    @BindClick({R.id.tv_send_validate_code,R.id.btn_login,R.id.tv_validate_protocol})
    public void clicked(View view){

        switch (view.getId()){
            case R.id.tv_send_validate_code: { //点击发送验证码,
                // Only emptiness is checked here; the phone format test runs in the register path,
                // so a malformed number can still be sent for a code.
                String phone=et_phone.getText().toString();
                if (StringUtils.isNull(phone)){
                    T.showShort(this,getResources().getString(R.string.registeractivity_et_phone));
                }else{
                    // The SEND_CODE tag is what routes the reply to the countdown branch of
                    // onHttpSucceed.
                    mSendPresenter.operateCode(phone,"",0,true, TagEnumUtils.SEND_CODE.getStatenum());
                }
                break;
            }
            case R.id.btn_login: //立即注册
                // Each check runs only if all before it passed, and the first failure shows its
                // own toast; the order is username, password, confirmation, name, ID card, phone
                // presence, phone format, ID card validity, agreement box, code.
                if (StringUtils.isNull(et_username)){
                    T.showShort(this,getResources().getString(R.string.registeractivity_et_username));
                }else{
                   String username=et_username.getText().toString();
                    // Length must be 6 to 16 characters inclusive and counts spaces as typed:
                    // "abcde" fails at 5, a 16-character name passes.
                    if (username.length()<6||username.length()>16){
                        T.showShort(this,getResources().getString(R.string.registeractivity_et_username));
                    }else{
                        if (!StringUtils.isRightName(username)){
                            T.showShort(this,getResources().getString(R.string.registeractivity_et_username_with_letter));
                        }else{
                            String psw=et_user_psw.getText().toString();
                            // The confirmation is later compared with psw exactly and
                            // case-sensitively, so "Abc123" and "abc123" do not match.
                            String sure_psw=et_sure_user_psw.getText().toString();
                            if (StringUtils.isNull(et_user_psw)){
                                T.showShort(this,getResources().getString(R.string.registeractivity_et_psw));
                            }else{
                                // Same 6 to 16 inclusive range as the username.
                                if (psw.length()<6||psw.length()>16){
                                    T.showShort(this,getResources().getString(R.string.leavewordconsultationactivity_psw1));
                                }else{
                                    if (StringUtils.isNull(et_sure_user_psw)){
                                        T.showShort(this,getResources().getString(R.string.registeractivity_et_sure_psw));
                                    }else{
                                        //判断密码一致
                                        if (!psw.equals(sure_psw)){
                                            T.showShort(this,getResources().getString(R.string.leavewordconsultationactivity_psw2));
                                        }else{
                                            if (StringUtils.isNull(et_name)){
                                                T.showShort(this,getResources().getString(R.string.registeractivity_et_name));
                                            }else{
                                                //TODO 判断姓名一致
                                                if (StringUtils.isNull(et_idcard)){
                                                    T.showShort(this,getResources().getString(R.string.registeractivity_et_idcard));
                                                }else{
                                                    if (StringUtils.isNull(et_phone)){
                                                        T.showShort(this,getResources().getString(R.string.registeractivity_et_phone));
                                                    }else {
                                                        String name=et_name.getText().toString();
                                                        String idcard=et_idcard.getText().toString();
                                                       // Phone presence was checked just above, so the
                                                       // format test below rejects only a non-empty number
                                                       // in the wrong format.
                                                       String phone=et_phone.getText().toString();
                                                        //判断手机号码
                                                        if(!StringUtils.isPhoneLegal(phone)){
                                                            T.showShort(this,getResources().getString(R.string.forgetpasswordactivity_right_phone));
                                                        }else{
                                                            if (!IdcardUtils.isValidatedAllIdcard(idcard)){
                                                                T.showShort(this,getResources().getString(R.string.leavewordconsultationactivity_idcard));
                                                            }else{
                                                                // The agreement box is checked after the field
                                                                // formats, so an unticked box is reported only once
                                                                // every field is valid.
                                                                if (!cb_apply_protocol.isChecked()){
                                                                    T.showShort(this,getResources().getString(R.string.registeractivity_register_ptotocal));
                                                                }else{
                                                                    if (StringUtils.isNull(et_code)){
                                                                        T.showShort(this,getResources().getString(R.string.registeractivity_et_code));
                                                                    }else{
                                                                        String code=et_code.getText().toString();
                                                                        // Registration is not sent from here; the code is
                                                                        // normalised by ignoreCaseCode and posted under the
                                                                        // VALIDATE_CODE tag, and the register request
                                                                        // follows from onHttpSucceed once that validation
                                                                        // succeeds.
                                                                        mSendPresenter.operateCode(phone, StringUtils.ignoreCaseCode(code),1,
                                                                                false, TagEnumUtils.VALIDATE_CODE.getStatenum());
                                                                    }

                                                                }


                                                            }
                                                        }


                                                    }

                                                }

                                            }

                                        }
                                    }

                                }

                            }

                        }

                    }

                }
                break;
            case R.id.tv_validate_protocol: //点击阅读用户协议页面
                toProtocolPage();
                break;
            default:
                break;
        }
    }
    /**
     * 跳转到用户协议页面
     * */
    public void toProtocolPage(){
        // Opens the agreement page on top of this one, leaving the form and its entries in place
        // below it.
        Intent mIntent=new Intent(this,RegisterProtocolActivity.class);
        startActivity(mIntent);
    }

    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.registeractivity_title;
    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        // The first comparison calls equals on the constant, but the later ones call it on
        // requestTag, so a null tag reaches the second comparison and throws.
        if (TagEnumUtils.REGISTER.getStatenum().equals(requestTag)){
            T.showShort(this,getResources().getString(R.string.comm_register_scucess));
            finish();
        }else if(requestTag.equals(TagEnumUtils.SEND_CODE.getStatenum())){
            mCode=responseBean.getResult().toString();
            System.out.println("获取验证码");
            T.showShort(this,"验证码已发送,注意查收");
            // 60000 ms in total with 1000 ms ticks gives 60 ticks on the link text.
            mCountDown=new CountDownTimerUtils(this,tv_send_validate_code,60000,1000);
            mCountDown.start();

        }else if(requestTag.equals(TagEnumUtils.VALIDATE_CODE.getStatenum())){
            System.out.println(responseBean.getResult().toString()+"验证验证码");
            // The fields are read again when the validation reply arrives, so the request carries
            // what they hold now; the password comes from the confirmation field, which matched
            // the password field when checked.
            String password=et_sure_user_psw.getText().toString();
            String phone=et_phone.getText().toString();
            String name=et_name.getText().toString();
            String idcard=et_idcard.getText().toString();
            String username=et_username.getText().toString();
            // Positional arguments: the literal "gr" and the empty strings fill fixed slots, and
            // the REGISTER tag routes success to the branch that finishes the screen.
            mRegisterPresenter.register(username, password, name, idcard, phone, "", "gr", "", "", "", TagEnumUtils.REGISTER.getStatenum());
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep this screen's label alive until it ends.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        // Every failure, whatever its tag, shows the exception message plus "!"; a null message
        // shows as "null!".
        T.showShort(this,throwable.getMessage()+"!");
    }
}
