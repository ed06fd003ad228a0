/*
 * Runs a second registration form built the same way as RegisterFRFragment. Annotations bind the
 * layout, widgets and click handler, and onLoad creates a RegisterPresenter with this fragment as
 * listener before preparing the protocol text and the CodeNumberUtils image. On btn_login it first
 * checks that phone, both passwords, et_name and et_idcard are not empty. It then checks password
 * length and match, phone format, ID card, the protocol box and the typed code, stopping at the
 * first failure. When all pass it calls register with "gr" and the REGISTER tag; success for that
 * tag finishes the host activity, and any failure shows the error message.
 */
package com.lanneno.ecard.fragment.beipiao;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.RegisterPresenter;
import com.lanneno.ecard.http.mvp.presenter.SendCodePresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.RegisterPresenterImpl;
import com.lanneno.ecard.ui.activity.login.RegisterProtocolActivity;
import com.lanneno.ecard.utils.CodeNumberUtils;
import com.lanneno.ecard.utils.IdcardUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

@BindContentView(R.layout.fragment_register_zrr)
public class RegisterZRRFragment extends BaseFragment implements OnBaseHttpListener {

    @BindView(id = R.id.et_phone, wordSize = 28)
    private EditText et_phone;
    @BindView(id = R.id.et_user_psw, wordSize = 28)
    private EditText et_user_psw;
    @BindView(id = R.id.et_sure_user_psw, wordSize = 28)
    private EditText et_sure_user_psw;
    @BindView(id = R.id.et_code, wordSize = 28)
    private EditText et_code;
    @BindView(id = R.id.et_name, wordSize = 28)
    private EditText et_name;
    @BindView(id = R.id.et_idcard, wordSize = 28)
    private EditText et_idcard;
    @BindView(id = R.id.et_shouhuo, wordSize = 28)
    private EditText et_shouhuo;

    @BindView(id = R.id.img_code)
    private ImageView img_code;

    @BindView(id = R.id.cb_apply_protocol)
    private CheckBox cb_apply_protocol;
    @BindView(id = R.id.tv_send_validate_code)
    private TextView tv_send_validate_code;

    @BindView(id = R.id.tv_validate_protocol)
    private TextView tv_validate_protocol;

    /**
     * Upper-cased copy of et_code, set only just before it is compared on a submit.
     */
    private String mCode;

    private SendCodePresenter mSendPresenter;

    /**
     * Made in initView; the img_code click and the btn_login code check both use this same
     * instance.
     */
    private CodeNumberUtils codeUtils;

    @BindView(id = R.id.btn_login)
    private Button btn_login;

