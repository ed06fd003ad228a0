package com.lanneno.ecard.utils;

import android.content.Context;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Builds the UCrop request; type 1 is a square head picture. The output file name contains "crop".
 */
public class UCropUtils {
    private int mType;

    public void setType(int type) {
        mType = type;
    }

    public UCrop startCropActivity(Context context, Uri source) {
        File dir = new File(context.getFilesDir(), "crop");
        dir.mkdirs();
        Uri destination = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop uCrop = UCrop.of(source, destination);
        if (mType == 1) {
            uCrop = uCrop.withAspectRatio(1, 1).withMaxResultSize(600, 600);
        }
        return uCrop;
    }
}
