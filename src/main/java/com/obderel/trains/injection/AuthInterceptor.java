package com.obderel.trains.injection;

import android.app.Application;

import com.obderel.trains.App;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.a0;
import okhttp3.c0;
import okhttp3.d0;

/**
 * Rebuilds every outgoing request with an extra header named after the app's secret key
 * that carries the key's value as a bearer token.
 */
public final class AuthInterceptor implements okhttp3.v {
    public final Application application;

    /**
     * Builds a new request from the incoming one's URL, method, body and tags, with headers that
     * gain one entry, and hands it to realChain.c in place of the original.
     */
    @Override
    public final d0 a(okhttp3.v.a chain) throws IOException {
        // The cast assumes the application object is App. Any other Application subclass throws
        // ClassCastException here.
        App app = (App) application;
        okhttp3.internal.http.f realChain = (okhttp3.internal.http.f) chain;
        a0 request = realChain.f;
        new LinkedHashMap<>();
        okhttp3.u url = request.b;
        String method = request.c_3;
        c0 body = request.e;
        Map tags;
        // Tags are copied so the rebuilt request does not share a mutable map with the original.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f;
            tags = new LinkedHashMap<>(requestTags);
        }
        okhttp3.t.a headersBuilder = request.d_3.f();
        String secretKeyName = app.getSecretKeyName();
        String authorization = android.support.v4.media.c.e("Bearer ").append(app.getSecretKeyValue()).toString();
        // The header name comes from getSecretKeyName, and the value is "Bearer " followed by
        // getSecretKeyValue.
        headersBuilder.a(secretKeyName, authorization);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        okhttp3.t headers = headersBuilder.d();
        byte[] emptyBytes = okhttp3.internal.c.a_5;
        Map immutableTags;
        // Empty tags use a shared constant. Otherwise a read-only copy is taken, so later changes
        // to tags do not reach the new request.
        if (tags.isEmpty()) {
            immutableTags = kotlin.collections.o.c;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return realChain.c(new a0(url, method, headers, body, immutableTags));
    }

    public AuthInterceptor(Application application) {
        this.application = application;
    }
}
