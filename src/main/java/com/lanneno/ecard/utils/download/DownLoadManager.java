/*
 * Streams one HTTP response per call into a file through a shared OkHttpClient singleton. The body
 * is written to a ".part" file beside the target and renamed when complete. Progress, success and
 * failure are posted to a main-looper Handler, so callbacks never run on OkHttp's worker thread;
 * progress calls come per chunk, then success or failure.
 */
package com.lanneno.ecard.utils.download;

import android.os.Handler;
import android.os.Looper;

import com.lanneno.ecard.ECardApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files to mFileFolder/<tag>/<name> off the main thread; callbacks run on the main looper.
 */
public class DownLoadManager {
    /**
     * Computed when the class loads, so ECardApplication.getInstance() must already be set by
     * then.
     */
    public static final String mFileFolder = ECardApplication.getInstance().getFilesDir() + File.separator + "download";
    private static DownLoadManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ReqProgressCallBack<T> {
        void onProgress(long total, long current, String requestTag);

        void onReqSuccess(T result, String requestTag);

        void onReqFailed(String errorMsg);
    }

    /**
     * Synchronized so concurrent first calls cannot create two managers.
     */
    public static synchronized DownLoadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownLoadManager();
        }
        return sInstance;
    }

    public void downLoadFile(final String tag, String url, String name, final ReqProgressCallBack<File> callBack) {
        // For example tag "a" and name "b.pdf" give mFileFolder/a/b.pdf.
        final File file = new File(mFileFolder + File.separator + tag, name);
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        failed(callBack, "HTTP " + response.code());
                        return;
                    }
                    // If the folders cannot be made, opening the stream below throws
                    // FileNotFoundException and the failure path reports it.
                    file.getParentFile().mkdirs();
                    File part = new File(file.getPath() + ".part");
                    // -1 when the server sends no length, and onProgress then receives total -1.
                    final long total = body.contentLength();
                    long current = 0;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            current += len;
                            // Copied into a final local because current keeps changing and the
                            // Runnable runs later.
                            final long done = current;
                            // One post per chunk of up to 8192 bytes.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(total, done, tag);
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    // The target appears only once the whole body is written, so a half-finished
                    // file never sits under the final name.
                    if (!part.renameTo(file)) {
                        throw new IOException("rename failed: " + file);
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onReqSuccess(file, tag);
                        }
                    });
                } catch (IOException e) {
                    // Covers read, write and rename failures alike.
                    failed(callBack, String.valueOf(e.getMessage()));
                } finally {
                    // Closing the response also releases the body stream read above.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts so onReqFailed runs on the main thread, including when OkHttp's onFailure fires on its
     * own thread.
     */
    private void failed(final ReqProgressCallBack<File> callBack, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(msg);
            }
        });
    }
}
