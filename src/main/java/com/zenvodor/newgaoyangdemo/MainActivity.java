/*
 * Drives the juhexykjsdk game SDK from a single screen. onCreate initializes the SDK, and each
 * overridden Activity lifecycle, result or input callback is forwarded to the SDK hook of the same
 * name. Button taps become SDK calls for login, account switch, logout, leaving the game, role
 * reports, payment and showing or hiding the floating view. Results come back through onSuccess,
 * which shows a Toast for each result type and, on login or account logout, swaps which buttons
 * are visible. The server and role fields are shared by role reports and payment, and roleLevel
 * grows by one on each level-up tap.
 */
package com.zenvodor.newgaoyangdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import sdk.newsdk.com.juhesdk.JuheXinyouCallBackNumber;
import sdk.newsdk.com.juhesdk.JuheXinyouListener;
import sdk.newsdk.com.juhesdk.juhexykjsdk;
import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/**
 * This Activity is both the click listener for every button and the SDK listener, so it is passed
 * to init and to each SDK action as the receiver of results.
 */
public class MainActivity extends Activity implements View.OnClickListener,JuheXinyouListener {

	private View btnLogin;
	private View btnSwitch;
	private View btnLogout;
	private View btnRoleCreate;
	private View btnRoleLevelUp;
	private View btnPay;
    private View btnShowFloat;
    private View btnHideFloat;
	private TextView btnExit;
	/**
	 * Sent to the SDK as a string. Role creation reports the current value without changing it,
	 * while each level-up tap raises it first.
	 */
	private int roleLevel = 1;
	private String serverId = "1";          //角色所在服务器编号
	private String serverName = "游戏一区-火速谷";    //角色所在服务器名称
	private String roleId = "202005201314";  //角色id
	private String roleName = "不知火舞1111";  //角色名称

