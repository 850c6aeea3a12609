/* Stand-in for okhttputils' Callback (see OkHttpUtils): what the app's callbacks extend. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /* runs off the main thread */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /* on the main thread */
    public void onError(Call call, Exception e, int id) {
    }

    /* on the main thread */
    public void onResponse(T response, int id) {
    }
}
