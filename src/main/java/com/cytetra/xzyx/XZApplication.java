/*
 * Hooks application startup into SdkManager: attachBaseContext, which Android runs before
 * onCreate, loads the providers, so onCreate can forward to them.
 */
package com.cytetra.xzyx;

import android.content.Context;

import com.velsarex.GameApplication;

/**
 * 系统启动类:App启动会运行此类，可用于SDK初始化
 */
public class XZApplication extends GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // 反射寻找sdk宿主位置，并保存sdk实例
        SdkManager.getInstance().applicationAttachBaseContext(this);
    }
}
