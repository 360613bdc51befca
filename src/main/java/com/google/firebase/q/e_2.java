package com.google.firebase.q;

public final class e_2 {
    /**
     * Returns null when the Kotlin runtime is absent, so callers must accept null.
     */
    public static String a(){
        try {
            return kotlin.g_2.h.toString();
        }catch (NoClassDefFoundError e){
            // Kotlin runtime is not on the classpath
            return null;
        }
    }
}
