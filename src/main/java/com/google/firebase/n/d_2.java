/*
 * Decides which kind of heartbeat result applies for a given tag at the current time, based on two
 * answers from the storage object b, and registers itself as the f_2 component. The Context
 * constructor builds that storage through w, from a supplier that calls g_2.a(context). It also
 * creates an executor that runs at most one thread.
 */
package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
    /**
     * Gives every executor thread the name heartbeat-information-executor.
     */
    private static final ThreadFactory a_4 =
            runnable -> new Thread(runnable, "heartbeat-information-executor");

    private final Set<e_2> c;
    private final Executor d;
    private com.google.firebase.o.b_2<g_2> b;

    d_2(Context context, Set<e_2> userAgentProviders) {
        // A core size of 0 with a maximum of 1 and an unbounded queue means that at most one
        // worker runs the queued tasks in order. That worker ends after 30 seconds idle.
        this(
                new w(() -> g_2.a(context)),
                userAgentProviders,
                new ThreadPoolExecutor(
                        0,
                        1,
                        30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        a_4));
    }

    /**
     * Declares dependencies through q.i and q.j, and the factory reads them back with container.a
     * and container.d to build the instance.
     */
    public static com.google.firebase.components.d_2<f_2> b() {
        return com.google.firebase.components.d_2.a(f_2.class)
                .b(q.i(Context.class))
                .b(q.j(e_2.class))
                .e(container -> new d_2(container.a(Context.class), container.d(e_2.class)))
                .d();
    }

    /**
     * Both queries always run, d first and then c, with the same currentTime. For example, d true
     * and c false gives SDK; both true gives COMBINED.
     */
    @Override
    public f_2.a a(String heartBeatTag) {
        long currentTime = System.currentTimeMillis();

        boolean shouldSendSdkHeartBeat = b.get().d(heartBeatTag, currentTime);
        boolean shouldSendGlobalHeartBeat = b.get().c(currentTime);

        if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat){
            return f_2.a.COMBINED;
        }else if (shouldSendGlobalHeartBeat){
            return f_2.a.GLOBAL;
        }else if (shouldSendSdkHeartBeat) {
            return f_2.a.SDK;
        }
        return f_2.a.NONE;
    }

    /**
     * The Context constructor delegates here with its storage wrapper and executor.
     */
    d_2(
            com.google.firebase.o.b_2<g_2> heartBeatStorage, Set<e_2> userAgentProviders, Executor executor) {
        this.b = heartBeatStorage;
        this.c = userAgentProviders;
        this.d = executor;
    }
}
