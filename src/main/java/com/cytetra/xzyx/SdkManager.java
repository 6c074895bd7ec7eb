/*
 * Routes a game's calls to at most two provider objects, a main SDK and an ad SDK, whose class
 * names come from application meta-data and are loaded by reflection. applicationAttachBaseContext
 * must run first because it fills both instance fields; until then every forwarding method finds
 * them null and does nothing. Lifecycle, permission, listener and ad calls go to both providers,
 * main first, while login, role upload, pay, logout, exit and game-center calls go only to the
 * main one. Results flow back from a provider through onLogin, onLogout, onPay and onAdEndAction
 * to the registered SdkManagerListener.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cytetra.xzyx.inferface.AdverInterface;
import com.cytetra.xzyx.inferface.SdkInterface;
import com.cytetra.xzyx.inferface.SdkManagerListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * sdk api 接口管理类
 */
public class SdkManager {

    /**
     * Single shared manager, created on the first getInstance call and never reset in this class.
     */
    private static SdkManager instance;
    private static String TAG = "SdkManager => ";
    /**
     * Both provider fields are set only by setSdkInstance; each stays null when its meta-data key
     * is absent or empty or loading fails, and null makes every forwarding call skip that
     * provider.
     */
    private SdkInterface sdkInstance = null;
    private AdverInterface adverInstance = null;
    /**
     * Used by onLogin, onLogout, onPay and onAdEndAction without a null check, so
     * setManagerListener has to be called before a provider reports back.
     */
    private SdkManagerListener managerListener;

    public Activity activity;
    private Application application;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * 返回接入sdk所需权限
     */
    public List<String> getPermissionList (){
        // Builds a new list on each call, main SDK permissions first and then ad SDK permissions,
        // with no de-duplication: [A, B] and [B, C] give [A, B, B, C]. A missing provider or a
        // null list adds nothing, and with neither provider loaded the result is empty.
        List<String> permissionList = new ArrayList<>();
        if (sdkInstance != null && sdkInstance.getPermissionList() != null) {
            permissionList.addAll(sdkInstance.getPermissionList());
        }
        if (adverInstance != null && adverInstance.getPermissionList() != null) {
            permissionList.addAll(adverInstance.getPermissionList());
        }
        return permissionList;
    }

    /**
     * 反射获取包括sdk 在内的 接口实例
     */
    private void setSdkInstance (Application context) {

        try {
            // GET_META_DATA is needed for applicationInfo.metaData to be filled in.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            //类名取自 meta-data，反射调用其 getInstance 获取实例
            String sdkname = applicationInfo.metaData.getString("xzyxPulin");
            // An absent or empty key leaves sdkInstance as it was, so the app can declare only the
            // ad provider.
            if (sdkname != null && sdkname.length() > 0) {
                Class clazz = Class.forName(sdkname);
                // The class needs an accessible no-argument constructor. getInstance is then
                // looked up as a public no-argument method and invoked on this new object, and its
                // return value, not the new object, becomes the provider.
                Object object = clazz.newInstance();
                Method getInstanceMethod = clazz.getMethod("getInstance");
                sdkInstance = (SdkInterface) getInstanceMethod.invoke(object);
            }

            // The ad provider is loaded the same way after the main one, so a caught exception in
            // the main branch also skips this one.
            String admname = applicationInfo.metaData.getString("xzyxAdPulin");
            if (admname != null && admname.length() > 0) {
                Class clazz = Class.forName(admname);
                Object object = clazz.newInstance();
                Method getInstanceMethod = clazz.getMethod("getInstance");
                adverInstance = (AdverInterface) getInstanceMethod.invoke(object);
            }

        } catch (ClassNotFoundException e) {
            // Each caught failure is only printed, and the fields keep whatever value they had, so
            // the manager carries on with one or both providers missing.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setManagerListener(SdkManagerListener listener) {
        this.managerListener = listener;
    }

    /**
     * Hands the activity to both providers, main SDK first.
     */
    public void setSDKListener(Activity cxt) {

        if (sdkInstance != null) {
            sdkInstance.setSDKListener(cxt);
        }
        if (adverInstance != null) {
            adverInstance.setSDKListener(cxt);
        }
    }

    /**
     * Returns the Application last stored by applicationAttachBaseContext or applicationOnCreate.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 申请权限前，申明权限
     */
    public void beforeApplyingForPermission(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.beforeApplyingForPermission(activity);
        }
        if (adverInstance != null) {
            adverInstance.beforeApplyingForPermission(activity);
        }

    }

