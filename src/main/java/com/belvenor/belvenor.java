/*
 * Wraps the channel SDK manager for a game: each public entry stores the caller's listener, then
 * runs its matching xy method, which calls the SDK and reports the outcome as a
 * ZenvodorCallBackNumber code plus a payload through onSuccesss. Login and account switch share
 * showLogin and differ only in the codes they report, while role creation and role reporting send
 * the same fields and differ only in their code. getInstance must run first, since it sets the
 * static context that every SDK call here uses. Some juheon methods mirror activity lifecycle
 * events by showing or removing the float view, restarting or recycling the SDK.
 */
package com.belvenor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges the game's calls to the SDK manager. Every result goes back through the one
 * ZenvodorListener set by the latest public entry method.
 */
public class belvenor  {

    /**
     * Static, so one context serves all calls; each getInstance call replaces it, even when the
     * instance already exists, and it stays null until the first call.
     */
    private static Context cxt;
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static belvenor singleton;

    /**
     * Replaced by every public entry before it acts, so an SDK callback that arrives after a later
     * entry is delivered to the newer listener.
     */
    private ZenvodorListener mListener;

    /**
     * Forwards one code and payload to the current listener, for failure codes as well as success
     * ones; with no listener set the result is dropped without notice.
     */
    public void onSuccesss(int code, Object obj) {
        if (mListener != null)
            mListener.onSuccess(code, obj);
    }

    public static belvenor getInstance(Context context) {
        cxt = context;
        if (singleton == null)
            singleton = new belvenor();
        return singleton;
    }

    // 初始化
    public void init(LinkedHashMap<String, String> map, ZenvodorListener listen) {
        // The listener has to be stored first because xyInitLoad reports CallBack_Start
        // synchronously before it returns.
        this.mListener = listen;
        xyInitLoad(map);
    }

    // 登陆
    public void login(ZenvodorListener listen) {
        this.mListener = listen;
        xyLogin();
    }

    // 切换账号
    public void cutLogin(ZenvodorListener listen) {
        this.mListener = listen;
        xyCutLogin();
    }

    // 支付
    public void Pay(LinkedHashMap<String, String> map, ZenvodorListener listen) {
        this.mListener = listen;
        xyPay(map);
    }

    // 创建角色
    public void creatRole(LinkedHashMap<String, String> map, ZenvodorListener listen) {
        this.mListener = listen;
        xyCreatrole(map);
    }

    // 上报角色
    public void upRole(LinkedHashMap<String, String> map, ZenvodorListener listen) {
        this.mListener = listen;
        xyUpdaterole(map);
    }

    // 实名认证
    public void realname(ZenvodorListener listen) {
        this.mListener = listen;
        xyRealname();
    }

    // 退出游戏
    public void loginout(ZenvodorListener listen) {
        this.mListener = listen;
        xyLoginout();
    }

    // 退出到登录
    public void loginoutGame(ZenvodorListener listen) {
        this.mListener = listen;
        xyLoginoutgame();
    }

    // 初始化
    public void xyInitLoad(LinkedHashMap<String, String> map) {

        // Obtaining the SDK manager with the current context is the whole initialisation step; its
        // return value is not kept.
        WancmsSDKManager.getInstance(cxt);

        onSuccesss(ZenvodorCallBackNumber.CallBack_Start, "");
    }

    // 登录
    public void xyLogin() {
        // Login passes the plain login codes; xyCutLogin passes the switch codes to the same flow.
        showLogin(ZenvodorCallBackNumber.CallBack_Login, ZenvodorCallBackNumber.CallBack_LoginFail);
    }

