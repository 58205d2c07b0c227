/*
 * Route paths that ARouter maps to screens; each must be the exact string a target declares in its
 * Route annotation, and ARouterUtil.build or go turns it into a Postcard. Every path has at least
 * two segments and starts with /app, which ARouter takes as the default group, so all these
 * screens fall in one group, apart from routes such as the JSON service under /service. A path
 * here that no screen declares is only found missing when navigation runs, not when the code
 * compiles.
 */
package io.primas.plugin.ARoute;

public class ARouterPath {
	public static final String DTCP = "/app/DTCP";
	public static final String UPDATE_USERNAME = "/app/update/username";
	public static final String COMMENT_DETAIL = "/app/comment/detail";
	public static final String USER = "/app/mine/user";
	public static final String PHONE = "/app/mine/phone";
	public static final String MINE_MESSAGE = "/app/mine/message";
	/**
	 * Nested under the message path, but ARouter looks routes up by the whole string, so this is a
	 * separate screen from MINE_MESSAGE.
	 */
	public static final String MESSAGE_APPROVE = "/app/mine/message/approve";
	public static final String MINE_CONTENT = "/app/mine/content";
	public static final String MINE_GROUP = "/app/mine/group";
	public static final String MINE_GRAFT = "/app/mine/graft";
	public static final String MINE_COLLECT = "/app/mine/collect";
	public static final String MINE_REPORT = "/app/mine/report";

	public static final String MINE_APPLICATION = "/app/mine/application";

	public static final String SETTING = "/app/setting";
	public static final String SETTING_ABOUT = "/app/setting/about";
	public static final String SETTING_FEEDBACK = "/app/setting/feedback";
	public static final String SETTING_LANGUAGE = "/app/setting/language";
	public static final String SETTING_BACKUP = "/app/setting/backup";


	public static final String ACCOUNT = "/app/account";

	public static final String IMPORT = "/app/import";
	public static final String POST = "/app/publish/post";
	public static final String EDIT = "/app/publish/edit";

	public static final String INCENTIVE_DETAIL = "/app/incentive/detail";

	public static final String VALUE_LINE_CHART = "/app/value/chart";

	public static final String AUTHORIZATION_DETAIL = "/app/authorization/detail";

	public static final String REGISTER = "/app/register";
	/**
	 * SIGNUP and REGISTER are distinct strings, so each reaches whichever screen declares that
	 * exact path.
	 */
	public static final String SIGNUP = "/app/signup";
	public static final String CONFIRM_PASSWORD = "/app/confirm_password";
	public static final String UNREGISTER = "/app/unregister";

	public static final String SPLASH = "/app/splash";
	public static final String PREVIEW = "/app/preview";
	public static final String HOME = "/app/main";
	public static final String COUNTRY = "/app/country";
	public static final String SEARCH = "/app/search";

	//文章详情
	public static final String ARTICLE_DETAIL = "/app/article/detail";

	public static final String DEVELOP = "/app/develop";
	public static final String ADDRESS = "/app/address";


	public static final String EARNINGS_DETAIL = "/app/earnings/detail";

	//Group相关
	public static final String GROUP_INFO = "/app/group/info";
	public static final String GROUP_LIST = "/app/group/list";
	public static final String GROUP_MEMBER = "/app/group/member";
	public static final String GROUP_DETAIL = "/app/group/detail";
	public static final String MORE_GROUP = "/app/group/more";
	public static final String GROUP_CREATE = "/app/group/create";
	public static final String GROUP_EDIT = "/app/group/edit";
	public static final String GROUP_APPROVE_MEMBER = "/app/group/approve/member";
	public static final String GROUP_APPROVE_WHITELIST = "/app/group/approve/whitelist";
	public static final String GROUP_MANAGER_ADD = "/app/group/manager/add";
	public static final String GROUP_MANAGER_WHITELIST = "/app/group/manager/whitelist";
	public static final String GROUP_TYPE = "/app/group/type";
	/**
	 * The last segment is managerType in camel case, unlike the slash-separated GROUP_MANAGER
	 * paths, and must match the target's annotation letter for letter.
	 */
	public static final String GROUP_MANAGER_TYPE = "/app/group/managerType";
	public static final String GROUP_MANAGER = "/app/group/manager";
	public static final String GROUP_MEMBER_MANAGE = "/app/group/member/manage";
	public static final String GROUP_CATEGORY = "/app/group/category";

	/**
	 * The segment article2groups is a single literal; the 2 is part of the path text.
	 */
	public static final String SHARE_ARTICLE_TO_GROUPS = "/app/share/article2groups";

	public static final String AUTHORIZATION_INTO = "/app/authorization/into";
	public static final String AUTHORIZATION_SELECT = "/app/authorization/select";
	public static final String AUTHORIZATION_CONVERSION = "/app/authorization/conversion";

	public static final String AUTHORIZATION_UNLOCK = "/app/authorization/unlock";
	public static final String AUTHORIZATION_LIST = "/app/authorization/list";
	/**
	 * AUTHORIZATION is a prefix of the other authorization paths, yet lookup is by whole string,
	 * so it only reaches its own screen.
	 */
	public static final String AUTHORIZATION = "/app/authorization";
	public static final String WITHDRAW = "/app/withdraw";
	public static final String WITHDRAW_LIST = "/app/withdraw/list";
	public static final String WITHDRAW_DETAIL = "/app/withdraw/detail";

	public static final String ARTICLE_APPLICATION = "/app/article/application";
	public static final String ARTICLE_REPORT = "/app/article/report";
	/**
	 * These report paths use underscores inside one segment, report_list and report_detail, rather
	 * than further slashes.
	 */
	public static final String ARTICLE_REPORT_LIST = "/app/article/report_list";
	public static final String ARTICLE_REPORT_DETAIL = "/app/article/report_detail";

	public static final String WEB = "/app/web";

	/**
	 * Prefix shared by every path above; being private, it is not visible to callers, which use
	 * the full constants instead.
	 */
	private static final String BASE_ROUTE_URL = "/app/";
}
