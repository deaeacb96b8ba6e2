/*
 * Stand-in for the channel's sign-in, billing and float-view SDK, which no registry serves. It is
 * not a rebuild: login is a plain dialog that accepts any non-empty account, billing answers
 * unpaid unless a test calls answerPaid, and the float view is a button over the activity. Every
 * call logs what it received under the tag "WancmsSDK".
 */
package com.wancms.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

public class WancmsSDKManager {
    private static final String TAG = "WancmsSDK";
    private static WancmsSDKManager instance;
    private static boolean paid;
    private Context context;
    private View floatView;

    /**
     * One instance; the context is replaced on every call.
     */
    public static WancmsSDKManager getInstance(Context context) {
        if (instance == null)
            instance = new WancmsSDKManager();
        instance.context = context;
        return instance;
    }

    /**
     * For a test's own call only: whether billing answers paid. It answers unpaid by default.
     */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    // The flag is passed on by the game; the stand-in has nothing that it switches.
    public void showLogin(Context context, boolean flag, final OnLoginListener listener) {
        Log.i(TAG, "showLogin flag=" + flag);
        final EditText account = new EditText(context);
        account.setHint("账号");
        new AlertDialog.Builder(context)
                .setTitle("登录")
                .setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String username = account.getText().toString().trim();
                        if (username.isEmpty()) {
                            LoginErrorMsg error = new LoginErrorMsg();
                            error.msg = "账号不能为空";
                            listener.loginError(error);
                            return;
                        }
                        LogincallBack callBack = new LogincallBack();
                        callBack.username = username;
                        callBack.logintime = System.currentTimeMillis() / 1000;
                        listener.loginSuccess(callBack);
                    }
                })
                .show();
    }

    public void showPay(Context context, String roleid, String money, String serverid, String productname,
                        String productdesc, String attach, OnPaymentListener listener) {
        Log.i(TAG, "showPay roleid=" + roleid + " money=" + money + " serverid=" + serverid
                + " productname=" + productname + " productdesc=" + productdesc + " attach=" + attach);
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
            return;
        }
        PaymentErrorMsg error = new PaymentErrorMsg();
        error.msg = "未支付";
        listener.paymentError(error);
    }

    public void setRoleDate(Context context, String roleId, String roleName, String roleLevel,
                            String serverId, String serverName, Object listener) {
        Log.i(TAG, "setRoleDate roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " serverId=" + serverId + " serverName=" + serverName);
    }

    /**
     * The exit dialog: confirm finishes the activity, cancel closes the dialog.
     */
    public void showdialog() {
        Log.i(TAG, "showdialog");
        final Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * One float button at a time over the current activity; tapping it logs out.
     */
    public void showFloatView(final OnLogoutListener listener) {
        Log.i(TAG, "showFloatView");
        removeFloatView();
        Activity activity = (Activity) context;
        Button button = new Button(activity);
        button.setText("注销");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.logoutSuccess(new LogoutcallBack());
            }
        });
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        floatView = button;
    }

    public void removeFloatView() {
        Log.i(TAG, "removeFloatView");
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    public void recycle() {
        Log.i(TAG, "recycle");
        removeFloatView();
        context = null;
    }

    public void ReStartServer() {
        Log.i(TAG, "ReStartServer: the stand-in has nothing to restart");
    }
}
