/*
 * Sends each OkGo-backed model's login request through a client whose interceptor answers HTTP
 * 500. Every model must report exactly one failure, with the fixed message, to its listener. Each
 * model is then detached from its listener and fired again. The test waits until OkHttp has no
 * running calls, then runs the main looper so any callback that still touches a missing listener
 * would throw here.
 */
package com.ixnevo.yinzuan.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.TestWait;
import com.ixnevo.yinzuan.mvp.MvpModel;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Every OkGo model: a failed request reaches its listener, and one whose listener was detached is dropped. */
@RunWith(AppTestRunner.class)
public class ModelErrorsTest {

    /** Makes the app's OkGo client answer every request with HTTP 500, as a failing server does. */
    public static void serverFails() {
        // The interceptor builds its own response and never calls chain.proceed, so no request
        // leaves the process. The rebuilt client replaces OkGo's shared instance, so every model
        // and activity in the same test gets the 500.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(500).message("Internal Server Error").body(ResponseBody.create(null, "")).build())
                .build());
    }

    /**
     * UploadAvatarModel needs a file name set before its login will run, so it is prepared first.
     * The other models need no setup.
     */
    private static List<MvpModel<OnListener>> models() {
        UploadAvatarModel avatar = new UploadAvatarModel();
        avatar.setUploadAvatar("avatar.png");
        return Arrays.asList(new BindBankModel(), new BindZfbModel(), new DailiModel(), new ForgetPasswordModel(),
                new InformationModel(), new LoginModel(), new ModifyPasswordModel(), new MoneyOffModel(),
                new RegisterModel(), new SendSmsModel(), new SignModel(), new SignQueryModel(), new UpMoenyModel(),
                new UpdateModel(), avatar, new UploadMoneyModel(), new UserInfoEditModel(), new WithdrawInfoModel(),
                new WithdrawModel());
    }

    @Test
    public void aServerErrorReachesOnFailAndADetachedListenerDropsIt() throws Exception {
        serverFails();
        List<String> fails = new ArrayList<>();
        OnListener listener = new OnListener() {
            @Override
            public void onSucceed(String result) {
                fail("a failed request succeeded: " + result);
            }

            @Override
            public void onFail(String message) {
                fails.add(message);
            }
        };
        List<MvpModel<OnListener>> models = models();
        for (MvpModel<OnListener> model : models) {
            model.setListener(listener);
            // The request method is looked up by name through reflection. It must be a public,
            // no-argument method called login, or getMethod throws.
            model.getClass().getMethod("login").invoke(model);
        }
        // The list of failures grows on the main thread, so this waits for one entry per model.
        // Only then can the exact list be compared.
        TestWait.until(() -> fails.size() == models.size());
        // The comparison uses a list of identical messages, so a model that reported twice, or
        // sent a different text, fails here.
        assertEquals(Collections.nCopies(models.size(), "请求失败！"), fails);

        for (MvpModel<OnListener> model : models) {
            model.setListener(null);
            model.getClass().getMethod("login").invoke(model);
        }
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // With a detached listener nothing marks completion, so the test waits on the dispatcher's
        // running-call count instead.
        TestWait.until(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle(); // the callbacks run, and none throws
    }
}
