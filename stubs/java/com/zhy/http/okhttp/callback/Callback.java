// Part of the OkHttpUtils stand-in (see OkHttpUtils): the result handler of a request.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on the request's worker thread and turns the response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread; progress is 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
