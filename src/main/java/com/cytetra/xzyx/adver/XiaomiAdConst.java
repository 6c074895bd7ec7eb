/*
 * Supplies the app id and the splash and reward ad slot ids. While isTest is true, every getter
 * returns the test ids. Otherwise the app and splash ids are fixed strings, and the reward id is
 * looked up in AD_ID_LIST by the school argument.
 */
package com.cytetra.xzyx.adver;

import java.util.HashMap;
import java.util.Map;

public class XiaomiAdConst {

    /**
     * Read on each getter call, so a change takes effect on the next call.
     */
    public static boolean isTest = true;

    //测试用的广告位id与应用id
    private static String AD_REWARD_TAG_ID = "YOUR_TEST_REWARD_AD_ID";
    private static String AD_SPLASH_TAG_ID = "YOUR_TEST_SPLASH_AD_ID";
    private static String APP_ID = "YOUR_TEST_APP_ID";


    public static String getAppId() {

        if (isTest) {
            return APP_ID;
        }

        return "YOUR_APP_ID";
    }

    public static String getSplashId() {
        if (isTest) {
            return AD_SPLASH_TAG_ID;
        }
        return "YOUR_SPLASH_AD_ID";
    }

    public static String getRewardAdId(String school) {
        String adId = AD_ID_LIST.get(school);

        // In test mode the mapped value is ignored. Outside test mode "灵石" returns its mapped id,
        // and a key not in the map returns null.
        if (isTest) return AD_REWARD_TAG_ID;

        return adId;
    }

    private static Map<String, String> AD_ID_LIST = new HashMap<String, String>() {
        {
            put("抽奖", "YOUR_LOTTERY_AD_ID");
            put("快速修炼", "YOUR_QUICK_TRAINING_AD_ID");
            put("随机奖励", "YOUR_RANDOM_REWARD_AD_ID");
            put("提升进阶奖励", "YOUR_ADVANCE_REWARD_AD_ID");
            put("每日宗门福利", "YOUR_DAILY_SECT_AD_ID");
            put("每日材料", "YOUR_DAILY_MATERIAL_AD_ID");
            put("仙玉", "YOUR_JADE_AD_ID");
            put("灵石", "YOUR_SPIRIT_STONE_AD_ID");
        }
    };
}
