/*
 * Exercises the demo screen through its buttons, which reach juhexykjsdk, belvenor and
 * WancmsSDKManager. Tests click buttons, answer the login dialog, then check toasts, button
 * visibility, the float view's presence in the content view and lines logged under the WancmsSDK
 * tag. Payment results depend on the static answerPaid flag, reset after each test.
 */
package com.zenvodor.newgaoyangdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wancms.sdk.WancmsSDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The demo screen's jobs, through its buttons, juhexykjsdk, belvenor and the channel SDK's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity as it is, keeping the last result that reached onSuccess. */
    public static class RecordingActivity extends MainActivity {
        /**
         * Keeps the object of the latest callback, success or failure, so tests can read the login
         * map.
         */
        Object lastResult;

        @Override
        public void onSuccess(int type, Object obj) {
            lastResult = obj;
            super.onSuccess(type, obj);
        }
    }

    /**
     * Buttons that stay GONE until a login succeeds; assertLoggedIn expects them to swap
     * visibility with btn_login.
     */
    private static final int[] LOGGED_IN_ONLY = {R.id.btn_switch, R.id.btn_logout, R.id.btn_role_create,
            R.id.btn_role_levelup, R.id.btn_pay, R.id.btn_float_show, R.id.btn_float_hind};

    @After
    public void unpaid() {
        WancmsSDKManager.answerPaid(false);
    }

    private static void idle() {
        // Runs everything posted to the main looper, so toasts and visibility changes from
        // callbacks are in place before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    // Types the account into the stand-in's login dialog and presses its login button
    private static void login(String account) {
        // The newest alert dialog is the login prompt opened by the preceding click; its custom
        // view is the account field, and an empty account fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertLoggedIn(MainActivity activity, boolean loggedIn) {
        assertEquals(loggedIn ? View.GONE : View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        for (int id : LOGGED_IN_ONLY)
            assertEquals(loggedIn ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        // The exit button stays visible in both states.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_exit).getVisibility());
    }

    /**
     * Returns the newest message under the WancmsSDK tag that starts with call, or null when none
     * does.
     */
    private static String lastSdkLog(String call) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WancmsSDK");
        for (int i = logs.size() - 1; i >= 0; i--)
            if (logs.get(i).msg.startsWith(call))
                return logs.get(i).msg;
        return null;
    }

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchInitsTheSdkAndShowsLoginAndExitOnly() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowToast.showedToast("初始化成功"));
        assertLoggedIn(activity, false);
    }

    @Test
    public void loginReportsTheAccountAndAnEmptyAccountFails() {
        RecordingActivity activity = Robolectric.setupActivity(RecordingActivity.class);
        click(activity, R.id.btn_login);
        login("");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertLoggedIn(activity, false);

        click(activity, R.id.btn_login);
        login("player1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> result = (Map<?, ?>) activity.lastResult;
        assertEquals("1000", result.get("appid"));
        assertEquals("player1", result.get("username"));
        // Only the shape of logintime is checked: exactly ten digits.
        assertTrue(((String) result.get("logintime")).matches("\\d{10}"));
        assertLoggedIn(activity, true);
    }

    @Test
    public void switchAccountLogsInAgain() {
        RecordingActivity activity = Robolectric.setupActivity(RecordingActivity.class);
        click(activity, R.id.btn_login);
        login("player1");
        click(activity, R.id.btn_switch);
        login("player2");
        assertEquals("切换账号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("player2", ((Map<?, ?>) activity.lastResult).get("username"));
        assertLoggedIn(activity, true);

        click(activity, R.id.btn_switch);
        login("");
        assertEquals("切换账号失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAndLevelUpReportTheRoleToTheChannel() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // performClick works on a GONE view, so role creation runs here without a login; once it
        // succeeds, logged-in buttons such as btn_pay are shown.
        click(activity, R.id.btn_role_create);
        assertEquals("创建角色成功", ShadowToast.getTextOfLatestToast());
        // The channel log carries roleMap's values for role id, name, level and server; ext does
        // not appear in the line.
        assertEquals("setRoleDate roleId=202005201314 roleName=不知火舞1111 roleLevel=1 serverId=1 serverName=游戏一区-火速谷",
                lastSdkLog("setRoleDate"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pay).getVisibility());

        // Clearing the log means lastSdkLog can find only the level-up report.
        ShadowLog.clear();
        click(activity, R.id.btn_role_levelup);
        assertEquals("更新角色成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lastSdkLog("setRoleDate").startsWith("setRoleDate roleId=202005201314 roleName=不知火舞1111 roleLevel=2 "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void payFailsUnpaidAndSucceedsOnlyWhenTheTestSaysPaid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.btn_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // serverid and productdesc log as null because juhexykjsdk.Pay never puts those keys;
        // attach carries the model's other field.
        assertTrue(lastSdkLog("showPay").matches("showPay roleid=202005201314 money=0\\.01 serverid=null "
                + "productname=goods_100 productdesc=null attach=\\d{10}"));

        WancmsSDKManager.answerPaid(true);
        click(activity, R.id.btn_pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatViewFollowsTheButtonsAndTheLifecycleAndLogsOut() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // onResume shows the float view over the screen
        assertEquals(2, content(activity).getChildCount());
        click(activity, R.id.btn_login);
        login("player1");
        click(activity, R.id.btn_float_hind);
        // Hiding removes the float view from the content view, leaving only the layout.
        assertEquals(1, content(activity).getChildCount());
        click(activity, R.id.btn_float_show);
        // Showing twice still leaves two children, so a second show adds no extra float view.
        click(activity, R.id.btn_float_show);
        assertEquals(2, content(activity).getChildCount());

        controller.pause().stop();
        // pause and stop take the float view down along with the screen.
        assertEquals(1, content(activity).getChildCount());
        // restart reaches the channel's ReStartServer, and resume puts the float view back.
        controller.restart().start().resume();
        assertEquals("ReStartServer: the stand-in has nothing to restart", lastSdkLog("ReStartServer"));
        assertEquals(2, content(activity).getChildCount());

        // Child 1 is the float view; clicking it logs the account out and hides the logged-in
        // buttons.
        content(activity).getChildAt(1).performClick();
        assertEquals("退出账号成功", ShadowToast.getTextOfLatestToast());
        assertLoggedIn(activity, false);

        // destroy makes the channel log recycle and removes the float view.
        controller.pause().stop().destroy();
        assertEquals("recycle", lastSdkLog("recycle"));
        assertEquals(1, content(activity).getChildCount());
    }

    @Test
    public void logoutAndExitGameOpenTheExitDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // btn_logout is clicked while hidden; its exit dialog's negative button only closes the
        // dialog.
        click(activity, R.id.btn_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The exit button's dialog finishes the activity on its positive button.
        click(activity, R.id.btn_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
