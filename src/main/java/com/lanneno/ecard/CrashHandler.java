/*
 * Records each uncaught exception in a log file and then passes it on to whatever handler was
 * installed before. init() must run before a crash for anything to be written, because it sets
 * mContext and installs the singleton as the process-wide default handler. A crash then flows from
 * uncaughtException to saveCrash and then to the remembered previous handler.
 */
package com.lanneno.ecard;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to files/crash/crash-<time>.log, then hands it to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping a repeated init keeps mDefaultHandler from pointing at this object, which would
        // make uncaughtException call itself forever.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrash(thread, ex);
        } catch (Throwable ignored) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrash(Thread thread, Throwable ex) throws Exception {
        // Milliseconds in the name keep two crashes in the same second apart. Locale.US keeps the
        // digits ASCII in the file name.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
        try {
            pw.println("time: " + time);
            pw.println("thread: " + thread.getName());
            ex.printStackTrace(pw);
        } finally {
            // Closing in finally flushes what was written even if printing the stack trace throws.
            pw.close();
        }
    }
}
