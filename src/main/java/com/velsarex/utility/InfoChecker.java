/*
 * Normalizes order and role data. Blank or literal "null" text fields become defaults, and ids and
 * balances that must be numeric fall back unless they parse to a positive int. Goods ids are
 * remapped by base64-encoding the trimmed id and using it as an AppConfig key. The stored value is
 * then base64-decoded, and the original is kept if the result is empty or "0". Unit price is
 * amount divided by count, rounded half-up to two decimals and never below MIN_PRICE.
 */
package com.velsarex.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.velsarex.entity.GameRoleInfo;
import com.velsarex.entity.OrderInfo;

import java.math.BigDecimal;

/**
 * <p>
 * 功能描述：检查订单信息和角色信息
 */
public final class InfoChecker {

    private final static String LOG_TAG = "BaseLib.PUs";

    /**
     * Floor for every computed unit price; it is also used when amount or count is not positive.
     */
    private static final double MIN_PRICE = 1.0D;

    /**
	 * 订单信息检查
	 * 
	 * @param orderInfo
	 *            订单信息
	 */
	private static void checkOrderInfo(OrderInfo orderInfo) {
		if (orderInfo == null) {
			Log.e(LOG_TAG, "=>checkOrderInfo, roleInfo null error");
			return;
		}

		// getGoodsID must be non-null, since trim is called on it directly.
		String goodsID = orderInfo.getGoodsID().trim();
		String fbGoodsId = Base64.encodeToString(goodsID.getBytes(),
				Base64.NO_WRAP);
		byte[] encode = Base64.decode(
				AppConfig.getInstance().getConfigValue(fbGoodsId),
				Base64.NO_WRAP);
		final String finalGoodsId = new String(encode);
		orderInfo.setGoodsID(TextUtils.isEmpty(finalGoodsId)
				|| "0".equalsIgnoreCase(finalGoodsId) ? goodsID : finalGoodsId);
		String goodsDesc = orderInfo.getGoodsDesc();

		// Fallback description puts the count before the name unless count is 1. Example: count 3
		// and name "Gems" gives "3Gems", and count 1 gives "Gems".
		String str = (new StringBuilder(String.valueOf(orderInfo.getCount() == 1 ? ""
				: Integer.valueOf(orderInfo.getCount())))).append(
				orderInfo.getGoodsName()).toString();
		goodsDesc = (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils
				.isEmpty(goodsDesc)) ? str : goodsDesc;
		orderInfo.setGoodsDesc(goodsDesc);
		double amount = orderInfo.getAmount();
		int count = orderInfo.getCount();
		if (amount <= 0 || count <= 0) {
			orderInfo.setPrice(MIN_PRICE);
		} else {
			// new BigDecimal(double) keeps the exact binary value before rounding. Example: 10.0/3
			// rounds to 3.33, while a quotient of 2.675 rounds to 2.67, because its binary value
			// lies just below 2.675.
			BigDecimal b = new BigDecimal(amount / count);
			double result = b.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			if (result < MIN_PRICE) {
				result = MIN_PRICE;
			}

			orderInfo.setPrice(result);
		}
	}

	/**
	 * 角色信息检查
	 * 
	 * @param roleInfo
	 *            角色信息
	 */
	public static void checkRoleInfo(GameRoleInfo roleInfo) {
		if (roleInfo == null) {
			Log.e(LOG_TAG, "=>checkRoleInfo, roleInfo null error");
			return;
		}

		// Fields are replaced in place on the given object; nothing is returned.
		roleInfo.setServerID(checkServerId(roleInfo.getServerID()));
		roleInfo.setServerName(checkServerName(roleInfo.getServerName()));
		roleInfo.setGameRoleName(checkRoleName(roleInfo.getGameRoleName()));
		roleInfo.setGameRoleID(checkRoleId(roleInfo.getGameRoleID()));
		roleInfo.setGameBalance(checkGameBalance(roleInfo.getGameBalance()));
		roleInfo.setVipLevel(checkVipLevel(roleInfo.getVipLevel()));
		roleInfo.setGameUserLevel(checkRoleLevel(roleInfo.getGameRoleLevel()));
	}

