/*
 * Application object that sets up crash reporting, toasts, HTTP, analytics and the activity stack
 * at startup, and holds the logged-in user. The instance goes into a static field during onCreate,
 * so getInstance returns null before then. The user is read from UserLocalData once at startup and
 * cached. putUser and clearUser change the cache and the stored user, token and uid together.
 * getToken and getUid read the store on every call and are not cached.
 */
package com.ixnevo.yinzuan.common;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.hjq.baselibrary.utils.ActivityStackManager;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.ixnevo.yinzuan.ui.bean.LoginBean;
import com.ixnevo.yinzuan.utils.UserLocalData;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.net.Proxy;

import okhttp3.OkHttpClient;

public class CommonApplication extends UIApplication {
    LoginBean login_user;

    private static CommonApplication mInstance;

    /**
     * 获取单例
     * @return CommonApplication
     */
    public static CommonApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of setup so that anything called from the steps below can already
        // reach getInstance.
        mInstance = this;
        initUser();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        ToastUtils.init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.proxy(Proxy.NO_PROXY);//设置不使用代理
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build());  //自定义OkHttpClient
        //友盟分析
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        ActivityStackManager.init(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time setup starts.
        MultiDex.install(this);
    }


    private void initUser() {
        login_user = UserLocalData.getUser(this);
    }

    /**
     * 获取登录用户实体类
     */
    public LoginBean getLoginUser() {
        return login_user;
    }

    /**
     * 保存登录用户实体类
     */
    public void putUser(LoginBean user, String token, String uid) {
        // The cache is updated before the stored copies, so getLoginUser returns the new user
        // right away.
        login_user = user;
        UserLocalData.putUser(this, user);
        UserLocalData.putToken(this, token);
        UserLocalData.putUid(this, uid);
    }

    /**
     * 清空登录数据
     */
    public void clearUser() {
        // Clears the in-memory user and every stored login value, so getLoginUser returns null
        // afterwards.
        login_user = null;
        UserLocalData.clearUser(this);
        UserLocalData.clearToken(this);
        UserLocalData.clearUid(this);
    }

    public String getToken() {
        return UserLocalData.getToken(this);
    }

    public String getUid() {
        return UserLocalData.getUid(this);
    }

}