    /**
     * Receives this fragment as listener in initData, so its results come back through
     * onHttpSucceed and onHttpFailed.
     */
    private RegisterPresenter mRegisterPresenter;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        // Both steps must finish before clicked runs, since it uses mRegisterPresenter and
        // codeUtils without null checks.
        initData();
        initView();
    }

    private void initView() {
        Drawable img_off = getResources().getDrawable(R.drawable.cb_area_selector);
        // Bounds are required for setCompoundDrawables to give the checkbox image a 64 by 64 pixel
        // size.
        img_off.setBounds(0, 0, 64, 64);
        cb_apply_protocol.setCompoundDrawables(img_off, null, null, null);

        SpannableStringBuilder style = new SpannableStringBuilder(getResources().getString(R.string.registeractivity_protocol));

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.title_bar));
        // Characters from index 2 onward take the title_bar color; the first two keep the default.
        // A resource shorter than 2 characters would make setSpan throw.
        style.setSpan(blueSpan, 2, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_validate_protocol.setText(style);

        codeUtils = new CodeNumberUtils();
        // The first code image is shown at load time, before any tap.
        img_code.setImageBitmap(codeUtils.createBitmap());

    }

    private void initData() {
        mRegisterPresenter = new RegisterPresenterImpl(getActivity(), this);
    }


    /**
     * Dispatch by view id; btn_login submits the registration form.
     */
    @BindClick({R.id.tv_validate_protocol, R.id.btn_login, R.id.img_code})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.tv_validate_protocol:
                toProtocolPage();
                break;
            case R.id.btn_login:
                String password = et_user_psw.getText().toString();
                String passwordV = et_sure_user_psw.getText().toString();

                if (StringUtils.isNull(et_phone)) {
                    T.showShort(getActivity(), getResources().getString(R.string.registeractivity_et_phone));
                } else if (StringUtils.isNull(et_user_psw)) {
                    T.showShort(getActivity(), getResources().getString(R.string.registeractivity_et_psw));
                } else if (password.length() < 6) {
                    T.showShort(getActivity(), getResources().getString(R.string.leavewordconsultationactivity_psw1));
                } else if (StringUtils.isNull(et_sure_user_psw)) {
                    T.showShort(getActivity(), getResources().getString(R.string.registeractivity_et_sure_psw));
                } else if (!password.equals(passwordV)) {
                    T.showShort(getActivity(), getResources().getString(R.string.leavewordconsultationactivity_psw2));
                } else if (StringUtils.isNull(et_name)) {
                    T.showShort(getActivity(), getResources().getString(R.string.registeractivity_et_name));
                } else if (StringUtils.isNull(et_idcard)) {
                    T.showShort(getActivity(), getResources().getString(R.string.registeractivity_et_idcard));
                } else {
                    String name = et_name.getText().toString();
                    String idCard = et_idcard.getText().toString();
                    String phone = et_phone.getText().toString();

                    // An empty phone never reaches isPhoneLegal because the first branch catches
                    // it.
                    if (StringUtils.isPhoneLegal(phone)) {
                        if (IdcardUtils.isValidatedAllIdcard(idCard)) {
                            // et_shouhuo is optional here: an empty field does not stop
                            // registration, and its text still goes as the sixth register
                            // argument.
                            if (StringUtils.isNull(et_shouhuo)) {
                                et_shouhuo.setText("");
                            }
                            String shouhuo = et_shouhuo.getText().toString();
                            String psw = et_user_psw.getText().toString();
                            // The protocol box is checked only after phone and ID card pass.
                            if (!cb_apply_protocol.isChecked()) {
                                T.showShort(getActivity(), getResources().getString(R.string.registeractivity_register_ptotocal));
                            } else {
                                if (StringUtils.isNull(et_code)) {
                                    T.showShort(getActivity(), getResources().getString(R.string.registeractivity_et_code));
                                } else {
                                    // Upper-casing both sides makes the code check
                                    // case-insensitive; typed b7qm matches a code of B7QM.
                                    mCode = et_code.getText().toString().toUpperCase();
                                    // On a match, register gets phone as both first and fifth
                                    // argument, name in the third slot, "gr", and empty strings in
                                    // the three slots RegisterFRFragment fills with its
                                    // organisation fields. The last argument is the REGISTER tag
                                    // onHttpSucceed looks for.
                                    if (mCode.equals(codeUtils.getCode().toString().toUpperCase())) {
                                        //发送注册
                                        mRegisterPresenter.register(phone, psw, name, idCard, phone, shouhuo, "gr", "", "", "", TagEnumUtils.REGISTER.getStatenum());
                                    } else {
                                        T.showShort(getActivity(), getResources().getString(R.string.forgetpasswordactivity_right_code));
                                    }
                                }
                            }
                        } else {
                            T.showShort(getActivity(), getResources().getString(R.string.leavewordconsultationactivity_idcard));
                        }
                    } else {
                        T.showShort(getActivity(), getResources().getString(R.string.forgetpasswordactivity_right_phone));
                    }
                }
                break;
            case R.id.img_code:
                // createCode is called on the instance the btn_login branch reads through getCode,
                // then the new createBitmap result replaces the image.
                codeUtils.createCode();
                img_code.setImageBitmap(codeUtils.createBitmap());
                break;
        }
    }


    public void toProtocolPage() {
        // Starts RegisterProtocolActivity with no extras.
        Intent intent = new Intent(getActivity(), RegisterProtocolActivity.class);
        startActivity(intent);
    }

    @Override
    public void onHttpSucceed(ResponseBean result, String requestTag) {
        // Only the REGISTER tag sent by clicked triggers the success message; other tags are
        // ignored.
        if (TagEnumUtils.REGISTER.getStatenum().equals(requestTag)) {
            T.showShort(getActivity(), getResources().getString(R.string.comm_register_scucess));
            // Finishing the host activity closes the screen this fragment sits in.
            getActivity().finish();
        }
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // Runs for every request tag. The throwable's message has ! appended, so a null message
        // shows as null!.
        T.showShort(getActivity(), t.getMessage() + "!");
    }
}