    // Shows the channel's login; login and account switch differ only in the codes they report.
    private void showLogin(final int successCode, final int failCode) {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Both outcomes come back asynchronously through this listener, using the codes captured
        // from the caller.
        sdkManager.showLogin(cxt, true ,new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                // 登录成功
                Map call_map = new HashMap();
                // The app id is read as an int from manifest meta-data and turned into a string,
                // so a missing key gives "0"; the other two values are concatenated the same way,
                // so a null field becomes "null".
                call_map.put("appid", "" + getMetaDataIntValue(cxt, "WANCMS_APPID"));
                call_map.put("logintime", "" + logincallBack.logintime);
                call_map.put("username", "" + logincallBack.username);

                onSuccesss(successCode, call_map);
            }

            // A failed login sends the error's msg text as the payload instead of a map.
            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                // 登录失败

                onSuccesss(failCode, loginErrorMsg.msg);
            }
        });
    }


    /**
     * Attached to the float view by showFlat and juheonResume; a successful logout reaches the
     * game as CallBack_LoginExit with an empty payload, while a failed one is only logged and the
     * game hears nothing.
     */
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        @Override
        public void logoutSuccess(LogoutcallBack logoutcallBack) {
            Log.e("TAG", "退出成功");
            onSuccesss(ZenvodorCallBackNumber.CallBack_LoginExit, "");
        }

        @Override
        public void logoutError(LogoutErrorMsg logoutErrorMsg) {
            Log.e("TAG", "退出失败");
        }
    };


    // 支付
    public void xyPay(LinkedHashMap<String, String> map) {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);

        // Payment keys are all lowercase (roleid, serverid), unlike the camelCase keys the role
        // methods read; an absent key yields null, which is passed on to showPay as is.
        String roleid = map.get("roleid");
        String money = map.get("money");
        String serverid = map.get("serverid");
        String productname = map.get("productname");
        String productdesc = map.get("productdesc");
        String attach = map.get("attach");

        // Success reports CallBack_PaySuccess with an empty payload; failure reports
        // CallBack_PayFail with the error's msg.
        sdkManager.showPay(cxt, roleid, money, serverid, productname,
                productdesc, attach, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // 支付成功
                onSuccesss(ZenvodorCallBackNumber.CallBack_PaySuccess, "");
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                // 支付失败

                onSuccesss(ZenvodorCallBackNumber.CallBack_PayFail, paymentErrorMsg.msg);
            }
        });
    }

    // 创建角色
    public void xyCreatrole(LinkedHashMap<String, String> map) {

        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);

        // Role keys are camelCase, e.g. roleId and serverName, so a map built for xyPay would
        // leave them null.
        String roleId = map.get("roleId");
        String roleName = map.get("roleName");
        String roleLevel = map.get("roleLevel");
        String serverId = map.get("serverId");
        String serverName = map.get("serverName");
        String ext = map.get("ext");

        sdkManager.setRoleDate(cxt, roleId,
                roleName, roleLevel, serverId, serverName, null);


        // CallBack_CreatRole is sent as soon as setRoleDate returns, not from any SDK callback.
        onSuccesss(ZenvodorCallBackNumber.CallBack_CreatRole, "");
    }

    // 上报角色
    public void xyUpdaterole(LinkedHashMap<String, String> map) {

        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        String roleId = map.get("roleId");
        String roleName = map.get("roleName");
        String roleLevel = map.get("roleLevel");
        String serverId = map.get("serverId");
        String serverName = map.get("serverName");
        String ext = map.get("ext");


        sdkManager.setRoleDate(cxt, roleId,
                roleName, roleLevel, serverId, serverName, null);

        // Same data as xyCreatrole; only the reported code differs.
        onSuccesss(ZenvodorCallBackNumber.CallBack_Role, "");
    }

    // 实名认证
    private void xyRealname() {

    }

    // 退出游戏
    public void xyLoginout() {

        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Exit only opens the SDK's dialog; no code is reported to the listener from here.
        sdkManager.showdialog();
    }

    // 切换账号
    public void xyCutLogin() {
        showLogin(ZenvodorCallBackNumber.CallBack_CutLogin, ZenvodorCallBackNumber.CallBack_CutLoginFail);
    }

    // 退出到登录
    public void xyLoginoutgame() {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Exit-to-login opens the same dialog as xyLoginout.
        sdkManager.showdialog();
    }


    // 展示浮标
    public void showFlat() {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Passing logoutListener lets a logout started from the float view reach the game.
        sdkManager.showFloatView(logoutListener);
    }


    // 隐藏浮标
    public void hindFlat() {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        sdkManager.removeFloatView();
    }

    public void juheonStart() {


    }

    public void juheonResume() {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Resume re-shows the float view and juheonStop removes it, so it is shown only between
        // those two events.
        sdkManager.showFloatView(logoutListener);
    }

    public void juheonPause() {

    }

    public void juheonStop() {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        sdkManager.removeFloatView();
    }

    public void juheonRestart() {

        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Restart forwards to the SDK's ReStartServer.
        sdkManager.ReStartServer();
    }

    public void juheonDestroy() {
        WancmsSDKManager sdkManager = WancmsSDKManager.getInstance(cxt);
        // Destroy calls the SDK's recycle.
        sdkManager.recycle();
    }

    public void juheonBackPressed() {
    }

    public void juheonNewIntent(Intent intent) {


    }

    public void juheonActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void juheonWindowFocusChanged(boolean hasFocus) {
    }


    //通过key获取meta-data值
    private static String getMetaDataValue(Context context, String metaKey) {
        try {
            // Returns null both when the app has no meta-data bundle and when the package lookup
            // fails.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai.metaData) {
                return ai.metaData.getString(metaKey);
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    //通过key获取meta-data值
    private int getMetaDataIntValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai.metaData) {
                // Bundle.getInt returns 0 for a missing or non-int key, so 0 covers every miss
                // here, as it does for no bundle or a failed lookup.
                return ai.metaData.getInt(metaKey);
            }
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }



    private List<String> mapToList(LinkedHashMap<String, String> map) {
        // Keeps only the values, in the map's insertion order; e.g. {b=2, a=1} gives [2, 1].
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }



}
