// Stand-in for the com.zhy okhttputils library (not served): what a request reports back, always
// on the main thread. parseNetworkResponse runs in the background and turns a 2xx answer into T.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Upload progress of the request body, 0..1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
