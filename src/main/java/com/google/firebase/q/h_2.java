/*
 * Creates component registrations for f_2 values built from a library name and a version.
 */
package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {
    public interface a<T> {
        String a(T t);
    }

    /**
     * The version is fixed at the moment this is called.
     */
    public static com.google.firebase.components.d_2<?> a(String library, String version){
        return com.google.firebase.components.d_2.g(f_2.a(library, version), f_2.class);
    }

    /**
     * The version is computed from the container's Context by versionExtractor when the factory
     * runs.
     */
    public static com.google.firebase.components.d_2<?> b(String library, a<Context> versionExtractor){
        return com.google.firebase.components.d_2.h(f_2.class)
                .b(q.i(Context.class))
                .e(container -> f_2.a(library, versionExtractor.a(container.a(Context.class))))
                .d();
    }
}
