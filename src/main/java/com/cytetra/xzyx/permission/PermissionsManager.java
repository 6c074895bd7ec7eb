/*
 * Finds which permissions in the manifest are not yet granted. If none are missing, the action
 * gets onGranted at once. Otherwise the action is told which permissions to wait for, kept as the
 * single pending action, and the system is asked for them. notifyPermissionsChange feeds each
 * result to that action until the action reports that it has ended, and then clears it. A second
 * request before the first ends replaces the pending action.
 */
package com.cytetra.xzyx.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请清单中声明的权限，并把结果交给等待的 PermissionsResultAction
 */
public class PermissionsManager {

    private static final String TAG = "PermissionsManager => ";
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    /**
     * Null when no request is open, and cleared once the action has ended.
     */
    private PermissionsResultAction pendingAction;

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none. Then nothing is
            // missing and onGranted runs at once.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the list stays empty and the empty-list branch
            // below calls onGranted.
            Log.e(TAG, "no package info", e);
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        String[] permissions = missing.toArray(new String[0]);
        // The waiting set is filled before the request goes out, so results that come back later
        // find it complete.
        action.waitFor(permissions);
        pendingAction = action;
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        // Results are read in pairs by index, and the loop stops as soon as the action has ended.
        // With results [granted, denied, granted], onDenied runs for the second permission and the
        // third result is never delivered.
        for (int i = 0; i < permissions.length && pendingAction != null; i++) {
            Permissions result = results[i] == PackageManager.PERMISSION_GRANTED
                    ? Permissions.GRANTED : Permissions.DENIED;
            if (pendingAction.onResult(permissions[i], result)) {
                pendingAction = null;
            }
        }
    }
}
