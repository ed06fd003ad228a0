// Stand-in for the maker's framework library (com.lanneno.fk), not served: the callback of HttpClient requests.
package com.lanneno.fk.comlib.base.net.http.listener.api;

import com.lanneno.fk.comlib.base.net.http.BaseInterceptor;

public interface BaseHttpListener {
    void onSucceed(String json, BaseInterceptor interceptor, String requestTag);

    void onCompleted(String json);

    void onFailed(Throwable cause, String requestTag);
}
