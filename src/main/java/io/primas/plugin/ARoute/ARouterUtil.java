package io.primas.plugin.ARoute;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.util.LogManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ARouterUtil {
	private static final String ROUTER_URI_HEADER = "router://";


	/**
	 * Splits a query such as a=1&b=x%20y into {a=1, b=x y}; an empty or null string gives an empty
	 * map.
	 */
	private static HashMap<String, String> getParams(String params) {
		HashMap<String, String> paramsHashMap = new HashMap<>();
		if (TextUtils.isEmpty(params)) {
			return paramsHashMap;
		}
		String[] parameters = params.split("&");
		for (String aParameter : parameters) {
			// Pairs without '=' are skipped, and a later duplicate key replaces the earlier one;
			// only keyValue[1] is kept as the value.
			String[] keyValue = aParameter.split("=");
			if (keyValue.length >= 2) {
				try {
					paramsHashMap.put(keyValue[0], URLDecoder.decode(keyValue[1], "utf-8"));
				} catch (UnsupportedEncodingException e) {
					// Logging the exception drops just this pair; the loop goes on with the rest.
					LogManager.logException(e);
				}
			}
		}
		return paramsHashMap;
	}

	public static void init(Application application) {
		ARouter.init(application);
	}

	public static void destroy() {
		ARouter.getInstance().destroy();
	}

	public static void go(String path) {
		goWithParams(path, null);
	}

	public static void go(String path, Activity activity, int requestCode) {
		goWithParams(path, activity, requestCode, null);
	}

	public static void go(String path, Activity activity, int requestCode, int enterAnim, int exitAnim) {
		goWithTransition(path, activity, requestCode, null, enterAnim, exitAnim);
	}

	/**
	 * parameters are read as key, value, key, value; an odd count makes parameters[i + 1] run past
	 * the end and throw.
	 */
	public static void go(String path, Activity activity, int requestCode, String... parameters) {
		HashMap<String, String> params = new HashMap<>();
		for (int i = 0; i < parameters.length; i += 2) {
			params.put(parameters[i], parameters[i + 1]);
		}
		goWithParams(path, activity, requestCode, params);
	}

	public static void go(String path, Activity activity, int requestCode, int enterAnim, int exitAnim, String... parameters) {
		HashMap<String, String> params = new HashMap<>();
		for (int i = 0; i < parameters.length; i += 2) {
			params.put(parameters[i], parameters[i + 1]);
		}
		goWithTransition(path, activity, requestCode, params, enterAnim, exitAnim);
	}

	public static void go(String path, String... parameters) {
		HashMap<String, String> params = new HashMap<>();
		for (int i = 0; i < parameters.length; i += 2) {
			params.put(parameters[i], parameters[i + 1]);
		}
		goWithParams(path, params);
	}

	public static void go(String path, int enterAnim, int exitAnim, String... parameters) {
		HashMap<String, String> params = new HashMap<>();
		for (int i = 0; i < parameters.length; i += 2) {
			params.put(parameters[i], parameters[i + 1]);
		}
		goWithParams(path, params, enterAnim, exitAnim);
	}

	public static void goUri(String uri) {
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		if (!uri.startsWith(ROUTER_URI_HEADER)) {
			return;
		}
		HashMap<String, String> paramsHashMap = null;
		String[] routerArray = uri.substring(ROUTER_URI_HEADER.length() - 1).split("\\?", 2);
		String path = routerArray[0];
		if (routerArray.length == 2) {
			String routeParams = routerArray[1];
			paramsHashMap = getParams(routeParams);
		}
		if (!TextUtils.isEmpty(path)) {
			goWithParams(path, paramsHashMap);
		}
	}

	private static void goWithParams(String path, HashMap<String, String> paramsHashMap) {
		goWithParams(path, null, 0, paramsHashMap);
	}

	private static void goWithParams(String path, HashMap<String, String> paramsHashMap, int enterAnim, int exitAnim) {
		goWithTransition(path, null, 0, paramsHashMap, enterAnim, exitAnim);
	}

	private static void goWithParams(String path, Activity activity, int requestCode, HashMap<String, String> paramsHashMap) {
		Postcard postcard = ARouter.getInstance().build(path);
		if (paramsHashMap != null) {
			for (Map.Entry<String, String> entry : paramsHashMap.entrySet()) {
				// Entries with a null key or value are skipped, so a null argument to go simply
				// omits that extra.
				if (entry.getKey() != null && entry.getValue() != null) {
					postcard.withString(entry.getKey(), entry.getValue());
				}
			}
		}
		// An Activity is needed for a result; otherwise navigation starts the screen and
		// requestCode is not used.
		if (activity == null) {
			postcard.navigation();
		} else {
			postcard.navigation(activity, requestCode);
		}
	}

	private static void goWithTransition(String path, Activity activity, int requestCode, HashMap<String, String> paramsHashMap, int enterAnim, int exitAnim) {
		Postcard postcard = ARouter.getInstance().build(path);
		if (paramsHashMap != null) {
			for (Map.Entry<String, String> entry : paramsHashMap.entrySet()) {
				if (entry.getKey() != null && entry.getValue() != null) {
					postcard.withString(entry.getKey(), entry.getValue());
				}
			}
		}
		if (activity == null) {
			// The transition is set on both branches before navigating, so enterAnim and exitAnim
			// apply with or without a result.
			postcard.withTransition(enterAnim, exitAnim).navigation();
		} else {
			postcard.withTransition(enterAnim, exitAnim).navigation(activity, requestCode);
		}
	}

	/**
	 * Carries typed extras in a Bundle for values that the string-only overloads cannot hold.
	 */
	public static void goWithBundle(String path, Bundle bundle) {
		ARouter.getInstance().build(path).with(bundle).navigation();
	}

	public static void goWithStringArrayList(String path, String key, ArrayList<String> value) {
		ARouter.getInstance().build(path).withStringArrayList(key, value).navigation();
	}

	/**
	 * Returns the unnavigated Postcard so a caller can add extras of any type and call navigation
	 * itself.
	 */
	public static Postcard build(String path) {
		return ARouter.getInstance().build(path);
	}
}
