/*
 * Wraps one Gson instance to turn JSON text into an object of the given class.
 */
package com.obbemex.passByPuYang.callback;

import com.google.gson.Gson;

public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
