// Stand-in for the com.zhy okhttputils library (not served): a POST whose body is one string,
// plain text unless a media type is given.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType = PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType == null ? PLAIN : mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        checkUrl();
        if (content == null) {
            throw new IllegalArgumentException("content can not be null");
        }
        RequestBody body = RequestBody.create(mediaType, content);
        return new RequestCall(requestBuilder.url(url).post(body).build());
    }
}