	/**
	 * Builds a fixed string by joining small computed integers with single characters cut from
	 * literal words; every call returns the same result.
	 */
	public static String buildKeyString() {
		int i = Integer.parseInt("10");
		int k = Integer.parseInt("1");
		return (new StringBuilder(String.valueOf(String.valueOf(i - k))))
				.append("undefine".substring(2, 3))
				.append(String.valueOf(Integer.parseInt("1") * 3))
				.append(String.valueOf(Integer.parseInt("1") * 2))
				.append("undefine".substring(7, 8))
				.append(String.valueOf(Integer.parseInt("1") * 18))
				.append("undefine".substring(7, 8))
				.append("BaseLib".substring(1, 2))
				.append(String.valueOf(Integer.parseInt("1") * 78))
				.append("device_id".substring(4, 5))
				.append("undefine".substring(4, 5))
				.append(String.valueOf(Integer.parseInt("1") * 2))
				.append("undefine".substring(7, 8))
				.append(String.valueOf(Integer.parseInt("1") * 5)).toString();
	}

	/**
	 * 解析cp从服务器获取的商品名称, 判断是否有替代名称
	 * 
	 * @param cpGoodsId
	 *            cp商品名称
	 * @return String 处理后的商品名称
	 */
	private static String getChannelGoodsId(String cpGoodsId) {
		// Same remapping as in checkOrderInfo; cpGoodsId must be non-null.
		String finalGoodsId = cpGoodsId.trim();
		String fbGoodsId = Base64.encodeToString(finalGoodsId.getBytes(),
				Base64.NO_WRAP);
		String channelGoodsId = AppConfig.getInstance().getConfigValue(
				fbGoodsId);
		byte[] channelGoodsBytes = Base64.decode(channelGoodsId,
				Base64.NO_WRAP);
		channelGoodsId = new String(channelGoodsBytes);
		if (!TextUtils.isEmpty(channelGoodsId)
				&& !"0".equalsIgnoreCase(channelGoodsId)) {
			finalGoodsId = channelGoodsId;
		}

		return finalGoodsId;
	}

	/**
	 * 组装商品描述
	 * 
	 * @param orderInfo
	 *            订单信息
	 * @return String 商品描述
	 */
	private static String buildGoodsDesc(OrderInfo orderInfo) {
		String goodsDesc = orderInfo.getGoodsDesc();
		// Same rule as in checkOrderInfo: a null, empty or "null" description becomes the
		// count-prefixed name.
		String str = (new StringBuilder(String.valueOf(orderInfo.getCount() == 1 ? ""
				: Integer.valueOf(orderInfo.getCount())))).append(
				orderInfo.getGoodsName()).toString();
		goodsDesc = (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils
				.isEmpty(goodsDesc)) ? str : goodsDesc;
		return goodsDesc;
	}

	/**
	 * 计算平均价格
	 * 
	 * @param amount
	 *            总价
	 * @param count
	 *            购买数量
	 * @return double 平均价格
	 */
	private static double computePrice(double amount, int count) {
		// Gives the same result as the price step in checkOrderInfo. Example: amount 6 and count 4
		// gives 1.5, and amount -1 gives MIN_PRICE.
		if (amount <= 0 || count <= 0) {
			amount = MIN_PRICE;
		} else {
			BigDecimal b = new BigDecimal(amount / count);
			double result = b.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			if (result < MIN_PRICE) {
				result = MIN_PRICE;
			}

			amount = result;
		}

		return amount;
	}

	private static final String DEFAULT_SERVER_ID = "9999";

	/**
	 * 检查server id是否合法
	 * 
	 * @param serverId
	 *            待检查Id
	 * @return String 合法的Id
	 * */
	private static String checkServerId(String serverId) {
		// serId stays 0 when parsing throws, for null or text such as "s1", so those ids become
		// DEFAULT_SERVER_ID; "0" and negative ids do too.
		int serId = 0;
		try {
			serId = Integer.parseInt(serverId);
		} catch (Exception e) {
			;
		}

		serverId = (serverId == null || serverId.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(serverId) || serId <= 0) ? DEFAULT_SERVER_ID
				: serverId;
		return serverId;
	}

