/*
 * Stand-in for com.lzy.okgo.request.PostRequest (OkGo 3.x, not served): a POST of the params
 * given (multipart or form; null values are skipped) handed on to OkHttp. The callback runs on
 * the main thread: onSuccess with the body, or onError with the exception of a failed call.
 * As in OkGo, HTTP 404 and 5xx answers count as failures (a RuntimeException, as OkGo's
 * HttpException is); other statuses hand on their body.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private final String mUrl;
    private final List<Object[]> mParams = new ArrayList<>();
    private Object mTag;
    private boolean mMultipart;

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest<T> tag(Object tag) {
        mTag = tag;
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        mMultipart = multipart;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        if (value != null) {
            mParams.add(new Object[]{key, value});
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        mParams.add(new Object[]{key, String.valueOf(value)});
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        if (file != null) {
            mParams.add(new Object[]{key, file});
        }
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(mUrl).tag(mTag).post(body()).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<String>error(e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<String>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<String> answer;
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        answer = Response.error(new RuntimeException("HTTP " + code + " " + response.message()));
                    } else {
                        answer = Response.success(response.body().string());
                    }
                } catch (IOException e) {
                    answer = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(callback, answer);
            }
        });
    }

    private RequestBody body() {
        boolean hasFile = false;
        for (Object[] p : mParams) {
            hasFile |= p[1] instanceof File;
        }
        if (!(mMultipart || hasFile) || mParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : mParams) {
                form.add((String) p[0], (String) p[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : mParams) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                // Every file part goes out as application/octet-stream, whereas OkGo guesses each
                // file's type from its name.
                multipart.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart((String) p[0], (String) p[1]);
            }
        }
        return multipart.build();
    }

    private static void deliver(final StringCallback callback, final Response<String> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
