package com.obderel.trains.injection;

import android.app.Application;

import com.obderel.trains.App;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Rebuilds every outgoing request with an extra header named after the app's secret key
 * that carries the key's value as a bearer token.
 */
public final class AuthInterceptor implements okhttp3.Interceptor {
    public final Application application;

    /**
     * Builds a new request from the incoming one's URL, method, body and tags, with headers that
     * gain one entry, and hands it to realChain.proceed in place of the original.
     */
    @Override
    public final Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        // The cast assumes the application object is App. Any other Application subclass throws
        // ClassCastException here.
        App app = (App) application;
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Request request = realChain.request();
        new LinkedHashMap<>();
        okhttp3.HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied so the rebuilt request does not share a mutable map with the original.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.getTags$okhttp();
            tags = new LinkedHashMap<>(requestTags);
        }
        okhttp3.Headers.Builder headersBuilder = request.headers().newBuilder();
        String secretKeyName = app.getSecretKeyName();
        String authorization = new StringBuilder("Bearer ").append(app.getSecretKeyValue()).toString();
        // The header name comes from getSecretKeyName, and the value is "Bearer " followed by
        // getSecretKeyValue.
        headersBuilder.add(secretKeyName, authorization);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        okhttp3.Headers headers = headersBuilder.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // Empty tags use a shared constant. Otherwise a read-only copy is taken, so later changes
        // to tags do not reach the new request.
        if (tags.isEmpty()) {
            immutableTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return realChain.proceed(new Request(url, method, headers, body, immutableTags));
    }

    public AuthInterceptor(Application application) {
        this.application = application;
    }
}
