/*
 * Plugs fastjson into Retrofit for both directions. Response bodies are read fully as text and
 * parsed into the declared type, and request objects are serialized to UTF-8 JSON bytes. Every
 * type is accepted, because neither method ever returns null to hand the type to another factory.
 */
package com.galtetra.daddylabbaselibrary.http.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads and writes bodies as JSON with fastjson.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // body.string() loads the whole response into memory before parsing, so very large bodies
        // are held as one String.
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // The entities keep most values in private fields without setters.
                return JSON.parseObject(body.string(), type, Feature.SupportNonPublicField);
            } finally {
                // Closes the body even when parsing throws, which releases the underlying
                // connection.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializes with fastjson's default settings, and every request body gets the same fixed
        // JSON content type.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
    }
}
