/*
 * Static entry points for login, logout and login-state checks against a user plugin chosen by
 * name, plus the path that carries the result back. login remembers which object and method to
 * notify. onLoginResult later packs the outcome as JSON and hands it to the activity through
 * PluginManager.callActivityMethod.
 */
package com.pelsalio.plugin;

import java.util.Hashtable;

import org.json.JSONObject;

public class User
{
	private static String currentPluginName;
	private static String currentCallObjectName;
	private static String currentCallbackMethod;
	private static IUserPlugin currentUserPlugin;

	public static void login(String pluginName, String initData, String callObjName, String callBackMethod) {
		Logger.i(User.class, "login");

		// The callback target is stored before the plugin is created, so it is kept even when
		// creation fails and login returns early.
		currentPluginName = pluginName;
		currentCallObjectName = callObjName;
		currentCallbackMethod = callBackMethod;

		PluginManager pm = PluginManager.Instance();
		currentUserPlugin = pm.createUser(pluginName);
		if (currentUserPlugin == null)
		{
			Logger.e(User.class, "login", "create user plugin error: " + pluginName);
			return;
		}

		// initData should be JSON object text; null or invalid JSON gives an empty config.
		Hashtable<String, String> config = Util.json2Hashtable(initData);

		currentUserPlugin.login(config);
	}

	public static boolean logout(String pluginName) {
		Logger.i(User.class, "logout");

		PluginManager pm = PluginManager.Instance();
		// Each call builds a fresh plugin instance and replaces the one held from login, so state
		// kept inside the earlier instance is not consulted.
		currentUserPlugin = pm.createUser(pluginName);
		if (currentUserPlugin != null) {
			return currentUserPlugin.logout();
		}

		return false;
	}

	public static boolean isLogin(String pluginName) {
		PluginManager pm = PluginManager.Instance();
		currentUserPlugin = pm.createUser(pluginName);
		if (currentUserPlugin != null) {
			return currentUserPlugin.isLogin();
		}
		return false;
	}

	public static void onLoginResult(int code, String openId, String unionId, String datablock) {
		Logger.i(User.class, "onLoginResult", String.format("code = %d, openId = %s, unionId = %s, data = %s", code, openId, unionId, datablock));

		try {
			JSONObject retObj = new JSONObject();
			// Concatenating with "" turns null arguments into the text "null". For example, code 0
			// with no openId sends {"code":"0","openid":"null",...}.
			retObj.put("code", "" + code);
			retObj.put("openid", "" + openId);
			retObj.put("unionid", "" + unionId);
			retObj.put("data", "" + datablock);

			// Uses the target stored by the most recent login; if login never ran, both names are
			// null.
			PluginManager.Instance().callActivityMethod(currentCallObjectName, currentCallbackMethod, retObj.toString());
		}catch (Exception e) {
			Logger.e(User.class, "onLoginResult", e.toString());
		}
	}

	public static String currentPluginName() {
		return currentPluginName;
	}
}
