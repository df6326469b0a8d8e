/*
 * Holds one shared list of OkHttp calls so they can all be cancelled together through clean(). The
 * list and clean() belong to the single INSTANCE, so every screen using getInstance sees the same
 * calls.
 */
package com.ixnevo.yinzuan.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The main screen's requests under way; MainActivity cancels them with clean() when it finishes.
 */
public class MainHttpTask {
    private static final MainHttpTask INSTANCE = new MainHttpTask();

    private final List<Call> calls = new ArrayList<>();

    public static MainHttpTask getInstance() {
        return INSTANCE;
    }

    /** Cancels every request in the list and empties it. */
    public synchronized void clean() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}