	/** SDK 回调：按回调类型提示结果，登录与退出账号时切换按钮状态 */
	@Override
	public void onSuccess(int type, Object obj) {

		// Failures arrive here as well, told apart only by type. obj is never read, and a type
		// that matches no branch is ignored without a Toast.
		if (type == JuheXinyouCallBackNumber.CallBack_Start) {
			//初始化成功
			Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_Login) {
			//登录成功
			Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
			// Only login success and account-logout success change the button layout; switching
			// accounts leaves the layout as it is.
			triggerBtnStatus(true);
		} else if (type == JuheXinyouCallBackNumber.CallBack_CutLogin) {
			//切换账号成功
			Toast.makeText(MainActivity.this, "切换账号成功", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_PaySuccess) {
			//支付成功
			Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_CreatRole) {
			//创建角色成功
			Toast.makeText(MainActivity.this, "创建角色成功", Toast.LENGTH_SHORT).show();
        } else if (type == JuheXinyouCallBackNumber.CallBack_Role) {
            Toast.makeText(MainActivity.this, "更新角色成功", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_Renzheng) {
			//实名认证成功
			Toast.makeText(MainActivity.this, "实名认证成功", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_LoginExit) {
			//退出账号成功
			Toast.makeText(MainActivity.this, "退出账号成功", Toast.LENGTH_SHORT).show();
            // Returns to the logged-out layout; the exit button is not touched by triggerBtnStatus
            // and keeps its current visibility.
            triggerBtnStatus(false);
		}else if (type == JuheXinyouCallBackNumber.CallBack_LoginExitGame) {
			//退出游戏成功
			Toast.makeText(MainActivity.this, "退出游戏成功", Toast.LENGTH_SHORT).show();
		}else if (type == JuheXinyouCallBackNumber.CallBack_StartFail) {
			//初始化失败
			Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_LoginFail) {
            //登录失败
			Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_CutLoginFail) {
			//切换账号失败
			Toast.makeText(MainActivity.this, "切换账号失败", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_PayFail) {
			//支付失败
			Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
		}else if (type == JuheXinyouCallBackNumber.CallBack_PayExit) {
			//支付取消
			Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_CreatRoleFail) {
			//创建角色失败
			Toast.makeText(MainActivity.this, "创建角色失败", Toast.LENGTH_SHORT).show();
        } else if (type == JuheXinyouCallBackNumber.CallBack_RoleFail) {
            Toast.makeText(MainActivity.this, "升级角色失败", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_RenzhengFail) {
			//实名认证失败
			Toast.makeText(MainActivity.this, "实名认证失败", Toast.LENGTH_SHORT).show();
		} else if (type == JuheXinyouCallBackNumber.CallBack_LoginExitFail) {
			//退出账号失败
			Toast.makeText(MainActivity.this, "退出账号失败", Toast.LENGTH_SHORT).show();
		}else if (type == JuheXinyouCallBackNumber.CallBack_LoginExitGameFail) {
			//退出游戏失败
			Toast.makeText(MainActivity.this, "退出游戏失败", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views
        // and the setOnClickListener calls would throw.
        setContentView(R.layout.activity_main);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        btnSwitch = findViewById(R.id.btn_switch);
        btnSwitch.setOnClickListener(this);
        btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        btnRoleCreate = findViewById(R.id.btn_role_create);
        btnRoleCreate.setOnClickListener(this);
        btnRoleLevelUp = findViewById(R.id.btn_role_levelup);
        btnRoleLevelUp.setOnClickListener(this);
        btnPay = findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
        btnShowFloat = findViewById(R.id.btn_float_show);
        btnShowFloat.setOnClickListener(this);
        btnHideFloat = findViewById(R.id.btn_float_hind);
        btnHideFloat.setOnClickListener(this);
        // It triggers leaving the game, not the account logout.
        btnExit = findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(this);

        //初始化 SDK：传入初始化 model 和回调
        JuheIninModel juheIninModel = new JuheIninModel();
        // Both ids are fixed strings. init receives this Activity as the listener, so the init
        // result reaches onSuccess as CallBack_Start or CallBack_StartFail.
        juheIninModel.setXy_pid("1162");
        juheIninModel.setXy_gid("3891");
        // init runs before juheonCreate, so the SDK has its settings by the time it gets its first
        // lifecycle hook.
        juhexykjsdk.getInstance(MainActivity.this).init(juheIninModel, MainActivity.this);
        juhexykjsdk.getInstance(MainActivity.this).juheonCreate();
    }

	@Override
	protected void onStart(){
		super.onStart();
		// Each lifecycle override calls super first and then the matching SDK hook, fetching the
		// instance with this Activity every time.
		juhexykjsdk.getInstance(this).juheonStart();
	}

	@Override
	protected void onResume() {
        super.onResume();
		juhexykjsdk.getInstance(this).juheonResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		juhexykjsdk.getInstance(this).juheonPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		juhexykjsdk.getInstance(this).juheonStop();
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		juhexykjsdk.getInstance(this).juheonRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		juhexykjsdk.getInstance(this).juheonDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		juhexykjsdk.getInstance(this).juheonNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
        // Passes request code, result code and data through unchanged so the SDK can handle
        // results of screens it started.
        juhexykjsdk.getInstance(this).juheonActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
        juhexykjsdk.getInstance(this).juheonWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
        // super.onBackPressed runs first, and by default it finishes the Activity; the SDK hook is
        // called after that.
        juhexykjsdk.getInstance(this).juheonBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; an id with no case falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_login:
			// The outcome arrives later in onSuccess as CallBack_Login or CallBack_LoginFail, not
			// as a return value.
			juhexykjsdk.getInstance(this).login(this);
			break;
		case R.id.btn_switch:
			juhexykjsdk.getInstance(this).cutLogin(this);
			break;
		case R.id.btn_logout:
			juhexykjsdk.getInstance(this).loginout(this);
			break;
		case R.id.btn_exit:
			juhexykjsdk.getInstance(this).loginoutGame(this);
			break;
		case R.id.btn_role_create:{
            // Built from the shared server and role fields. The level is formatted without
            // incrementing, so a first creation reports "1", and every optional field is sent as
            // an empty string.
            JuheCreatRoleModel creatRoleModel = new JuheCreatRoleModel();
            creatRoleModel.setSid(serverId);
            creatRoleModel.setSname(serverName);
            creatRoleModel.setRoleid(roleId);
            creatRoleModel.setRolename(roleName);
            creatRoleModel.setLevel(String.valueOf(roleLevel));
            creatRoleModel.setProfessional("");         //角色职业
            creatRoleModel.setConversion("");           //转生
            creatRoleModel.setFighting("");             //战力
            creatRoleModel.setExperience("");           //经验
            creatRoleModel.setRoleData("");             //扩展字段
            creatRoleModel.setCoins("");                //通货
            creatRoleModel.setSex("");                  //性别
            // Seconds since the epoch by integer division, so 1234567 ms becomes "1234".
            creatRoleModel.setCreateTime(String.valueOf(System.currentTimeMillis()/1000)); //创建角色时间
			juhexykjsdk.getInstance(this).creatRole(creatRoleModel, this);
			// Payment becomes available after a creation request is sent, without waiting for the
			// creation result.
			btnPay.setVisibility(View.VISIBLE);
			break;
        }
		case R.id.btn_role_levelup:{
            JuheCreatRoleModel upRoleModel = new JuheCreatRoleModel();
            upRoleModel.setSid(serverId);
            upRoleModel.setSname(serverName);
            upRoleModel.setRoleid(roleId);
            upRoleModel.setRolename(roleName);
            // The pre-increment updates the field before formatting: the first tap sends "2" and
            // the next "3". The field is never lowered, even when onSuccess later reports
            // CallBack_RoleFail.
            upRoleModel.setLevel(String.valueOf(++roleLevel));
            upRoleModel.setProfessional("");                //角色职业
            upRoleModel.setConversion("");                  //转生
            upRoleModel.setFighting("");                    //战力
            upRoleModel.setExperience("");                  //经验
            upRoleModel.setRoleData("");                    //扩展字段
            upRoleModel.setCoins("");                       //通货
            upRoleModel.setSex("");                         //性别
            // Stamped with the current second at tap time, the same way as role creation.
            upRoleModel.setCreateTime(String.valueOf(System.currentTimeMillis()/1000)); //创建角色时间
            juhexykjsdk.getInstance(this).upRole(upRoleModel, this);
            btnLogout.setVisibility(View.VISIBLE);
			break;
        }
		case R.id.btn_pay: {
            // The order number and the goods id come from the same current second, so 1234567 ms
            // gives "1234" for both, and two taps within one second produce equal order numbers.
            String cpOrder = System.currentTimeMillis() / 1000 + ""; //订单号
            String cpGoodsId = System.currentTimeMillis() / 1000 + ""; //商品id
            JuhePayModel juhePayModel = new JuhePayModel();
            juhePayModel.setOther(cpOrder);
            // The amount goes as a decimal string, paired with the currency code "CNY" below, and
            // the role fields tie the order to the shared role.
            juhePayModel.setMoney("0.01"); //金额
            juhePayModel.setGoodid(cpGoodsId);
            juhePayModel.setGoodname("goods_100"); //商品名称
            juhePayModel.setRoleid(roleId);
            juhePayModel.setRolename(roleName);
            juhePayModel.setCurcode("CNY"); //货币代码
            juhexykjsdk.getInstance(this).Pay(juhePayModel, this);
			break;
		}
		case R.id.btn_float_show: {
            // Both float buttons only forward to the SDK and report no result through onSuccess
            // here.
            juhexykjsdk.getInstance(this).showFlat();
			break;
		}
		case R.id.btn_float_hind:{
            juhexykjsdk.getInstance(this).hindFlat();
			break;
		}
		default:
			break;
		}


	}

    /**
     * true hides the login button and shows the seven action buttons; false does the reverse.
     * btnExit is left unchanged in both cases.
     */
    private void triggerBtnStatus(boolean loginState){
        if (loginState){
            btnLogin.setVisibility(View.GONE);
            btnSwitch.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.VISIBLE);
            btnRoleCreate.setVisibility(View.VISIBLE);
            btnRoleLevelUp.setVisibility(View.VISIBLE);
            btnShowFloat.setVisibility(View.VISIBLE);
            btnHideFloat.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
        }else{
            btnLogin.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            btnRoleCreate.setVisibility(View.GONE);
            btnRoleLevelUp.setVisibility(View.GONE);
            btnShowFloat.setVisibility(View.GONE);
            btnHideFloat.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
    }

}
