// Stand-in for the maker's framework library (com.lanneno.fk), not served: an okhttp interceptor hook for requests.
package com.lanneno.fk.comlib.base.net.http;

import okhttp3.Interceptor;

public abstract class BaseInterceptor implements Interceptor {
}
