/*
 * Exercises BindZfbActivity and BindBankActivity from their input fields to what AppServer stores.
 * Empty or blank fields each produce their own toast, in a fixed order, and send nothing. A valid
 * form, after device login, is stored trimmed for the session's uid, and the screen finishes. A
 * 500 response or a token that does not belong to the uid shows the reason and leaves the form
 * open. The submit helper ties the loading dialog to the reply: it is showing right after the
 * click and closed once the reply's toast appears.
 */
package com.ixnevo.yinzuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.TestWait;
import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.mvp.model.ModelErrorsTest;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.AppServer;

/** The bind-Alipay and bind-bank-card forms, through presenter, model and OkGo to the server stand-in. */
@RunWith(AppTestRunner.class)
public class BindActivitiesTest {
    /**
     * AppServer is one shared instance for the whole process. Tests therefore compare request
     * counts before and after, instead of expecting zero.
     */
    private final AppServer server = AppServer.shared();

    /** Logs in through the app's device login; returns the session's uid. */
    private String login(Activity activity) {
        // The login callback only sets a flag. The uid comes from CommonApplication once login
        // completes, and it must be non-empty for the stored-record lookups to mean anything.
        final boolean[] done = {false};
        new LoginUtils(activity).deviceUserLogin(true, sign -> done[0] = true);
        TestWait.until(() -> done[0]);
        String uid = CommonApplication.getInstance().getUid();
        assertFalse(uid.isEmpty());
        return uid;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks submit and waits for the server's answer: the screen finishes or a toast shows. */
    private static void submit(Activity a) {
        // The toast counter is reset so that waiting for a count above zero waits for this
        // submission's reply, not for an earlier toast.
        ShadowToast.reset();
        a.findViewById(R.id.btn_withdrawal_commit).performClick();
        // The dialog is checked right after the click, so it must open before the request goes
        // out. It must be closed by the time the reply's toast has shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestWait.until(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFieldsToastTheirMessageAndSendNothing() {
        // The request counts are taken before any click. Equal counts at the end show that
        // validation stopped every empty form before a request was sent.
        int zfb = server.requestCount("/ali_update.php");
        int bank = server.requestCount("/userbankinfo.php");
        Activity a = Robolectric.buildActivity(BindZfbActivity.class).setup().get();
        a.findViewById(R.id.btn_withdrawal_commit).performClick();
        assertEquals("收款人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_zfb_name, "张三");
        // An account of only spaces is rejected the same way as an empty one, so the fields are
        // checked after trimming.
        type(a, R.id.et_zfb_number, "   ");
        a.findViewById(R.id.btn_withdrawal_commit).performClick();
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());

        Activity b = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        b.findViewById(R.id.btn_withdrawal_commit).performClick();
        assertEquals("收款人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_bank_name, "张三");
        // The bank form checks its fields in order: name, then card number, then branch. Each
        // click fills one more field and gets the next message.
        b.findViewById(R.id.btn_withdrawal_commit).performClick();
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_bank_number, "6222020200112233445");
        b.findViewById(R.id.btn_withdrawal_commit).performClick();
        assertEquals("银行卡开户行地址不能为空", ShadowToast.getTextOfLatestToast());

        assertFalse(a.isFinishing() || b.isFinishing());
        assertEquals(zfb, server.requestCount("/ali_update.php"));
        assertEquals(bank, server.requestCount("/userbankinfo.php"));
    }

    @Test
    public void alipayFormIsStoredForTheSessionUserAndFinishes() {
        Activity a = Robolectric.buildActivity(BindZfbActivity.class).setup().get();
        String uid = login(a);
        // The spaces around the input are sent trimmed. The server's record shows "张三" and the
        // plain address.
        type(a, R.id.et_zfb_name, "  张三 ");
        type(a, R.id.et_zfb_number, " zs@example.com ");
        submit(a);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Map<String, String> stored = server.alipayOf(uid);
        assertEquals("张三", stored.get("alipay_real_name"));
        assertEquals("zs@example.com", stored.get("alipay_account"));
    }

    @Test
    public void bankFormIsStoredForTheSessionUserAndFinishes() {
        Activity b = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        String uid = login(b);
        type(b, R.id.et_bank_name, " 李四");
        type(b, R.id.et_bank_number, "6222020200112233445 ");
        type(b, R.id.et_bankbranch_tv, " 北京分行 ");
        submit(b);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        Map<String, String> stored = server.bankOf(uid);
        assertEquals("李四", stored.get("accountname"));
        assertEquals("6222020200112233445", stored.get("bankaccount"));
        assertEquals("北京分行", stored.get("bankbranch"));
    }

    @Test
    public void aFailedRequestClosesTheDialogToastsWhyAndTheFormStaysOpen() {
        // With the client answering 500, no login is needed. The request never reaches AppServer,
        // and the forms must close the dialog and toast the failure message.
        ModelErrorsTest.serverFails();
        Activity a = Robolectric.buildActivity(BindZfbActivity.class).setup().get();
        type(a, R.id.et_zfb_name, "张三");
        type(a, R.id.et_zfb_number, "zs@example.com");
        submit(a);
        assertEquals("请求失败！", ShadowToast.getTextOfLatestToast());
        Activity b = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        type(b, R.id.et_bank_name, "李四");
        type(b, R.id.et_bank_number, "6222020200112233445");
        type(b, R.id.et_bankbranch_tv, "北京分行");
        submit(b);
        assertEquals("请求失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing() || b.isFinishing());
    }

    @Test
    public void aTokenNotTheUidsIsRefusedTheFormStaysOpenAndBackCloses() {
        Activity b = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        String uid = login(b);
        CommonApplication app = CommonApplication.getInstance();
        // The same user and uid are kept, but the token is changed, so the server refuses the
        // session.
        app.putUser(app.getLoginUser(), "not-" + app.getToken(), uid);
        type(b, R.id.et_bank_name, "李四");
        type(b, R.id.et_bank_number, "6222020200112233445");
        type(b, R.id.et_bankbranch_tv, "北京分行");
        submit(b);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // A null record shows the refused request stored nothing for this uid.
        assertNull(server.bankOf(uid));
        // the title bar's back button (its first child) finishes the screen
        ((ViewGroup) b.findViewById(R.id.tb_bindbank_title)).getChildAt(0).performClick();
        assertTrue(b.isFinishing());
    }
}
