/*
 * Holds the metadata key prefixes and names that PluginManager scans. It also provides helpers
 * that strip a prefix from a key and parse a plugin entry's settings string.
 */
package com.pelsalio.plugin;

import java.util.Hashtable;

public class PluginMeta
{
	public static final String ApplicationEvent = "agu.ApplicationEvent.";
	public static final String ActivityEvent = "agu.ActivityEvent.";
	public static final String GameID = "agu.GameID";
	public static final String Language = "agu.Language";
	public static final String Channel = "agu.Channel";
	public static final String PluginUser = "agu.PluginUser.";
	public static final String PluginPay = "agu.PluginPay.";
	public static final String PluginCommon = "agu.PluginCommon.";

	/**
	 * These are the type names accepted by PluginManager's plugin lookups, which compare them
	 * ignoring case.
	 */
	public static final String PluginTypeUser = "PluginUser";
	public static final String PluginTypePay= "PluginPay";
	public static final String PluginTypeCommon= "PluginCommon";

	/**
	 * Each get helper returns the key with its prefix removed, or "" when the key lacks it;
	 * callers treat "" as no match. replaceFirst reads the prefix as a regex, but startsWith has
	 * already matched it at the start, so "agu.ActivityEvent.Ads" gives "Ads".
	 */
	public static String getActivityEvent(String key)
	{
		if (key.startsWith(ActivityEvent))
		{
			return key.replaceFirst(ActivityEvent, "");
		}
		return "";
	}

	public static String getApplicationEvent(String key)
	{
		if (key.startsWith(ApplicationEvent))
		{
			return key.replaceFirst(ApplicationEvent, "");
		}
		return "";
	}

	public static String getPluginUser(String key)
	{
		if (key.startsWith(PluginUser))
		{
			return key.replaceFirst(PluginUser, "");
		}
		return "";
	}

	public static String getPluginPay(String key)
	{
		if (key.startsWith(PluginPay))
		{
			return key.replaceFirst(PluginPay, "");
		}
		return "";
	}

	public static String getPluginCommon(String key)
	{
		if (key.startsWith(PluginCommon))
		{
			return key.replaceFirst(PluginCommon, "");
		}
		return "";
	}

	// Parses "key:value;key:value" into a table; malformed pairs are skipped.
	public static Hashtable<String, String> formatValue(String value)
	{
		Hashtable<String, String> ret = new Hashtable<String, String>();
		if(value != null && value.length() >  0)
		{
			String[] allData = value.split(";");
			for (int i = 0; i < allData.length; ++i)
			{
				String[] kv = allData[i].split(":");
				if(kv.length == 2)
				{
					ret.put(kv[0], kv[1]);
				}
			}
		}
		return ret;
	}

	/**
	 * These are setting names inside a plugin entry; createPlugin reads Class to find the
	 * implementation.
	 */
	public static class Plugin
	{
		public static String ID = "id";
		public static String Class = "class";
		public static String AppId = "appId";
		public static String AppKey = "appKey";
	}
}
