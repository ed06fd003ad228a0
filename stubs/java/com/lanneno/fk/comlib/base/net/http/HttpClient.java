// Stand-in for the maker's framework library (com.lanneno.fk), not served: HTTP over okhttp, callbacks on the main looper.
package com.lanneno.fk.comlib.base.net.http;

import android.os.Handler;
import android.os.Looper;

import com.lanneno.fk.comlib.base.net.http.listener.api.BaseHttpListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String sBaseUrl = "";

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    private static String fullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (sBaseUrl.endsWith("/") && url.startsWith("/")) {
            url = url.substring(1);
        }
        return sBaseUrl + url;
    }

    public static void get(String url, BaseInterceptor interceptor, Map<String, String> params,
                           BaseHttpListener listener, String tag) {
        HttpUrl.Builder b = HttpUrl.parse(fullUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        run(new Request.Builder().url(b.build()).build(), interceptor, listener, tag);
    }

    public static void post(String url, BaseInterceptor interceptor, Map<String, String> params,
                            BaseHttpListener listener, String tag) {
        FormBody.Builder b = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) b.add(e.getKey(), e.getValue());
            }
        }
        run(new Request.Builder().url(fullUrl(url)).post(b.build()).build(), interceptor, listener, tag);
    }

    public static void upload(String url, BaseInterceptor interceptor, Map<String, String> params,
                              Map<String, File> files, BaseHttpListener listener, String tag) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) b.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
        }
        run(new Request.Builder().url(fullUrl(url)).post(b.build()).build(), interceptor, listener, tag);
    }

    private static void run(Request request, final BaseInterceptor interceptor,
                            final BaseHttpListener listener, final String tag) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = interceptor == null ? CLIENT : CLIENT.newBuilder().addInterceptor(interceptor).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(e, tag);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSucceed(body, interceptor, tag);
                            listener.onCompleted(body);
                        } else {
                            listener.onFailed(new IOException("HTTP " + code), tag);
                        }
                    }
                });
            }
        });
    }
}
