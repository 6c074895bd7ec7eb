/*
 * Adapts the game's SdkInterface to the channel classes Sdk, Platform, User, Payment and Extend.
 * Calls from the game, such as init, login, role upload, pay, logout, exit and lifecycle events,
 * are forwarded to those classes. setSDKListener registers notifiers whose callbacks report each
 * outcome back through SdkManager as a result code plus a small JSON string, so results arrive
 * asynchronously rather than as return values. The notifiers and the game-facing methods share two
 * fields: isInitSuccess, which gates login, and actContext, which getIMEI reads when building the
 * login payload.
 */
package com.cytetra.xzyx.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.velsarex.Extend;
import com.velsarex.Payment;
import com.velsarex.Platform;
import com.velsarex.Sdk;
import com.velsarex.User;
import com.velsarex.entity.GameRoleInfo;
import com.velsarex.entity.OrderInfo;
import com.velsarex.entity.UserInfo;
import com.velsarex.notifier.ExitNotifier;
import com.velsarex.notifier.InitNotifier;
import com.velsarex.notifier.LoginNotifier;
import com.velsarex.notifier.LogoutNotifier;
import com.velsarex.notifier.PayNotifier;
import com.velsarex.notifier.SwitchAccountNotifier;
import com.cytetra.xzyx.SdkConst;
import com.cytetra.xzyx.SdkManager;
import com.cytetra.xzyx.inferface.SdkInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuickSdkManager implements SdkInterface {
    private static QuickSdkManager instance;

    public static QuickSdkManager getInstance() {
        // Creates the instance on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new QuickSdkManager();
        }
        return instance;
    }

    private static String TAG = "QuickSdkManager => ";

    // 判断初始化是否成功
    private boolean isInitSuccess = false;
    /**
     * Context for getIMEI; assigned by initSdk and again on each login call, so getIMEI needs one
     * of those to have run first.
     */
    private Activity actContext = null;

    @Override
    public List<String> getPermissionList() {
        // 返回需要动态申请的权限列表
        return new ArrayList<>();
    }

    @Override
    public void initSdk(Activity context) {
        // Stored so getIMEI has a Context when the login notifiers fire later.
        actContext = context;
        // The init outcome is not returned here; it arrives through the InitNotifier registered in
        // setSDKListener, which sets isInitSuccess.
        Sdk.getInstance().init(actContext, QuickConst.Product_Code, QuickConst.Product_Key);
    }

    @Override
    public void setSDKListener(final Activity activity) {

        // 初始化监听
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "初始化成功");
                // login returns early until this flag is true, so login only works after this
                // callback has run.
                isInitSuccess = true;
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "初始化失败");
                // Also cleared on failure, so a later failed init blocks login again even after an
                // earlier success.
                isInitSuccess = false;
            }
        });

        // 登陆监听
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                // Written into the JSON below inside quotes, so the game receives it as a string,
                // not a number.
                long timeStamp = System.currentTimeMillis();

                String uid = userInfo.getUID();
                String username = userInfo.getUserName();
                String token = userInfo.getToken();
                // getIMEI returns either the device ID or a fixed fallback string, so quote always
                // gets a non-null value from this path.
                String imei = getIMEI();

                Log.e(TAG, "UID => " + uid);
                Log.e(TAG, "username => " + username);

                // Built by hand: quote wraps and escapes each user value, e.g. uid 42 becomes
                // "user_id":"42" and a name containing a double quote gets it backslash-escaped,
                // while pid is fixed at 2 and channelId at 0.
                String infoUserAll = "{\"user_id\":" + JSONObject.quote(uid) + ",\"userName\":" + JSONObject.quote(username) + ", " +
                        "\"token\":" + JSONObject.quote(token) + ", \"pid\":2, \"timeStamp\":\"" + timeStamp + "\", " +
                        "\"imei\":" + JSONObject.quote(imei) + ", \"channelId\":" + 0 + ", " +
                        "\"status\":\"success\"}";

                // The game sees the login outcome only through this SdkManager call.
                SdkManager.getInstance().onLogin(SdkConst.LOGIN_SUCCESS, infoUserAll);
            }

            @Override
            public void onCancel() {
                // Cancel and failure send the same LOGIN_FAIL body, so the game cannot tell them
                // apart.
                SdkManager.getInstance().onLogin(SdkConst.LOGIN_FAIL, "{\"status\":\"fail\"}");
            }

            @Override
            public void onFailed(String message, String trace) {
                SdkManager.getInstance().onLogin(SdkConst.LOGIN_FAIL, "{\"status\":\"fail\"}");
            }
        });

        // 注销监听
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Only logout success is forwarded; onFailed below sends nothing to SdkManager.
                SdkManager.getInstance().onLogout(SdkConst.LOGOUT_SUCCESS, "{\"status\":\"success\"}");
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });

        // 切换账号监听
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                // 先通知注销，再按新账号登录
                SdkManager.getInstance().onLogout(SdkConst.LOGOUT_SUCCESS, "{\"status\":\"success\"}");

                long timeStamp = System.currentTimeMillis();

                String uid = userInfo.getUID();
                String username = userInfo.getUserName();
                String token = userInfo.getToken();
                String imei = getIMEI();

                Log.e(TAG, "UID => " + uid);
                Log.e(TAG, "username => " + username);

                // Same layout as the login payload, so the game handles a switched account exactly
                // like a fresh login that follows a logout.
                String infoUserAll = "{\"user_id\":" + JSONObject.quote(uid) + ",\"userName\":" + JSONObject.quote(username) + ", " +
                        "\"token\":" + JSONObject.quote(token) + ", \"pid\":2, \"timeStamp\":\"" + timeStamp + "\", " +
                        "\"imei\":" + JSONObject.quote(imei) + ", \"channelId\":" + 0 + ", " +
                        "\"status\":\"success\"}";

                SdkManager.getInstance().onLogin(SdkConst.LOGIN_SUCCESS, infoUserAll);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });

        // 支付监听
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String cpOrderID, String orderID, String extrasParams) {
                // Only the status is reported; the order IDs and extras passed to this callback
                // are not forwarded.
                SdkManager.getInstance().onPay(SdkConst.PAY_SUCCESS, "{\"status\":\"success\"}");
            }

            @Override
            public void onCancel(String cpOrderID) {
                // Cancel and failure both map to PAY_FAIL with an identical body.
                SdkManager.getInstance().onPay(SdkConst.PAY_FAIL, "{\"status\":\"fail\"}");
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                SdkManager.getInstance().onPay(SdkConst.PAY_FAIL, "{\"status\":\"fail\"}");
            }
        });

        // 退出游戏时的通知
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Posted to the UI thread; System.exit(1) then ends the whole process, so nothing
                // runs after an exit success.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "游戏退出");
                        System.exit(1);
                    }
                });
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });

    }

    @Override
    public void beforeApplyingForPermission(Activity activity) {

    }

    @Override
    public void applicationAttachBaseContext(Context context) {

    }

    @Override
    public void applicationOnCreate(Application application) {

    }

    @Override
    public void login(Activity activity, JSONObject jsonObject) {
        // isInitSuccess is true only after InitNotifier.onSuccess, so a call made before init
        // completes, or after it failed, is logged and dropped without any callback to SdkManager.
        if (!isInitSuccess) {
            Log.e(TAG, "初始化失败，不调用登陆接口");
            return;
        }
        // Refreshed so getIMEI, called from the login notifier, reads from the activity that
        // started this login.
        actContext = activity;
        User.getInstance().login(activity);
    }


    @Override
    public void uploadRoleInfo(Activity activity, JSONObject jsonObject) {
        Log.e(TAG, "测试uploadRoleInfo接口成功");
        // Every field uses getString or getInt, which throw when a key is missing; the catch then
        // skips setGameRoleInfo entirely, so one absent key means no role info is sent.
        try {
            GameRoleInfo gameRole = new GameRoleInfo();
            gameRole.setServerID(jsonObject.getString("serverID"));
            gameRole.setServerName(jsonObject.getString("serverName"));
            gameRole.setGameRoleName(jsonObject.getString("gameRoleName"));
            gameRole.setGameRoleID(jsonObject.getString("gameRoleID"));
            gameRole.setGameBalance(jsonObject.getString("gameRoleBalance"));
            gameRole.setVipLevel(jsonObject.getString("vipLevel"));
            gameRole.setGameUserLevel(jsonObject.getString("gameRoleLevel"));
            gameRole.setPartyName(jsonObject.getString("partyName"));
            gameRole.setRoleCreateTime(jsonObject.getString("roleCreateTime"));

            gameRole.setPartyId(jsonObject.getString("partyId"));
            gameRole.setGameRoleGender(jsonObject.getString("gameRoleGender"));
            gameRole.setGameRolePower(jsonObject.getString("gameRolePower"));
            gameRole.setPartyRoleId(jsonObject.getString("partyRoleId"));
            gameRole.setPartyRoleName(jsonObject.getString("partyRoleName"));
            gameRole.setProfessionId(jsonObject.getString("professionId"));
            gameRole.setProfession(jsonObject.getString("profession"));
            gameRole.setFriendlist(jsonObject.getString("friendlist"));

            // isCreate equal to 1 sends the role as newly created; any other integer, including 0,
            // sends it as an existing role.
            if (jsonObject.getInt("isCreate") == 1) {
                User.getInstance().setGameRoleInfo(activity, gameRole, true);
            } else {
                User.getInstance().setGameRoleInfo(activity, gameRole, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, JSONObject jsonObject) {
        // 使用固定的测试角色与订单数据
        final GameRoleInfo gameRole = new GameRoleInfo();

        gameRole.setServerID("1"); // 服务器ID
        gameRole.setServerName("服务器1"); // 服务器名称

        gameRole.setGameRoleName("石头"); // 用户角色名
        gameRole.setGameRoleID("1121121"); // 用户角色ID
        gameRole.setGameUserLevel("12"); // 用户等级
        gameRole.setVipLevel("4"); // VIP等级
        gameRole.setGameBalance("5000"); // 代币(游戏币等)余额
        gameRole.setPartyName("xx联盟"); // 帮派名称

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID("20150917003200119310"); // 游戏订单号
        orderInfo.setGoodsName("元宝"); // 商品名称
        orderInfo.setCount(60); // 商品数量

        // Consistent with count and price: 60 × 0.1 = 6.0.
        orderInfo.setAmount(6.0); // 充值金额

        orderInfo.setGoodsID("1"); // 商品ID
        orderInfo.setGoodsDesc("Diamond_60_商品描述"); // 商品描述
        orderInfo.setPrice(0.1); // 商品价格
        orderInfo.setExtrasParams("额外参数"); // 额外参数
        // The payment outcome comes back through the PayNotifier registered in setSDKListener, not
        // from this call.
        Payment.getInstance().pay(activity, orderInfo, gameRole);

    }

    @Override
    public void logout(Activity activity) {
        // The result arrives through the LogoutNotifier, which forwards only success to
        // SdkManager.
        User.getInstance().logout(activity);
    }

    @Override
    public void exit(final Activity activity) {
        // When the channel supplies its own exit dialog, Sdk.exit is called directly; otherwise a
        // local dialog calls it only on the positive button, and the negative button's null
        // listener just dismisses the dialog.
        if (Platform.getInstance().isShowExitDialog()) {
            Log.e(TAG, "调用渠道sdk退出框");
            Sdk.getInstance().exit(activity);
        } else {
            Log.e(TAG, "调用自定义退出框");
            new AlertDialog.Builder(activity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(activity);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void displayAdvertive(Activity activity, int code, String tag, String school) {
    }

    @Override
    public void adEndAction(int code, String msg) {
        // Passes the ad code and message to SdkManager unchanged.
        SdkManager.getInstance().onAdEndAction(code, msg);
    }

    /**
     * 渠道支持时进入渠道的游戏中心
     */
    @Override
    public void gotoGameCenter(Activity activity) {
        Log.e(TAG, "Go to Game Center");
        // callFunction runs only when isFunctionSupported reports the same code; otherwise the
        // method just logs and returns.
        if (Extend.getInstance().isFunctionSupported(304)) {
            Log.e(TAG, "Go to Game Center true");
            // 会直接跳转渠道的游戏中心界面
            Extend.getInstance().callFunction(activity, 304);
        }
    }

    /**
     * Returns the telephony device ID, or the fixed fallback string when the service or the ID is
     * null; it reads actContext, so initSdk or login must have set it.
     */
    public String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) actContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "devgame123456789";
        }
        String myIMEI = telephonyManager.getDeviceId();
        if (myIMEI == null) {
            return "devgame123456789";
        }
        return myIMEI;
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // The Bundle is not passed on; this and the lifecycle methods below each forward straight
        // to the matching Sdk call.
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded, since this Sdk call takes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Only the back key is handled, routing into exit so back shows an exit prompt; all other
        // keys are ignored here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e(TAG, "onKeyDown");
            exit(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 将返回结果交给Sdk处理
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
}
