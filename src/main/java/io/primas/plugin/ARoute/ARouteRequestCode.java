/*
 * Request codes a caller can hand to ARouterUtil.go as requestCode; related screens share a
 * thousand block, as 2000 and 2001.
 */
package io.primas.plugin.ARoute;

public class ARouteRequestCode {
	public static final int AUTHORIZATION_INTO = 1_000;//授权合约录入
	public static final int CONFIRM_PASSWORD = 2_000;//确认密码界面
	public static final int CONFIRM_PASSWORD_SUCCESS = 2_001;//确认密码成功
	public static final int COUNTRY_CODE = 3_000;//国家/地区代码选择
	public static final int GROUP_CATEGORY = 4_000;//群组分类
}
