/*
 * Each test starts MainActivity through Game, and @Before sends the init callback that names the
 * login, logout and pay replies. The tests then send JSON messages of the form {msgName, backName,
 * params} and read the replies the game receives. They cover login, role upload, pay, the game
 * centre, logout and account switching, the exit dialog, and malformed messages.
 */
package com.cytetra.xzyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.cytetra.xzyx.quick.QuickConst;
import com.velsarex.Extend;
import com.velsarex.Platform;
import com.velsarex.User;
import com.velsarex.entity.GameRoleInfo;
import com.velsarex.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest {

    /**
     * backName is the name the reply comes back under, here "onLoginSdk: ...".
     */
    private static final String LOGIN = "{\"msgName\":\"loginSdk\",\"backName\":\"onLoginSdk\",\"params\":{}}";
    /**
     * A role fragment with values the checker replaces: a non-numeric server id, a "null" server
     * name, an empty role name and a negative balance. The upload test expects 9999, undefine,
     * undefine and 0 for these.
     */
    private static final String ROLE = "\"serverID\":\"abc\",\"serverName\":\"null\",\"gameRoleName\":\"\","
            + "\"gameRoleID\":\"77\",\"gameRoleBalance\":\"-5\",\"vipLevel\":\"4\",\"gameRoleLevel\":\"12\","
            + "\"partyName\":\"p\",\"roleCreateTime\":\"1\",\"partyId\":\"2\",\"gameRoleGender\":\"m\","
            + "\"gameRolePower\":\"30\",\"partyRoleId\":\"3\",\"partyRoleName\":\"r\",\"professionId\":\"4\","
            + "\"profession\":\"f\",\"friendlist\":\"\"";
    private static final String PAY = "{\"msgName\":\"pay\",\"backName\":\"\",\"params\":{}}";
    private static final String GAME_CENTER = "{\"msgName\":\"gotoGameCenter\",\"backName\":\"\",\"params\":{}}";

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        // A fresh activity for each test. The init callback itself sends no reply, because its
        // backName is empty.
        activity = Game.start().get();
        Game.send(Game.INIT_CALLBACK);
    }

    @Test
    public void loginSendsTheChannelUserToTheLoginMessagesBackName() throws Exception {
        Game.send(LOGIN);

        List<String> received = Game.received();
        // Exactly one reply, so login answers once and nothing else was sent.
        assertEquals(1, received.size());
        assertTrue(received.get(0).startsWith("onLoginSdk: "));
        JSONObject login = new JSONObject(received.get(0).substring("onLoginSdk: ".length()));
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(user.getUID(), login.getString("user_id"));
        assertEquals(user.getUserName(), login.getString("userName"));
        assertEquals(user.getToken(), login.getString("token"));
        // pid, imei and channelId are the fixed values this setup sends; timeStamp only has to be
        // positive.
        assertEquals(2, login.getInt("pid"));
        assertTrue(login.getLong("timeStamp") > 0);
        assertEquals("devgame123456789", login.getString("imei"));
        assertEquals(0, login.getInt("channelId"));
        assertEquals("success", login.getString("status"));
    }

    @Test
    public void loginDoesNothingWhenTheChannelsInitFailed() throws Exception {
        String productCode = QuickConst.Product_Code;
        // Product_Code is static, so it is put back in finally. The test expects the channel's
        // init to fail with it cleared, and login then to send nothing.
        QuickConst.Product_Code = "";
        try {
            activity = Game.start().get();
            Game.send(LOGIN);
            assertTrue(Game.received().isEmpty());
        } finally {
            QuickConst.Product_Code = productCode;
        }
    }

    @Test
    public void uploadRoleInfoHandsTheCheckedRoleToTheChannelAndAMissingKeyCancelsIt() {
        // With isCreate present, the checked role is handed to the channel: "abc" becomes "9999",
        // "-5" becomes "0", and valid fields such as "77" and "12" are kept.
        Game.send("{\"msgName\":\"uploadRoleInfo\",\"backName\":\"\",\"params\":{" + ROLE + ",\"isCreate\":1}}");

        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("9999", role.getServerID());
        assertEquals("undefine", role.getServerName());
        assertEquals("undefine", role.getGameRoleName());
        assertEquals("77", role.getGameRoleID());
        assertEquals("0", role.getGameBalance());
        assertEquals("12", role.getGameRoleLevel());

        // The same role without isCreate changes nothing; assertSame shows the stored role object
        // is still the earlier one.
        Game.send("{\"msgName\":\"uploadRoleInfo\",\"backName\":\"\",\"params\":{" + ROLE + "}}");
        assertSame(role, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void payFailsUnpaidAndOnlyTheChannelsPaidNoticeBringsSuccess() {
        Game.send(PAY);
        // A pay message with empty params is answered fail at once. Success comes only from the
        // channel's pay notifier, as a second reply under onPay.
        assertEquals("onPay: {\"status\":\"fail\"}", Game.lastReceived());

        Platform.getInstance().getPayNotifier().onSuccess("20150917003200119310", "1", "");
        assertEquals("onPay: {\"status\":\"success\"}", Game.lastReceived());
    }

    @Test
    public void gotoGameCenterOpensFunction304() {
        Game.send(GAME_CENTER);
        // Extend logs the function number it opens, so the first entry under its tag shows that
        // the game centre call reached function 304.
        assertEquals("opens function 304", ShadowLog.getLogsForTag(Extend.TAG).get(0).msg);
    }

    @Test
    public void logoutAndASwitchOfAccountReachTheGame() {
        EgretHandle.getInstance().logout();
        // A logout sends exactly one reply, under the name that the init callback gave for logout.
        assertEquals(List.of("onLogout: {\"status\":\"success\"}"), Game.received());

        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "n2", "t2"));
        List<String> received = Game.received();
        // A switch of account adds two replies after the first one: a logout at index 1, then a
        // login for the new user at index 2, for three in all.
        assertEquals(3, received.size());
        assertEquals("onLogout: {\"status\":\"success\"}", received.get(1));
        assertTrue(received.get(2).startsWith("onLogin: {\"user_id\":\"u2\""));
    }

    @Test
    public void backKeyAndExitOpenTheLocalExitDialogWhoseCancelOnlyClosesIt() {
        // The back key opens the local exit dialog rather than closing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so the dismissal posted by the click has taken effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // exit opens the same kind of dialog again, so the cancel above left no state that blocks
        // a second one.
        EgretHandle.getInstance().exit();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        assertEquals("退出", shadowOf(again).getTitle().toString());
    }

    @Test
    public void badMessagesAreIgnoredAndTheGameGoesOn() {
        // Invalid JSON, an unknown msgName and a message without params each send no reply and
        // throw nothing.
        Game.send("not json");
        Game.send("{\"msgName\":\"unknown\",\"backName\":\"\",\"params\":{}}");
        Game.send("{\"msgName\":\"pay\",\"backName\":\"\"}");
        assertTrue(Game.received().isEmpty());

        // A valid message after the bad ones is still handled, with exactly one log entry.
        Game.send(GAME_CENTER);
        assertEquals(1, ShadowLog.getLogsForTag(Extend.TAG).size());
    }
}
