/*
 * Game-facing entry point that turns the game's model objects into string maps and forwards every
 * call, lifecycle hooks included, to belvenor. One instance is shared, but each getInstance call
 * replaces the Context, and every method fetches belvenor afresh with that latest Context.
 * Listeners pass through untouched, so results reach the game with ZenvodorCallBackNumber codes.
 */
package sdk.newsdk.com.juhesdk;

import android.content.Context;
import android.content.Intent;

import com.belvenor.belvenor;

import java.util.LinkedHashMap;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/**
 * The game-facing SDK. Every call is handed on to belvenor, models turned into the map keys that
 * belvenor reads.
 */
public class juhexykjsdk {

    /**
     * Holds the Context from the latest getInstance call, as belvenor does.
     */
    private static Context cxt;
    private static juhexykjsdk singleton;

    public static juhexykjsdk getInstance(Context context) {
        // The Context is overwritten even when the instance already exists, so belvenor next
        // receives the most recent caller's Context.
        cxt = context;
        if (singleton == null)
            singleton = new juhexykjsdk();
        return singleton;
    }

    /**
     * Looked up on each call rather than stored, so it uses cxt as it stands; before any
     * getInstance call, cxt is still null.
     */
    private belvenor bridge() {
        return belvenor.getInstance(cxt);
    }

    // 初始化
    public void init(JuheIninModel model, JuheXinyouListener listen) {
        // LinkedHashMap keeps the keys in insertion order; a null model field is stored as a null
        // value, and a null model throws NullPointerException.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("xy_pid", model.getXy_pid());
        map.put("xy_gid", model.getXy_gid());
        bridge().init(map, listen);
    }

    // belvenor has no counterpart of onCreate
    public void juheonCreate() {
    }

    // 登陆
    public void login(JuheXinyouListener listen) {
        bridge().login(listen);
    }

    // 切换账号
    public void cutLogin(JuheXinyouListener listen) {
        bridge().cutLogin(listen);
    }

    // 退出游戏
    public void loginout(JuheXinyouListener listen) {
        bridge().loginout(listen);
    }

    // 退出到登录
    public void loginoutGame(JuheXinyouListener listen) {
        bridge().loginoutGame(listen);
    }

    // 创建角色
    public void creatRole(JuheCreatRoleModel model, JuheXinyouListener listen) {
        bridge().creatRole(roleMap(model), listen);
    }

    // 上报角色
    public void upRole(JuheCreatRoleModel model, JuheXinyouListener listen) {
        bridge().upRole(roleMap(model), listen);
    }

    // 支付
    public void Pay(JuhePayModel model, JuheXinyouListener listen) {
        // Fields are renamed for belvenor: goodname becomes productname and other becomes attach;
        // goodid, rolename and curcode are set on the model but not sent.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("roleid", model.getRoleid());
        map.put("money", model.getMoney());
        map.put("productname", model.getGoodname());
        map.put("attach", model.getOther());
        bridge().Pay(map, listen);
    }

    // 展示浮标
    public void showFlat() {
        bridge().showFlat();
    }

    // 隐藏浮标
    public void hindFlat() {
        bridge().hindFlat();
    }

    public void juheonStart() {
        bridge().juheonStart();
    }

    public void juheonResume() {
        bridge().juheonResume();
    }

    public void juheonPause() {
        bridge().juheonPause();
    }

    public void juheonStop() {
        bridge().juheonStop();
    }

    public void juheonRestart() {
        bridge().juheonRestart();
    }

    public void juheonDestroy() {
        bridge().juheonDestroy();
    }

    public void juheonBackPressed() {
        bridge().juheonBackPressed();
    }

    public void juheonNewIntent(Intent intent) {
        bridge().juheonNewIntent(intent);
    }

    public void juheonActivityResult(int requestCode, int resultCode, Intent data) {
        bridge().juheonActivityResult(requestCode, resultCode, data);
    }

    public void juheonWindowFocusChanged(boolean hasFocus) {
        bridge().juheonWindowFocusChanged(hasFocus);
    }

    // Role keys as belvenor reads them for both creation and level-up
    private static LinkedHashMap<String, String> roleMap(JuheCreatRoleModel model) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("roleId", model.getRoleid());
        map.put("roleName", model.getRolename());
        map.put("roleLevel", model.getLevel());
        map.put("serverId", model.getSid());
        map.put("serverName", model.getSname());
        map.put("ext", model.getRoleData());
        return map;
    }
}
