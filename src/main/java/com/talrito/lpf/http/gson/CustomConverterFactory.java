package com.talrito.lpf.http.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the envelope {"code":...,"message":"...","data":X} into HttpLibResultModel<T>, whose data
 * is a list of which HttpLibObserver hands on element 0. So X becomes a one-element list holding X
 * read as T (an object, or the whole array when T is a list type), and a null, absent, "" or []
 * X becomes an empty list, which reaches the caller as the no-value success().
 */
public class CustomConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static CustomConverterFactory create() {
        return new CustomConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // Reads the whole body as a string; a body that is not a JSON object throws, e.g.
                // a bare array.
                JsonObject root = JsonParser.parseString(body.string()).getAsJsonObject();
                JsonElement data = root.get("data");
                JsonArray wrapped = new JsonArray();
                if (!isEmpty(data)) {
                    wrapped.add(data);
                }
                // Replaces data with the wrapped array before mapping, so the list field of
                // HttpLibResultModel always parses.
                root.add("data", wrapped);
                return gson.fromJson(root, type);
            } finally {
                // Closed on every path, including a parse failure, to free the connection.
                body.close();
            }
        };
    }

    private static boolean isEmpty(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return true;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() == 0;
        }
        // Only a blank string counts as empty; 0 or false are kept as payloads.
        return data.isJsonPrimitive() && data.getAsString().isEmpty();
    }
}
