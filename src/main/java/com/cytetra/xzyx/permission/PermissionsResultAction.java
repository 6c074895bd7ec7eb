package com.cytetra.xzyx.permission;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限请求的回调：全部通过时调用 onGranted，任一被拒时调用 onDenied
 */
public abstract class PermissionsResultAction {

    /**
     * A set, so a permission listed twice is waited for once.
     */
    private final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void waitFor(String[] permissions) {
        Collections.addAll(waiting, permissions);
    }

    /**
     * Returns true once the action has ended: a permission was denied, or all that it waits for
     * are granted.
     */
    boolean onResult(String permission, Permissions result) {
        // The first denial ends the action; the manager then drops it, so onGranted is not called
        // for it.
        if (result == Permissions.DENIED) {
            onDenied(permission);
            return true;
        }
        waiting.remove(permission);
        if (waiting.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
