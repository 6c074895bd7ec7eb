/*
 * Hosts the Egret runtime and connects the SDK to the Android activity lifecycle. onCreate
 * configures and starts the runtime, then links EgretHandle to it. It then initializes SdkManager;
 * on API 23 and above this happens only after every manifest permission is granted, and the
 * process exits if any is denied. Each lifecycle, key, new-intent and activity-result callback is
 * forwarded to SdkManager, and pause and resume also drive the runtime.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cytetra.xzyx.permission.PermissionsManager;
import com.cytetra.xzyx.permission.PermissionsResultAction;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class MainActivity extends Activity {
    final private String TAG = MainActivity.class.getSimpleName();

    private EgretNativeAndroid nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 管理runtime并处理跟游戏引擎的交互
        nativeAndroid = new EgretNativeAndroid(this);

        // 检查运行游戏所需要的libEGL.so、libGLESv2.so、libGLESv1_CM.so，没有则提示用户没有办法运行游戏。
        if (!nativeAndroid.checkGlEsVersion()) {
            // Setup stops here, so no content view is set and the SDK is never initialized.
            String text = "This device does not support OpenGL ES 2.0.";
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            return;
        }

        // 配置方法，在初始化前调用
        nativeAndroid.config.showFPS = false;  // 是否显示 FPS
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        nativeAndroid.config.immersiveMode = true; // 沉浸式
        nativeAndroid.config.useCutout = true;     // 适配刘海

        //添加egret的消息给外部原生处理的监听
        EgretHandle.getInstance().setEgretNativeAndroid(this, nativeAndroid);
        // Registered before initialize, using the activity and runtime just stored on the handle.
        EgretHandle.getInstance().setExternalInterfaces();

        final String gameUrl = "https://tool.egret-labs.org/Weiduan/game/index.html";
        // Loads the game from a fixed remote URL. On failure the activity stays blank, as with the
        // GL check.
        if (!nativeAndroid.initialize(gameUrl)) {
            String text = "Initialize native failed.";
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            return;
        }

        // The runtime's root layout becomes the whole screen content.
        setContentView(nativeAndroid.getRootFrameLayout());

        Log.e(TAG, "buildVersion " + Build.VERSION.SDK_INT);
        // Runtime permission requests exist only from API 23 (M); older versions start the SDK
        // right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 一次性申请权限
            PermissionsManager.getInstance()
                    .requestAllManifestPermissionsIfNecessary(MainActivity.this, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            Log.e(TAG, "权限申请通过");

                            // Both branches make the same three SDK calls in the same order:
                            // listener, init, then onCreate with the saved state.
                            SdkManager.getInstance().setSDKListener(MainActivity.this);
                            SdkManager.getInstance().initSdk(MainActivity.this);
                            SdkManager.getInstance().onCreate(MainActivity.this, savedInstanceState);
                        }

                        @Override
                        public void onDenied(String permission) {
                            Log.e(TAG, "申请权限不通过 ... " + permission);
                            // A single denied permission ends the whole process.
                            System.exit(0);
                        }
                    });
        } else {
            SdkManager.getInstance().setSDKListener(this);
            SdkManager.getInstance().initSdk(MainActivity.this);
            SdkManager.getInstance().onCreate(this, savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands every permission result to PermissionsManager, which is how the request made in
        // onCreate gets its answer.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The runtime is paused before the SDK, and onResume resumes it before the SDK too.
        nativeAndroid.pause();
        SdkManager.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        SdkManager.getInstance().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key reaches the SDK. False is returned for every key, which reports it as
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SdkManager.getInstance().onKeyDown(this, keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // SDK teardown runs before super.onDestroy, while the activity is still alive.
        SdkManager.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

}
