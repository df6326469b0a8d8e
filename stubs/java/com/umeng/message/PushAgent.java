/*
 * Stand-in for com.umeng.message.PushAgent (Umeng push SDK, not served in a version that runs
 * with common 9.8.9). register() hands back a device token that it makes once (random) and keeps
 * in its own SharedPreferences, so the same install always gets the same token; the callback runs
 * on the main thread. onAppStart() does nothing. No push messages are received.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        // This gives a new agent on every call, whereas Umeng keeps one agent; the token still
        // matches because it is kept in SharedPreferences.
        return new PushAgent(context);
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }
}