	private static final String UNDEFINED_TEXT = "undefine";

	/**
	 * 检查server name 是否合法
	 * 
	 * @param serverName
	 *            待检查Name
	 * @return String 合法的Name
	 * */
	private static String checkServerName(String serverName) {
		// Only null, empty or "null" in any letter case is replaced; whitespace-only names are
		// kept.
		serverName = (serverName == null || serverName.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(serverName) ? UNDEFINED_TEXT : serverName);
		return serverName;
	}

	/**
	 * 检查role name是否合法
	 * 
	 * @param roleName
	 *            待检查Name
	 * @return String 合法的Name
	 * */
	private static String checkRoleName(String roleName) {
		roleName = (roleName == null || roleName.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(roleName) ? UNDEFINED_TEXT : roleName);
		return roleName;
	}

	private static final String DEFAULT_ROLE_ID = "1";

	/**
	 * 检查role id 是否合法
	 * 
	 * @param roleId
	 *            待检查Id
	 * @return String 合法的id
	 * */
	private static String checkRoleId(String roleId) {
		// Unlike checkServerId there is no numeric check, so "abc" passes through unchanged.
		roleId = (roleId == null || roleId.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(roleId) ? DEFAULT_ROLE_ID : roleId);
		return roleId;
	}

	private static final String DEFAULT_BALANCE = "0";

	/**
	 * 检查role balance是否合法
	 * 
	 * @param gameBalance
	 *            待检查Balance
	 * @return String 合法的Balance
	 * */
	private static String checkGameBalance(String gameBalance) {
		int balance = 0;
		try {
			// Text that is not an int, such as "12.5" or a number beyond int range, leaves balance
			// at 0 and so resets to DEFAULT_BALANCE.
			balance = Integer.parseInt(gameBalance);
		} catch (Exception e) {
			;
		}

		gameBalance = (gameBalance == null
				|| gameBalance.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(gameBalance) || balance <= 0) ? DEFAULT_BALANCE
				: gameBalance;
		return gameBalance;
	}

	private static final String DEFAULT_VIP_LEVEL = "0";

	/**
	 * 检查vip level是否合法
	 * 
	 * @param vipLevel
	 *            待检查Level
	 * @return String 合法的Level
	 * */
	private static String checkVipLevel(String vipLevel) {
		// Not parsed, so any non-empty text, negatives included, is kept.
		vipLevel = (vipLevel == null || vipLevel.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(vipLevel) ? DEFAULT_VIP_LEVEL : vipLevel);
		return vipLevel;
	}

	private static final String DEFAULT_ROLE_LEVEL = "0";

	/**
	 * 检查role Level是否合法
	 * 
	 * @param roleLevel
	 *            待检查Level
	 * @return String 合法的Level
	 * */
	private static String checkRoleLevel(String roleLevel) {
		roleLevel = (roleLevel == null || roleLevel.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(roleLevel) ? DEFAULT_ROLE_LEVEL
				: roleLevel);
		return roleLevel;
	}

	// 获取realProductCode
	private static String resolveProductCode(String defaultCode) {
		// The AppConfig code wins only when it is non-empty and the channel type is not 0;
		// otherwise the caller's default is returned.
		if (TextUtils.isEmpty(AppConfig.getInstance().getProductCode())) {
			return defaultCode;
		}
		if (AppConfig.getInstance().getChannelType() == 0) {
			return defaultCode;
		}
		return AppConfig.getInstance().getProductCode();
	}

	// 获取realProductKey
	private static String resolveProductKey(String defaultKey) {
		// Same rule as resolveProductCode, applied to the key.
		if (TextUtils.isEmpty(AppConfig.getInstance().getProductKey())) {
			return defaultKey;
		}
		if (AppConfig.getInstance().getChannelType() == 0) {
			return defaultKey;
		}
		return AppConfig.getInstance().getProductKey();
	}
}
