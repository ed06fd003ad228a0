/*
 * Lets the user pick up to nine photos, previews them, uploads them, and returns both the local
 * paths and the server ids. The starting paths come from extra pic, and each pick result replaces
 * the whole list. The upload click sends all of mPhotos in one call to the FileUploadPresenter
 * along with uuid and userId. Each success reply adds one id to mIds, and when mIds reaches the
 * size of mPhotos the page finishes with RESULT_OK. mUploading guards this flow: it blocks a
 * second upload while one runs, drops replies after a failure, and is cleared on completion or on
 * the first failure.
 */
package com.lanneno.ecard.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.FileUploadPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.FileUploadPresenterImpl;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.DensityUtils;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 材料图片: picks photos (extra "pic" = the material's current photos, "uuid" = the material),
 * uploads each one, returns the paths as UPLOAD_MATERIAL and the uploaded ids as UPLOAD_BACK_ARR
 * (each upload reply's result is the id, or an object with "id").
 */
@BindContentView(R.layout.activity_picture_selector)
public class PictureSelectorActivity extends BackActivity implements OnBaseHttpListener {

    /**
     * Request code for the photo picker, checked in onActivityResult so that other results are
     * ignored.
     */
    private static final int PICK_PHOTOS = 1;

    @BindView(id = R.id.ll_pictures)
    private LinearLayout ll_pictures;

    /**
     * Local file paths. A new pick replaces the list rather than adding to it.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Filled with one entry per success reply, in the order the replies arrive, and cleared when
     * each upload starts; its size counts the finished uploads.
     */
    private ArrayList<String> mIds = new ArrayList<>();
    /**
     * True from the upload click until every id is in or a failure arrives.
     */
    private boolean mUploading;
    private FileUploadPresenter mFileUploadPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        mFileUploadPresenter = new FileUploadPresenterImpl(this, this);
        // The cast is unchecked, hence the suppression. A missing extra leaves the list empty.
        List<String> old = (List<String>) getIntent().getSerializableExtra("pic");
        if (old != null) {
            mPhotos.addAll(old);
        }
        showPhotos();
    }

    private void showPhotos() {
        ll_pictures.removeAllViews();
        // Each preview is a square of 80dp converted to pixels, with a right margin of one eighth
        // of that; for example, a 160px side gives a 20px margin.
        int size = DensityUtils.dp2px(this, 80);
        for (String path : mPhotos) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The file is decoded at full size. A path that cannot be decoded gives a null bitmap,
            // so that view shows nothing.
            iv.setImageBitmap(BitmapFactory.decodeFile(path));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 8;
            ll_pictures.addView(iv, lp);
        }
    }

    @BindClick({R.id.btn_add_picture, R.id.btn_upload_picture})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.btn_add_picture:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                // At most nine photos per pick, with the camera offered as a source.
                intent.setPhotoCount(9);
                intent.setShowCamera(true);
                startActivityForResult(intent, PICK_PHOTOS);
                break;
            case R.id.btn_upload_picture:
                // An empty list is refused with a toast before any request is made.
                if (mPhotos.isEmpty()) {
                    T.showShort(this, R.string.pictureselectoractivity_empty);
                    return;
                }
                // A second tap during an upload does nothing, so ids from two runs cannot mix in
                // mIds.
                if (mUploading) {
                    return;
                }
                mUploading = true;
                // Cleared so the count starts again for this run, for example after an earlier run
                // that failed partway.
                mIds.clear();
                Map<String, String> params = new HashMap<>();
                // String.valueOf turns a missing uuid extra into the text "null" rather than
                // leaving the parameter out.
                params.put("uuid", String.valueOf(getIntent().getStringExtra("uuid")));
                params.put("userId", CommPersonMsg.getPerosnMsg(this, 3));
                mFileUploadPresenter.uploadFile(mPhotos, params, TagEnumUtils.UPLOAD_MATERIAL.getStatenum());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current photos as they were.
        if (requestCode == PICK_PHOTOS && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // When SELECTED_PHOTOS is present, its paths replace mPhotos entirely and the previews
            // are rebuilt.
            if (photos != null) {
                mPhotos = photos;
                showPhotos();
            }
        }
    }

    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        // Replies that arrive after a failure, or when no upload is running, are ignored.
        if (!mUploading) {
            return;
        }
        JsonElement result = bean.getResult();
        // An object reply that has an id field is reduced to that field; a reply of any other
        // shape is kept whole.
        if (result != null && result.isJsonObject() && result.getAsJsonObject().has("id")) {
            result = result.getAsJsonObject().get("id");
        }
        // A null or JSON null result gives an empty id, a primitive gives its text, and anything
        // else gives its JSON text; for example, {"id":15} gives "15".
        mIds.add(result == null || result.isJsonNull() ? "" : result.isJsonPrimitive() ? result.getAsString() : result.toString());
        // Completion is counted, not matched to photos: for example, three success replies for
        // three photos send the result.
        if (mIds.size() == mPhotos.size()) {
            mUploading = false;
            Intent data = new Intent();
            data.putStringArrayListExtra(TagEnumUtils.UPLOAD_MATERIAL.getStatenum(), mPhotos);
            data.putStringArrayListExtra(TagEnumUtils.UPLOAD_BACK_ARR.getStatenum(), mIds);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // Only the first failure in a run shows a toast. Clearing mUploading drops that run's
        // later replies and lets the user upload again.
        if (mUploading) {
            mUploading = false;
            T.showShort(this, t.getMessage() + "!");
        }
    }

    @Override
    public int setTitle() {
        return R.string.pictureselectoractivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
