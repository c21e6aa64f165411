// Stand-in for the com.zhy okhttputils library (not served): a built request, sent on the shared
// client; every answer reaches the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {

    private final Request request;
    /**
     * The id passed to every callback is always 0 in this stub. In the library, it is the value
     * set with the request builder's id method.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Sends the request in the background. A failure, or an answer that is not 2xx, goes to
     * onError; a 2xx answer is parsed off the main thread and goes to onResponse.
     */
    public void execute(Callback<?> callback) {
        final Callback<Object> cb = castCallback(callback);
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request toSend = request;
        if (request.body() != null) {
            toSend = request.newBuilder()
                    .method(request.method(), new CountingBody(request.body(), cb, utils))
                    .build();
        }
        utils.getOkHttpClient().newCall(toSend).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(utils, cb, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(utils, cb, call,
                                new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(utils, cb, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(OkHttpUtils utils, final Callback<Object> cb, final Call call, final Exception e) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Callback<Object> castCallback(Callback<?> callback) {
        if (callback != null) {
            return (Callback<Object>) callback;
        }
        // No callback: the answer is read and dropped.
        return new Callback<Object>() {
            @Override
            public Object parseNetworkResponse(Response response, int id) {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        };
    }

    /**
     * Passes the body through, telling the callback how much of it is written (on the main
     * thread, once per whole percent).
     */
    private static class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<Object> cb;
        private final OkHttpUtils utils;

        CountingBody(RequestBody delegate, Callback<Object> cb, OkHttpUtils utils) {
            this.delegate = delegate;
            this.cb = cb;
            this.utils = utils;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            ForwardingSink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total <= 0) {
                        return;
                    }
                    int percent = (int) (written * 100 / total);
                    // This stub sends progress to inProgress at most once per whole percent, and
                    // for any request with a body. In the library, only form posts report upload
                    // progress, and they report it after every write of the body.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = written * 1.0f / total;
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                cb.inProgress(progress, total, 0);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
