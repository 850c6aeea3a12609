/*
 * Parses each HTTP answer body as JSON into the class that the concrete subclass names as its type
 * argument, passing the text to the given serializator.
 */
package com.obbemex.passByPuYang.callback;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/* turns the answer's body into T, the type argument that the caller's subclass gives */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // This needs a subclass that directly extends GenericsCallback with a concrete class, such
        // as an anonymous one. A raw or type-variable argument makes the cast throw.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(response.body().string(), entityClass);
    }
}
