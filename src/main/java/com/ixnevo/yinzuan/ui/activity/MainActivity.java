/*
 * Hosts the app's bottom tab bar over a paging container of four fragments, with
 * MainFragmentTabUtils keeping the tabs and pages in step. While the activity exists it stays
 * bound to DownloadVideoService, and it keeps the binder so that EventBus events can start
 * downloads or save progress. initData waits 500 ms before it may load an interstitial express ad.
 * It then shows either a forced-update popup built from stored JSON or, when no update applies, a
 * stored service announcement. The static activity reference is set in initView and cleared in
 * finish, and the back key only exits on a second press within two seconds.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.base.BWNApplication;
import com.ixnevo.yinzuan.base.BaseActivity;
import com.ixnevo.yinzuan.eventbus.DownloadVideoServiceEvenbus;
import com.ixnevo.yinzuan.eventbus.PauseHome;
import com.ixnevo.yinzuan.eventbus.ToMain;
import com.ixnevo.yinzuan.model.AppUpdate;
import com.ixnevo.yinzuan.net.DownLoadUtils.DownloadVideoService;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.net.MainHttpTask;
import com.ixnevo.yinzuan.ui.bwad.TTAdManagerHolder;
import com.ixnevo.yinzuan.ui.dialog.GetDialog;
import com.ixnevo.yinzuan.ui.dialog.UpAppPopWindow;
import com.ixnevo.yinzuan.ui.fragment.CategoryFragment;
import com.ixnevo.yinzuan.ui.fragment.MineFragment;
import com.ixnevo.yinzuan.ui.fragment.Public_main_fragment;
import com.ixnevo.yinzuan.ui.utils.ImageUtil;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.ui.utils.LoginUtils.LOG;
import com.ixnevo.yinzuan.ui.utils.MainFragmentTabUtils;
import com.ixnevo.yinzuan.ui.utils.MyToash;
import com.ixnevo.yinzuan.ui.view.CustomScrollViewPager;
import com.ixnevo.yinzuan.utils.AdvertisingManager;
import com.ixnevo.yinzuan.utils.LanguageUtil;
import com.ixnevo.yinzuan.utils.ScreenSizeUtils;
import com.ixnevo.yinzuan.utils.ShareUitls;
import com.ixnevo.yinzuan.utils.TToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity
{
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 最后按键时间
     */
    public  long                     mExitTime;
    /**
     * Set in initView and cleared in finish; showServiceAnnouncement passes it to the dialog, so
     * it is non-null only between those two calls.
     */
    public static       FragmentActivity activity;
    /**
     * Holds whichever popup was shown last, the update window or the announcement; touch and back
     * handling check it to block input while it is visible.
     */
    PopupWindow upAppPopWindow;
    private Resources                       resources;
    /**
     * Icon edge in dp; initDrawable turns it into a square pixel rectangle for every tab icon.
     */
    private int size = 23;
    MainFragmentTabUtils mainTabUtils;
    /**
     * Null until onServiceConnected runs, which happens some time after bindService, so every use
     * below checks for null first.
     */
    private DownloadVideoService.DownloadBinder    downloadBinder;
    /*
    获取底部图片得资源文件
     */
    Drawable[] drawables = new Drawable[5];

    /**
     * Four pages for five bottom buttons; ToStore maps the fifth button to page index 3.
     */
    List<Fragment>      fragments;
    @BindView(R.id.activity_main_FrameLayout)
    public CustomScrollViewPager activity_main_FrameLayout;
    @BindView(R.id.activity_main_RadioGroup)
    public RadioGroup       activity_main_RadioGroup;
    @BindView(R.id.activity_main_1)
    RadioButton activity_main_1;
    @BindViews({R.id.activity_main_1, R.id.activity_main_2, R.id.activity_main_3, R.id.activity_main_4, R.id.activity_main_5})
    List<RadioButton> rb_bottom;
    @BindView(R.id.activity_main_5)
    RadioButton activity_main_5;
    /**
     * The ad picked in onNativeExpressAdLoad; onRenderSuccess reads this field rather than its own
     * parameter to show it.
     */
    private TTNativeExpressAd       mTTAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    //绑定下载服务
    private ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            // The cast only works because the service runs in this process and returns its
            // DownloadBinder from onBind.
            downloadBinder = (DownloadVideoService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
        }
    };

    @Override
    public int initContentView()
    {
        H = true;
        return R.layout.activity_main;
    }

    @Override
    public void initView()
    {
        // Must be assigned before initDrawable, which passes it to dp2px.
        activity = this;

        //底部资源文件
        initDrawable();
        rb_bottom = new ArrayList<>();
        /**
         * 初始化fragments
         */
        fragments = new ArrayList<>();
        fragments.add(new Public_main_fragment(1));
        fragments.add(new CategoryFragment());
        fragments.add(new Public_main_fragment(3));
        fragments.add(new MineFragment());
        // Index 0 is passed as the starting tab.
        mainTabUtils = new MainFragmentTabUtils(0, this, fragments, activity_main_FrameLayout, activity_main_RadioGroup);
        // Binding here and unbinding in onDestroy pairs the two calls over the activity's
        // lifetime.
        startDownService();
    }

    /**
     * 底部图片资源文件
     */
    private void initDrawable(){
        // Example: with size 23 and a density of 3, dp2px gives 69, so each icon is drawn in a 69
        // by 69 pixel square.
        Rect rect = new Rect(0, 0, ImageUtil.dp2px(activity, size), ImageUtil.dp2px(activity, size));

        resources = getResources();
        Drawable drawable1 = resources.getDrawable(R.drawable.selector_home_1);
        // setCompoundDrawables uses each drawable's existing bounds, so without setBounds the
        // icons would not be sized.
        drawable1.setBounds(rect);
        drawables[0] = drawable1;
        Drawable drawable2 = resources.getDrawable(R.drawable.selector_home_2);
        drawable2.setBounds(rect);
        drawables[1] = drawable2;
        Drawable drawable3 = resources.getDrawable(R.drawable.selector_home_3);
        drawable3.setBounds(rect);
        drawables[2] = drawable3;
        Drawable drawable4 = resources.getDrawable(R.drawable.selector_home_4);
        drawable4.setBounds(rect);
        drawables[3] = drawable4;
        Drawable drawable5 = resources.getDrawable(R.drawable.selector_home_5);
        drawable5.setBounds(rect);
        drawables[4] = drawable5;

        for (int i = 0;i<drawables.length;i++){
            // Places each icon above its button's text; drawables and buttons must both have five
            // entries, or get(i) throws.
            rb_bottom.get(i).setCompoundDrawables(null,drawables[i],null,null);
        }
    }

    @Override
    public void initData()
    {
        LoginUtils.log(LOG.LOGI,TAG,"initData---->start:");
        //加载广告
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The ad loads only when both the global flag and the third entry of showAdvertise
                // are true.
                boolean isShow = BWNApplication.applicationContext.isShowAdvertising && BWNApplication.applicationContext.showAdvertise[2];
                LoginUtils.log(LOG.LOGI,TAG,"isShow:"+isShow);
                if (isShow){
                    ScreenSizeUtils utils = ScreenSizeUtils.getInstance(MainActivity.this);
                    utils.getScreenWidthDP();
                    utils.getScreenHeightDP();
                    int screenWidth = utils.getScreenWidth();
                    int screenHeight = utils.getScreenHeight();
                    int width = (int)(screenWidth*1.0 /4);
                    int height = (int)(screenHeight*1.0 /4);
                    LoginUtils.log(LOG.LOGI,TAG,"screenWidth:"+screenWidth+","+"screenHeight:"+screenHeight+","+"width:"+width+","+"height:"+height);
                    // The screen sizes computed above are only logged; the image size passed here
                    // is fixed at 640 by 320.
                    loadInterestitialAd("", 640, 320);
                }
            }
        },500);

        try{
            //自动更新
            String Update = ShareUitls.getString(activity, "Update", "");
            // An empty stored value skips straight to the announcement check.
            if(!TextUtils.isEmpty(Update))
            {
                AppUpdate appUpdate = HttpUtils.getGson().fromJson(Update, AppUpdate.class);
                // Any non-zero status shows the update popup; a null version_update or malformed
                // JSON throws and is caught below, which also skips the announcement.
                if(appUpdate.version_update.getStatus() != 0)
                {
                    // Posting to the RadioGroup delays creation until the view is attached and the
                    // screen size can be measured.
                    activity_main_RadioGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: on a 1080 px wide screen at density 3, 80 dp is 240 px, so
                            // the popup is 840 wide and 840*6/5 = 1008 tall.
                            int scaleable = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80.0F);
                            upAppPopWindow = new UpAppPopWindow(activity, scaleable,scaleable*6/5, appUpdate.version_update, null);
                        }
                    });
                    // Returning here means the announcement is never shown on the same launch as
                    // an update popup.
                    return;
                }
            }
            //没有需要的更新时在这里弹出运营公告
            String service_announcement = ShareUitls.getString(activity, "service_announcement", "");
            //服務公告
            if(!TextUtils.isEmpty(service_announcement))
            {
                showServiceAnnouncement(service_announcement);
            }
        }catch(Exception e)
        {
            LoginUtils.log(LOG.LOGE,TAG,"Update:"+e);
        }
    }

    @Override
    public void initInfo(String string)
    {}

    /**
     * 显示公告
     *
     * @param string 公告内容
     */
    private void showServiceAnnouncement(final String string)
    {
        // Deferred through the RadioGroup for the same reason as the update popup, so the dialog
        // is built after the view is attached.
        activity_main_RadioGroup.post(new Runnable()
        {
            @Override
            public void run()
            {
                GetDialog getDialog = new GetDialog();
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Stored in upAppPopWindow so that dispatchTouchEvent and onKeyDown treat
                        // the announcement like the update popup.
                        upAppPopWindow = getDialog.ServiceAnnouncementDialog(MainActivity.activity, string);
                    }
                });
            }
        });
    }

    private void loadInterestitialAd(String posId,int expressViewWidth,int expressViewHeight){
          LoginUtils.log(LOG.LOGI,TAG,"loadInterestitialAd--->start:"+posId+",expressViewWidth:"+expressViewWidth+",expressViewHeight:"+expressViewHeight);
        // Asks for up to two ads, but only the first one returned is ever used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(280,0)
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setNativeAdType(2)
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.getTTAdNative(activity);
        // Loading is asynchronous; errors only produce a toast, and a successful load leads to
        // render and then display in onRenderSuccess.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                TToast.show(MainActivity.this,"load error : " + code + ", " + message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LoginUtils.log(LOG.LOGI,TAG,"onNativeExpressAdLoad--->start:"+ads.size());
                if (ads == null || ads.size() == 0){
                    return;
                }
                LoginUtils.log(LOG.LOGI,TAG,"onNativeExpressAdLoad--->middle!");
                // Stored in the field because onRenderSuccess shows the ad from the field.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Showing the ad is deferred until rendering reports success; a failure only logs
                // and shows a toast.
                mTTAd.render();//调用render话，会走onRenderSuccess和onRenderFail
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Click reporting sends the view's on-screen x and y widened to long, together
                // with code 5, to AdvertisingManager.
                int[] locations=new int[2];
                view.getLocationOnScreen(locations);
                long[] longs = new long[2];
                longs[0] = locations[0];
                longs[1] = locations[1];
                AdvertisingManager.getInstance().sendClickedInfo(longs,5,MainActivity.this);
                TToast.show(MainActivity.this,"");
            }

            @Override
            public void onAdShow(View view, int type) {
                AdvertisingManager.getInstance().sendbrowseInfo(5,MainActivity.this);
                TToast.show(MainActivity.this,"" );
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                int w = view.getWidth();
                int h = view.getHeight();
                LoginUtils.log(LOG.LOGI,TAG,  "render fail:" + msg+",code:"+code+",width:"+w+",height:"+h);
                TToast.show(MainActivity.this, msg+" code:"+code);
            }
            @Override
            public void onAdDismiss() {
                TToast.show(MainActivity.this,"" );
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ViewGroup viewParent = (ViewGroup) view.getParent();
                LoginUtils.log(LOG.LOGI, TAG, "viewParent:"+viewParent);
                int w = view.getWidth();
                int h = view.getHeight();
                LoginUtils.log(LOG.LOGI,TAG, "onRenderSuccess:" +width+",height:"+height+"," +"viewWidth:"+w+","+"viewHeight:"+h );
                TToast.show(MainActivity.this,"");
                // The ad appears only after a successful render, so no interstitial is shown when
                // rendering fails.
                mTTAd.showInteractionExpressAd(MainActivity.this);
            }
        });
        // A download listener is attached only when getInteractionType() returns 4; for any other
        // value the method stops here.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            // Kept per listener, so the active-download toast appears only on the first progress
            // callback for this ad.
            boolean hasShow = false;
            @Override
            public void onIdle() {
                TToast.show(MainActivity.this,"" ,Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!hasShow){
                    TToast.show(MainActivity.this,"",Toast.LENGTH_LONG);
                    hasShow = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(MainActivity.this,"", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(MainActivity.this, "",Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(MainActivity.this,"", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(MainActivity.this, "", Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LoginUtils.log(LOG.LOGI,TAG,"requestCode:"+requestCode+",resultCode:"+resultCode);
        // Each branch acts only on one exact pair of request code and result code; any other pair
        // is ignored. A 200/30 result opens the task center with request 100, whose later 100/20
        // result switches to the activity_main_4 tab.
        if(requestCode == 100 && resultCode == 20)
        {
            LoginUtils.log(LOG.LOGI,TAG,"change fragment!");
            activity_main_RadioGroup.check(R.id.activity_main_4);
        }
        else if(requestCode == 200 && resultCode == 30)
        {
            LoginUtils.log(LOG.LOGI,TAG,"start taskcenter!");
            Intent intent = new Intent(this, PublicActivity.class);
            intent.putExtra("OPTION", 22);
            intent.putExtra("title", LanguageUtil.getString(this, R.string.activity_taskcenter));
            intent.putExtra("scoretocash", BWNApplication.applicationContext.scoretocash);
            startActivityForResult(intent, 100);
        }
        else if(requestCode == 300 && resultCode == 30)
        {
            LoginUtils.log(LOG.LOGI,TAG,"start  vip center!");
            // Raises the global isSwitchTab flag before opening the VIP page with request 400,
            // whose 400/40 result switches back to the first tab.
            BWNApplication.applicationContext.isSwitchTab = true;
            startActivityForResult(new Intent(activity, VipRechargeActivity.class).putExtra("action",1), 400);
        }
        else if(requestCode == 400 && resultCode == 40)
        {
            LoginUtils.log(LOG.LOGI,TAG,"change main fragment!");
            activity_main_RadioGroup.check(R.id.activity_main_1);
        }
        else if(requestCode == 600 && resultCode == 30)
        {
            LoginUtils.log(LOG.LOGI,TAG,"start FeedBackActivity!");
            startActivity(new Intent(activity, FeedBackActivity.class));
        }
    }

    /**
     * 底部切换事件
     *
     * @param toMain
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToMain toMain)
    {
        MyToash.Log("ToMain", toMain.OPTION);
        // Only OPTION values 1 and 4 are handled; option 4 checks the fifth button but shows page
        // index 3, the last of the four fragments.
        switch (toMain.OPTION)
        {
            case 1:
                activity_main_1.setChecked(true);
                activity_main_FrameLayout.setCurrentItem(0);
                break;
            case 4:
                activity_main_5.setChecked(true);
                activity_main_FrameLayout.setCurrentItem(3);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PauseHome(PauseHome pauseHome)
    {
        if(downloadBinder != null)
        {
            // Asks the service to save its progress when the home screen pauses; the event is
            // dropped if the service is not bound yet.
            downloadBinder.HomeSaveM3u8();
        }
    }

    /*
    强制跟新对话框出现应该隐藏所有的touch事件防止滑动事件出现
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super swallows every touch while a popup is showing, so
        // nothing behind it scrolls or reacts.
        if (upAppPopWindow!=null && upAppPopWindow.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        LoginUtils.log(LOG.LOGI,"keyCode",keyCode+"");
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is consumed while a popup is open, so the user cannot dismiss it with the back
            // key.
            if (upAppPopWindow!=null && upAppPopWindow.isShowing()){
                return true;
            }
            //处理它自己的返回事件
            if(mainTabUtils.possition == 1 && mainTabUtils.categoryFragment.BackPress())
            {
                return true;
            }
            // Double-press exit: a press at 10000 ms with mExitTime 0 shows the toast and stores
            // 10000; a second press at 11500 ms gives 1500, which is under 2000, so the activity
            // finishes.
            if(System.currentTimeMillis() - mExitTime > 2000)
            {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.MainActivity_exit));
                mExitTime = System.currentTimeMillis();
            }
            else
            {
                if(downloadBinder != null)
                {
                    // Progress is saved before finish so that exiting through back keeps what the
                    // service was holding.
                    downloadBinder.HomeSaveM3u8();
                }
                finish();

            }
            // Back is consumed in every branch, so the default back handling never runs here.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish()
    {
        //停止mainhttp的任务
        MainHttpTask.getInstance().clean();
        super.finish();
        // Cleared after super.finish so that the static reference no longer holds this activity.
        activity = null;
    }

    /**
     * BACKGROUND mode delivers the event off the main thread, so startDownload runs on a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void refresh(DownloadVideoServiceEvenbus downloadVideoServiceEvenbus)
    {
        LoginUtils.log(LOG.LOGI,TAG,"refresh,downloadVideoServiceEvenbus:"+downloadVideoServiceEvenbus);
        // Only state 100 starts a download, and the event is dropped if the binder has not
        // connected yet.
        if(downloadVideoServiceEvenbus.state == 100 && downloadBinder != null)
        {
            downloadBinder.startDownload(downloadVideoServiceEvenbus);
        }
    }

    public void startDownService()
    {
        Intent uploadIntent = new Intent(this, DownloadVideoService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, and the binder arrives later
        // through connection.
        bindService(uploadIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy()
    {
        //解绑下载服务
        unbindService(connection);
        super.onDestroy();
    }

}
