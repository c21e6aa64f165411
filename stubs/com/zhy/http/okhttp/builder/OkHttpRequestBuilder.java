// Stand-in for the com.zhy okhttputils library (not served): what every request builder shares,
// the url and the headers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Request.Builder requestBuilder = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
        return (T) this;
    }

    /**
     * Builds the okhttp3 request; a missing or malformed url throws here.
     */
    public abstract RequestCall build();

    protected void checkUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
    }
}
