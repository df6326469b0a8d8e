/*
 * Fetches one page of the signed-in user's withdrawal records by posting uid, token, page size and
 * page number, then reports the outcome to the listener held by MvpModel. Callers set the page
 * size and page first, then call login(), which reads both fields while building the request. The
 * reply body goes to onSucceed unparsed, and transport errors become a short user-facing message
 * for onFail.
 */
package com.ixnevo.yinzuan.mvp.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.constant.Constant;
import com.ixnevo.yinzuan.mvp.MvpModel;
import com.ixnevo.yinzuan.mvp.OnListener;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class WithdrawInfoModel extends MvpModel<OnListener> {

    /**
     * Sent as the "rows" field, so it sets how many records one page holds; passed on as the
     * caller gave it, with no parsing here.
     */
    private String mPageSize;
    /**
     * Sent as the "page" field; it stays 0 until setPage is called.
     */
    private int mPage;

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void login() {
        // Every field value is captured here, when the request is built, so setter calls made
        // after login() only affect the next request.
        OkGo.<String>post(Constant.HOST_10 + "/withdraw_info.php")
                .tag(this)
                .isMultipart(true)
                .params("uid", CommonApplication.getInstance().getUid())
                .params("token", CommonApplication.getInstance().getToken())
                .params("rows", mPageSize)
                .params("page", mPage)
                .execute(new StringCallback() {

                             @Override
                             public void onSuccess(Response<String> response) {
                                 if (getListener() != null)
                                     getListener().onSucceed(response.body());
                             }

                             @Override
                             public void onError(Response<String> response) {
                                 Throwable t = response.getException();
                                 // With no exception attached, or no listener set, the error is
                                 // dropped and onFail is never called, so the caller gets no
                                 // callback at all.
                                 if (t == null || getListener() == null) return;


                                 // ConnectException is a subclass of SocketException, so it must
                                 // be tested before the SocketException branch, or a refused
                                 // connection would get the server-failure message.
                                 if (t instanceof UnknownHostException || t instanceof ConnectException) {
                                     getListener().onFail("网络不可用！请检查网络连接");
                                 }
                                 //请求连接超时
                                 else if (t instanceof SocketTimeoutException) {
                                     getListener().onFail("请求超时！");
                                 }
                                 //服务器连接失败
                                 else if (t instanceof SocketException) {
                                     getListener().onFail("连接服务器失败！请稍后再试！");
                                 }
                                 //其它IO异常
                                 else if (t instanceof IOException) {
                                     getListener().onFail("操作失败！");
                                 }
                                 //空指针等其它异常
                                 else {
                                     getListener().onFail("请求失败！");
                                 }
                             }
                         }

                );
    }
}
