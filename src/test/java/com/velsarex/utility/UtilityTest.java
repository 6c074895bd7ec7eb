package com.velsarex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.velsarex.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /**
     * Sets fields in the same order assertRole reads them back. The level is written with
     * setGameUserLevel and read with getGameRoleLevel.
     */
    private static GameRoleInfo role(String serverId, String serverName, String roleName, String roleId,
                                     String balance, String vipLevel, String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(serverId);
        role.setServerName(serverName);
        role.setGameRoleName(roleName);
        role.setGameRoleID(roleId);
        role.setGameBalance(balance);
        role.setVipLevel(vipLevel);
        role.setGameUserLevel(level);
        return role;
    }

    /**
     * Joins the seven fields with commas, so a failure shows the whole role at once, in the order
     * serverID, serverName, roleName, roleID, balance, vipLevel, level.
     */
    private static void assertRole(GameRoleInfo role, String... expected) {
        assertEquals(String.join(",", expected), String.join(",", role.getServerID(), role.getServerName(),
                role.getGameRoleName(), role.getGameRoleID(), role.getGameBalance(), role.getVipLevel(),
                role.getGameRoleLevel()));
    }

    @Test
    public void checkRoleInfoReplacesMissingOrInvalidFieldsAndKeepsValidOnes() {
        // All null becomes the defaults 9999, undefine, undefine, 1, 0, 0, 0.
        GameRoleInfo missing = role(null, null, null, null, null, null, null);
        InfoChecker.checkRoleInfo(missing);
        assertRole(missing, "9999", "undefine", "undefine", "1", "0", "0", "0");

        // "x1", "NULL", "", "null" and "-3" get the same defaults, so the text "null" is matched
        // without regard to case and negative balances are replaced.
        GameRoleInfo invalid = role("x1", "NULL", "", "null", "-3", "", "null");
        InfoChecker.checkRoleInfo(invalid);
        assertRole(invalid, "9999", "undefine", "undefine", "1", "0", "0", "0");

        // A server id of "0" becomes 9999, while balance "0" and the other fields are kept.
        GameRoleInfo zero = role("0", "s", "r", "7", "0", "2", "9");
        InfoChecker.checkRoleInfo(zero);
        assertRole(zero, "9999", "s", "r", "7", "0", "2", "9");

        GameRoleInfo valid = role("12", "服务器1", "石头", "1121121", "5000", "4", "12");
        InfoChecker.checkRoleInfo(valid);
        assertRole(valid, "12", "服务器1", "石头", "1121121", "5000", "4", "12");

        // A null role is accepted without throwing.
        InfoChecker.checkRoleInfo(null);
    }

    @Test
    public void executeRunsTheTaskOnThePool() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Thread[] ranOn = new Thread[1];
        // The task records the thread it ran on and releases the latch. The test waits at most
        // five seconds and then requires that thread not to be the caller's.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
                done.countDown();
            }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ranOn[0]);
    }
}