    //sdk初始化
    public void initSdk(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.initSdk(activity);
        }
        if (adverInstance != null) {
            adverInstance.initSdk(activity);
        }
    }

    /**
     * 用户登录
     */
    public void login(Activity activity, JSONObject jsonObject) {

        // Only the main SDK handles login; without it the call returns without reaching any
        // listener.
        if (sdkInstance != null) {
            sdkInstance.login(activity, jsonObject);
        }

    }

    /**
     * 上传角色信息
     */
    void uploadRoleInfo(Activity activity, JSONObject jsonObject) {

        // Logs at error level on every call, before checking whether a main SDK is loaded.
        Log.e(TAG, "测试uploadRoleInfo接口成功");
        if (sdkInstance != null) {
            sdkInstance.uploadRoleInfo(activity, jsonObject);
        }

    }

    /**
     * 用户支付
     */
    public void pay(Activity activity, JSONObject jsonObject) {

        // Payment, like login, logout, exit and role upload, is never offered to the ad provider.
        if (sdkInstance != null) {
            sdkInstance.pay(activity, jsonObject);
        }

    }

    /**
     * 用户退出注销账号等
     */
    public void logout(Activity activity) {
        if (sdkInstance != null) {
            sdkInstance.logout(activity);
        }

    }

    /**
     * 用户退出游戏
     */
    public void exit(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.exit(activity);
        }

    }

    //提供方回调
    public void onLogin(int code, String msg) {

        // A provider reports a login result here, and code and msg reach the listener unchanged.
        managerListener.onLogin(code, msg);

    }

    //提供方回调
    public void onLogout(int code, String msg) {

        managerListener.onLogout(code, msg);

    }

    //提供方回调
    public void onPay(int code, String msg) {

        managerListener.onPay(code, msg);

    }

    //播放广告接口
    public void displayAdvertive(Activity activity, int code, String tag, String school) {

        // code, tag and school are passed unchanged to both providers, main SDK first.
        if (sdkInstance != null) {
            sdkInstance.displayAdvertive(activity, code, tag, school);
        }
        if (adverInstance != null) {
            adverInstance.displayAdvertive(activity, code, tag, school);
        }
    }

    //广告播放回调
    public void onAdEndAction(int resultCode, String msg) {
        // The provider's end-of-ad report is delivered to the listener's onAdEnd.
        managerListener.onAdEnd(resultCode, msg);
    }

    /**
     * 跳转到游戏中心
     */
    public void gotoGameCenter(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.gotoGameCenter(activity);
        }
    }

    //Application
    public void applicationOnCreate(Application application) {

        // When driven by XZApplication, attachBaseContext has already run setSdkInstance, so the
        // providers loaded there receive this call.
        this.application = application;
        if (sdkInstance != null) {
            sdkInstance.applicationOnCreate(application);
        }
        if (adverInstance != null) {
            adverInstance.applicationOnCreate(application);
        }

    }

    //Application
    public void applicationAttachBaseContext(Application base) {

        this.application = base;
        // Loading must come before the forwarding below; until setSdkInstance runs, both fields
        // are null and the providers would miss this call.
        setSdkInstance(base);
        if (sdkInstance != null) {
            sdkInstance.applicationAttachBaseContext(base);
        }
        if (adverInstance != null) {
            adverInstance.applicationAttachBaseContext(base);
        }

    }


    //Activity
    public void onCreate(Activity activity, Bundle savedInstanceState) {

        // Each activity callback below reaches both providers in the same order only if the host
        // activity forwards it here.
        if (sdkInstance != null) {
            sdkInstance.onCreate(activity, savedInstanceState);
        }
        if (adverInstance != null) {
            adverInstance.onCreate(activity, savedInstanceState);
        }

    }

    //Activity
    public void onPause(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.onPause(activity);
        }
        if (adverInstance != null) {
            adverInstance.onPause(activity);
        }
    }

    //Activity
    public void onResume(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.onResume(activity);
        }
        if (adverInstance != null) {
            adverInstance.onResume(activity);
        }
    }

    //Activity
    public void onDestroy(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.onDestroy(activity);
        }
        if (adverInstance != null) {
            adverInstance.onDestroy(activity);
        }
    }

    //Activity
    public void onStart(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.onStart(activity);
        }
        if (adverInstance != null) {
            adverInstance.onStart(activity);
        }
    }

    //Activity
    public void onRestart(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.onRestart(activity);
        }
        if (adverInstance != null) {
            adverInstance.onRestart(activity);
        }
    }

    //Activity
    public void onStop(Activity activity) {

        if (sdkInstance != null) {
            sdkInstance.onStop(activity);
        }
        if (adverInstance != null) {
            adverInstance.onStop(activity);
        }
    }

    //Activity
    public void onNewIntent(Activity activity, Intent intent){

        if (sdkInstance != null) {
            sdkInstance.onNewIntent(activity, intent);
        }
        if (adverInstance != null) {
            adverInstance.onNewIntent(activity, intent);
        }
    }

    //Activity
    public void onKeyDown(Activity activity, int keyCode, KeyEvent event){

        // Returns nothing, so the caller gets no indication whether a provider handled the key.
        if (sdkInstance != null) {
            sdkInstance.onKeyDown(activity, keyCode, event);
        }
        if (adverInstance != null) {
            adverInstance.onKeyDown(activity, keyCode, event);
        }
    }

    //Activity
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // Request codes are not filtered, so each provider sees every result, including results
        // for requests it did not start.
        if (sdkInstance != null) {
            sdkInstance.onActivityResult(activity, requestCode, resultCode, data);
        }
        if (adverInstance != null) {
            adverInstance.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

}
