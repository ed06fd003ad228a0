/*
 * Shows a company user's profile from the cached user bean and lets the user log out, change the
 * password or replace the head icon. The text fields are filled once in onLoad from the bean read
 * at that moment. Replacing the icon runs in three steps linked by request codes. First the photo
 * picker (1001) returns one path. Then that image is inserted into MediaStore and sent to the
 * cropper. Finally the cropped file's path is uploaded through the presenter and parked in the
 * image view's tag. When the upload succeeds, onHttpSucceed reads that tag, shows the bitmap and
 * writes the path into the cached user info.
 */
package com.lanneno.ecard.ui.activity.user;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.EditHeadIconPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.EditHeadIconPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.ui.view.CircularImageView;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.UCropUtils;
import com.lanneno.ecard.utils.UriUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 企业的 我的信息
 */
@BindContentView(R.layout.activity_person2_message)
public class Person2MessageActivity extends BackActivity implements OnBaseHttpListener {
    /**
     * Besides showing the icon, its view tag carries the cropped file path from onActivityResult
     * to onHttpSucceed.
     */
    @BindView(id = R.id.iv_user_head)
    private CircularImageView iv_user_head;
    @BindView(id = R.id.tv_login_name)
    private TextView tv_login_name;
    @BindView(id = R.id.tv_receice_area)
    private TextView tv_receice_area;
    @BindView(id = R.id.tv_huzhao)
    private TextView tv_huzhao;
    @BindView(id = R.id.tv_phone_number)
    private TextView tv_phone_number;
    @BindView(id = R.id.tv_fading_daibiao)
    private TextView tv_fading_daibiao;
    @BindView(id = R.id.tv_register_type)
    private TextView tv_register_type;
    @BindView(id = R.id.tv_huzhao_title)
    private TextView tv_huzhao_title;
    @BindView(id = R.id.tv_organazition)
    private TextView tv_organazition;
    @BindView(id = R.id.tv_social_code)
    private TextView tv_social_code;
    @BindView(id = R.id.tv_social_code_title)
    private TextView tv_social_code_title;
    private EditHeadIconPresenter mHeadIconPresenter;
    /**
     * Snapshot taken in onLoad; icon changes re-read the cache instead of using this field.
     */
    private UserInfoBean mUserBean;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        mUserBean = CommPersonMsg.getUserBean(this);
        mHeadIconPresenter = new EditHeadIconPresenterImpl(this, this);
        initView();
    }
    /**
     * 显示客户的信息
     */
    private void initView() {
        if (mUserBean != null ) {
            // A value that StringUtils.isNull treats as absent shows as an empty field instead of
            // its raw value.
            tv_login_name.setText(StringUtils.isNull(mUserBean.getLoginName()) ? "" : mUserBean.getLoginName());
            tv_receice_area.setText(StringUtils.isNull(mUserBean.getAddress()) ? "" : mUserBean.getAddress());
            tv_huzhao.setText(StringUtils.isNull(mUserBean.getBusinessIdcard()) ? "" : mUserBean.getBusinessIdcard());
            tv_phone_number.setText(StringUtils.isNull(mUserBean.getMobile()) ? "" : mUserBean.getMobile());
            tv_fading_daibiao.setText(StringUtils.isNull(mUserBean.getLegalRepresent()) ? "" : mUserBean.getLegalRepresent());
            tv_organazition.setText(StringUtils.isNull(mUserBean.getCompanyName()) ? "" : mUserBean.getCompanyName());
            tv_social_code.setText(StringUtils.isNull(mUserBean.getBusinessInfo()) ? "" : mUserBean.getBusinessInfo());
            // A null userType or "fr" shows 法人; any other value shows 自然人. For example, "zr" gives
            // 自然人.
            tv_register_type.setText(mUserBean.getUserType() == null ? "法人" : ( mUserBean.getUserType().equals("fr")?"法人" : "自然人"));

        }
    }
    @BindClick({R.id.btn_exit, R.id.rl_user_change_password, R.id.rl_choice_header_icon, R.id.rg_user_head})
    public void clicked(View view) {
        // Only the change-password case uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_exit:
                // Logout runs only while logged in. It clears the cached preferences and the login
                // flag, then returns RESULT_OK so the caller can react. Otherwise a toast asks the
                // user to log in and the screen stays open.
                if (IsFirstComeInUtils.getLoginStatus(this)) {
                    CommPersonMsg.cleanSPCache(Person2MessageActivity.this);
                    IsFirstComeInUtils.clearLoginStatus(this);
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(this, getResources().getString(R.string.comm_login),Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_user_change_password:
                intent.setClass(this, ChangePasswordActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_choice_header_icon:
            case R.id.rg_user_head:
                // Both icon rows use request code 1001, which onActivityResult matches for the
                // picker result.
                toChoicePicture(1001);
                break;
        }

    }
    /**
     * The picker allows one photo and offers the camera; requestTag comes back as the requestCode
     * in onActivityResult.
     */
    public void toChoicePicture(int requestTag) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, requestTag);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null) {
                File file = new File(photos.get(0));
                try {
                    // insertImage copies the file into MediaStore and returns the new image's URI
                    // string, which the cropper takes as input. A missing file throws
                    // FileNotFoundException, which is only printed, so no crop starts.
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), null, null));
                    UCropUtils utils = new UCropUtils();
                    utils.setType(1);
                    // The cropper reports back with UCrop.REQUEST_CROP, handled by the next
                    // branch.
                    utils.startCropActivity(getApplicationContext(), imageUri).start(this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode == UCrop.REQUEST_CROP && RESULT_OK == resultCode){
            // The cropper's output URI is turned into a file path so the presenter can upload the
            // file.
            final Uri resultUri = UCrop.getOutput(data);
            String filePath = UriUtils.getPath(this, resultUri);
            List<String> fileList = new ArrayList<String>();
            fileList.clear();
            fileList.add(filePath);
            // The user id is read fresh from the cache and made a string by concatenation; the
            // EDIT_HEAD_ICON tag is what onHttpSucceed checks.
            mHeadIconPresenter.editIcon(CommPersonMsg.getUserBean(this).getId() + "", fileList, TagEnumUtils.EDIT_HEAD_ICON.getStatenum());
            // The path is kept on the view so the success callback can find which file was
            // uploaded.
            iv_user_head.setTag(filePath);
        }
    }
    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.personmessageactivity_title;
    }

    @Override
    public void onHttpSucceed(ResponseBean result, String tag) {
        // Other tags are ignored.
        if(tag.equals(TagEnumUtils.EDIT_HEAD_ICON.getStatenum())){
           String filePath = (String) iv_user_head.getTag();
            // The new icon is decoded from the local cropped file, and that local path, not a
            // server URL, becomes the cached headPicUrl.
            iv_user_head.setImageBitmap(BitmapFactory.decodeFile(filePath));
            UserInfoBean userInfoBean = CommPersonMsg.getUserBean(this);
            userInfoBean.setHeadPicUrl(filePath);
            CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(userInfoBean), TagEnumUtils.USER_INFO.getStatenum());

            System.out.println(result.getResult().toString()+"修改头像");
        }
    }

    @Override
    public void onHttpFailed(Throwable error, String tag) {
        // On failure the old icon stays visible and the cache is not changed.
        Toast.makeText(this, error.getMessage() + "!!", Toast.LENGTH_SHORT).show();
    }
}
