/*
 * Keeps one random four-character code and paints it onto a fresh 200×80 bitmap. createCode
 * replaces the stored code; createBitmap draws whatever is stored with new random colours, offsets
 * and noise lines on each call, so two bitmaps of one code differ.
 */
package com.lanneno.ecard.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Random 4-character image code: the code is made on creation and by createCode(), drawn by createBitmap().
 */
public class CodeNumberUtils {
    /**
     * 55 characters; 0, 1, I, O, i, l and o are absent.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private final Random mRandom = new Random();
    private String mCode;

    public CodeNumberUtils() {
        // Makes mCode non-null before createBitmap can read it.
        createCode();
    }

    public String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        mCode = sb.toString();
        return mCode;
    }

    public String getCode() {
        return mCode;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        for (int i = 0; i < mCode.length(); i++) {
            // Channels below 150 keep the text dark on the light grey ground.
            paint.setColor(Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150)));
            // Glyph x positions are 20, 65, 110 and 155; baselines fall between 55 and 64.
            canvas.drawText(String.valueOf(mCode.charAt(i)), 20 + i * 45, 55 + mRandom.nextInt(10), paint);
        }
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(mRandom.nextInt(200), mRandom.nextInt(200), mRandom.nextInt(200)));
            paint.setStrokeWidth(2);
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }
}
