/*
 * Tests MainActivity startup under Robolectric: the runtime view becomes the content, the
 * permission request and its answer, the toast when OpenGL ES 2 is missing, how PermissionsManager
 * reports a denial, and that each lifecycle step passes without error. Replies and log lines show
 * whether the SDK was initialised.
 */
package com.cytetra.xzyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cytetra.xzyx.adver.XMSplashActivity;
import com.cytetra.xzyx.permission.PermissionsManager;
import com.cytetra.xzyx.permission.PermissionsResultAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheRuntimeAndInitialisesTheSdk() throws Exception {
        MainActivity activity = Game.start().get();

        // The runtime's root layout is the activity's own content view.
        assertSame(EgretHandle.getInstance().nativeAndroid.getRootFrameLayout(), shadowOf(activity).getContentView());
        // A login reply under the chosen backName shows the SDK finished initialising during
        // start.
        Game.send("{\"msgName\":\"loginSdk\",\"backName\":\"onStartLogin\",\"params\":{}}");
        assertTrue(Game.lastReceived().startsWith("onStartLogin: {\"user_id\""));
    }

    @Test
    public void asksForThePermissionsAndGrantingThemInitialisesTheSdk() throws Exception {
        Game.setGlEs2(true);
        // No permissions are granted here, so startup has to ask for them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] permissions = Game.manifestPermissions();
        assertEquals(List.of(permissions), List.of(request.requestedPermissions));
        // Robolectric records the permission request as a started activity with this action. The
        // next read is null, so the splash is not started before the answer comes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission is
        // answered as granted.
        int[] results = new int[permissions.length];
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);

        // After the grant, the channel's init logs success and the splash activity is started.
        assertTrue(hasLog("QuickSdkManager => ", "初始化成功"));
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMSplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void withoutOpenGlEs2OnlyTheToastShows() throws Exception {
        // OpenGL ES 1 only: startup shows the toast and stops, with no content view, no permission
        // request and no grant log.
        Game.setGlEs2(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Game.manifestPermissions());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getContentView());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(hasLog("MainActivity", "权限申请通过"));
    }

    @Test
    public void aDeniedPermissionReachesOnDenied() throws Exception {
        // A plain activity with nothing granted, so the manager asks for every manifest permission
        // and keeps the action pending.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(activity, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                calls.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                calls.add("denied " + permission);
            }
        });

        String[] permissions = Game.manifestPermissions();
        int[] results = new int[permissions.length];
        // Every result is granted except the last. The earlier ones leave the waiting set one by
        // one without ending it, and the last denial ends it. The action therefore sees one
        // onDenied and never onGranted.
        results[permissions.length - 1] = PackageManager.PERMISSION_DENIED;
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, results);

        assertEquals(List.of("denied " + permissions[permissions.length - 1]), calls);
    }

    @Test
    public void lifecycleIsHandedOnToThePlugIns() throws Exception {
        ActivityController<MainActivity> controller = Game.start();

        // Drives the whole lifecycle, plus an activity result, through the forwarding methods. The
        // test only requires that nothing throws and that the activity ends up destroyed.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
        controller.pause().stop().destroy();

        assertTrue(controller.get().isDestroyed());
    }

    /**
     * True when any log entry under tag has exactly this message.
     */
    private static boolean hasLog(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
