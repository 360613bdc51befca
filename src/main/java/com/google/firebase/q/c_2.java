/*
 * Builds a space-separated string of library/version pairs. Pairs from the injected f_2 set are
 * formatted once in the constructor, and a() appends the current pairs from registry b on each
 * call.
 */
package com.google.firebase.q;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
    private final String a;
    private final d_2 b;

    c_2(Set<f_2> libraryVersions, d_2 registry){
        a = d(libraryVersions);
        this.b = registry;
    }

    public static com.google.firebase.components.d_2<i_2> b(){
        return com.google.firebase.components.d_2.a(i_2.class)
                .b(q.j(f_2.class))
                .e(container -> new c_2(container.d(f_2.class), d_2.a()))
                .d();
    }

    /**
     * Joins entries as b()/c(), separated by single spaces, in iteration order. For example, x 1.0
     * and y 2.0 give "x/1.0 y/2.0", and an empty set gives an empty string.
     */
    private static String d(Set<f_2> libraryVersions){
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> iterator = libraryVersions.iterator();
        while (iterator.hasNext()){
            f_2 next = iterator.next();
            sb.append(next.b()).append('/').append(next.c());
            if (iterator.hasNext()){
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // The extra space is added only when the registry set is non-empty.
        if (b.b().isEmpty()){
            return a;
        }else{
            return a + ' ' + d(b.b());
        }
    }
}
