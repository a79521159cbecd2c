/*
 * Single process-wide hub that reads the application's metadata once in Init and turns it into
 * lifecycle handler objects and per-type plugin settings tables. Keys with the event prefixes
 * become instantiated IActivityEvent or IApplicationEvent handlers. Keys with the plugin prefixes
 * become name-to-settings tables that createUser and createPay use to build plugin objects from a
 * class name. Its own lifecycle methods forward each call to the registered handlers, and onCreate
 * also records the activity so callActivityMethod can reach it later. Init must run first: until
 * then the context is null and the handler lists and plugin tables are empty.
 */
package com.pelsalio.plugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PluginManager implements IActivityEvent, IApplicationEvent
{
	private static PluginManager _instance;

	/**
	 * Creates the single instance lazily on the first call; the private constructor leaves this as
	 * the only way to obtain one.
	 */
	public static PluginManager Instance()
	{
		if (_instance == null)
		{
			_instance = new PluginManager();
		}
		return _instance;
	}

	private PluginManager()
	{
	}

	/**
	 * Each table maps a plugin name, which is the metadata key with its prefix removed, to that
	 * entry's parsed settings. Only loadPluginConfig fills them.
	 */
	Hashtable<String, Hashtable<String, String>> userPlugins = new Hashtable<String, Hashtable<String, String> >();
	Hashtable<String, Hashtable<String, String>> payPlugins = new Hashtable<String, Hashtable<String, String> >();
	Hashtable<String, Hashtable<String, String>> commonPlugins = new Hashtable<String, Hashtable<String, String> >();
	/**
	 * Looks up the named entry in the table for the type and instantiates its "class" setting by
	 * reflection, which needs a public no-argument constructor, so every call yields a new object.
	 * Returns null when the type or name is unknown, the entry has no class setting, or loading or
	 * construction throws.
	 */
	private Object createPlugin(String type, String name)
	{
		try
		{
			Hashtable<String, String> s =  pluginCfg(type, name);
			if(s != null && s.containsKey(PluginMeta.Plugin.Class))
			{
				String classInfo = s.get(PluginMeta.Plugin.Class);
				Class cls = Class.forName(classInfo);
				return cls.newInstance();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public IUserPlugin createUser(String userPlugin)
	{
		// The cast throws ClassCastException if the configured class does not implement
		// IUserPlugin; a null result passes through unchanged.
		return (IUserPlugin) createPlugin(PluginMeta.PluginTypeUser, userPlugin);
	}

	public IPayPlugin createPay(String payPlugin)
	{
		return (IPayPlugin) createPlugin(PluginMeta.PluginTypePay, payPlugin);
	}

	private Context applicationContext = null;
	/**
	 * activityContext and activityClass stay null until onCreate sets them.
	 */
	private Context activityContext = null;
	private Class activityClass = null;

	private List<IActivityEvent> activityEventsHandlers = new ArrayList<>();
	private List<IApplicationEvent> applicationEventsHandlers = new ArrayList<>();

	/**
	 * The context is later cast to Application, so it must be the Application object itself.
	 * Calling Init again appends a second set of handlers, while plugin entries with the same name
	 * are replaced.
	 */
	public void Init(Context context)
	{
		applicationContext = context;

		this.loadEventHandler();

		this.loadPluginConfig();
	}

	public String applicationMeta(String key)
	{
		return MetaData.get((Application) this.applicationContext, key);
	}

	public String activityMeta(String key)
	{
		// activityContext is set in onCreate; before that it is null and the value is "".
		return MetaData.get(this.activityContext == null ? null : (Application) this.activityContext.getApplicationContext(), key);
	}

	/**
	 * The class is instantiated only if it implements IActivityEvent. An entry that fails the
	 * check, cannot be found or cannot be constructed is skipped after its exception is printed,
	 * so one bad entry does not stop the rest.
	 */
	private void addActivityEventsHandlers(String classInfo)
	{
		Object o = null;
		try
		{
			Class c = Class.forName(classInfo);
			if (IActivityEvent.class.isAssignableFrom(c))
			{
				o = c.newInstance();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (o != null)
		{
			Logger.i(PluginManager.class, "addActivityEventsHandlers", classInfo);
			activityEventsHandlers.add((IActivityEvent) o);
		}
	}

	/**
	 * Same rules as the activity variant, checked against IApplicationEvent.
	 */
	private void addApplicationEventsHandlers(String classInfo)
	{
		Object o = null;
		try
		{
			Class c = Class.forName(classInfo);
			if (IApplicationEvent.class.isAssignableFrom(c))
			{
				o = c.newInstance();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (o != null)
		{
			Logger.i(PluginManager.class, "addApplicationEventsHandlers", classInfo);
			applicationEventsHandlers.add((IApplicationEvent) o);
		}
	}

	/**
	 * Example: key "agu.ActivityEvent.Ads" with value "a.b.AdsHandler" adds a new AdsHandler. The
	 * name after the prefix only has to be non-empty and is not kept. Handlers are registered in
	 * the map's iteration order.
	 */
	private void loadEventHandler()
	{
		Map<String, String> mapData = MetaData.all((Application) this.applicationContext);

		Iterator<Map.Entry<String, String>> iter = mapData.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String val = entry.getValue();

			if (val == null || val.length() <= 0)
			{
				continue;
			}

			if (PluginMeta.getActivityEvent(key).length() > 0)
			{
				this.addActivityEventsHandlers(val);
				// A key that matches the activity prefix is never also tried as an application
				// handler.
				continue;
			}

			if (PluginMeta.getApplicationEvent(key).length() > 0)
			{
				this.addApplicationEventsHandlers(val);
				continue;
			}
		}
	}

	/**
	 * Each key is tested against all three prefixes. Example: "agu.PluginPay.Demo" with value
	 * "class:a.b.DemoPay;appId:7" stores payPlugins["Demo"] = {class=a.b.DemoPay, appId=7}. A key
	 * that is exactly a prefix yields an empty name and is skipped.
	 */
	private void loadPluginConfig()
	{
		Map<String, String> mapData = MetaData.all((Application) this.applicationContext);

		Iterator<Map.Entry<String, String>> iter = mapData.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String val = entry.getValue();

			if (val == null || val.length() <= 0)
			{
				continue;
			}

			String sdkkey = PluginMeta.getPluginUser(key);
			if (sdkkey.length() > 0)
			{
				userPlugins.put(sdkkey, PluginMeta.formatValue(val));
			}

			sdkkey = PluginMeta.getPluginPay(key);
			if (sdkkey.length() > 0)
			{
				payPlugins.put(sdkkey, PluginMeta.formatValue(val));
			}

			sdkkey = PluginMeta.getPluginCommon(key);
			if (sdkkey.length() > 0)
			{
				commonPlugins.put(sdkkey, PluginMeta.formatValue(val));
			}
		}
	}

	public Context application()
	{
		return applicationContext;
	}

	public Context mainActivity()
	{
		return activityContext;
	}

	/**
	 * Throws NumberFormatException when the GameID value is not a decimal integer, for example
	 * "12a".
	 */
	public int gameId()
	{
		String strGameId = applicationMeta(PluginMeta.GameID);
		return Integer.parseInt(strGameId);
	}

	public String channel()
	{
		return applicationMeta(PluginMeta.Channel);
	}

	public String language()
	{
		return applicationMeta(PluginMeta.Language);
	}

	/**
	 * Type names match ignoring case, so "pluginpay" selects payPlugins; any other type gives
	 * null.
	 */
	private Hashtable<String, Hashtable<String, String>> pluginTable(String pluginType)
	{
		if(pluginType.equalsIgnoreCase(PluginMeta.PluginTypeUser))
		{
			return userPlugins;
		}
		else if(pluginType.equalsIgnoreCase(PluginMeta.PluginTypePay))
		{
			return payPlugins;
		}
		else if(pluginType.equalsIgnoreCase(PluginMeta.PluginTypeCommon))
		{
			return commonPlugins;
		}
		return null;
	}

	/**
	 * Serialises the whole table with each entry's settings as a nested object, e.g.
	 * {"Demo":{"class":"a.b.DemoPay"}}. An unknown type gives "{}".
	 */
	public String plugins(String pluginType) {
		Hashtable<String, Hashtable<String, String>>  table  = pluginTable(pluginType);
		JSONObject jsonObject = new JSONObject();
		if(table != null)
		{
			jsonObject = new JSONObject(table);
		}
		return jsonObject.toString();
	}

	/**
	 * Returns the stored inner table itself, so a caller's changes to it affect later createPlugin
	 * calls. Returns null for an unknown type or name.
	 */
	public Hashtable<String, String> pluginCfg(String pluginType, String pluginName) {
		Hashtable<String, Hashtable<String, String>>  table  = pluginTable(pluginType);
		if(table != null)
		{
			return table.get(pluginName);
		}
		return null;
	}

	/**
	 * Each forwarding method calls the handlers in list order. No exception is caught, so one
	 * thrown by a handler stops the handlers after it.
	 */
	@Override
	public void onApplicationCreate(Context context)
	{
		Iterator<IApplicationEvent> iter = this.applicationEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IApplicationEvent o = iter.next();
			o.onApplicationCreate(context);
		}
	}

	@Override
	public void attachBaseContext(Context base)
	{
		Iterator<IApplicationEvent> iter = this.applicationEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IApplicationEvent o = iter.next();
			o.attachBaseContext(base);
		}
	}

	@Override
	public void onCreate(Class main, Context context, Bundle savedInstanceState)
	{
		// The activity and its class are recorded before the handlers run, so handlers that call
		// mainActivity() or callActivityMethod during onCreate already see them.
		this.activityContext = context;
		this.activityClass = main;
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onCreate(main, context, savedInstanceState);
		}

		// This runs only on API 23 and later, and only after every handler's onCreate has
		// returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			PermissionGranter.GrantAllPermission();
		}
	}

	@Override
	public void onNewIntent(Context context, Intent intent)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onNewIntent(context, intent);
		}
	}

	@Override
	public void onDestroy(Context context)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onDestroy(context);
		}
	}

	@Override
	public void onPause(Context context)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onPause(context);
		}
	}

	@Override
	public void onResume(Context context)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onResume(context);
		}
	}

	@Override
	public void onLowMemory(Context context)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onLowMemory(context);
		}
	}

	@Override
	public void onTrimMemory(Context context, int level)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onTrimMemory(context, level);
		}
	}

	@Override
	public void onConfigurationChanged(Context context, Configuration newConfig)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onConfigurationChanged(context, newConfig);
		}
	}

	@Override
	public void onWindowFocusChanged(Context context, boolean hasFocus)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onWindowFocusChanged(context, hasFocus);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Iterator<IActivityEvent> iter = this.activityEventsHandlers.iterator();
		while (iter.hasNext())
		{
			IActivityEvent o = iter.next();
			o.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Calls the activity's callUnityMethod(object, method, data) through reflection.
	public boolean callActivityMethod(String objectName, String methodName, String data)
	{
		try
		{
			// Returns false before onCreate has recorded an activity class. It also returns false
			// when the lookup or the call throws, for example when the activity has no public
			// callUnityMethod taking three Strings. True means the invocation returned normally.
			if(this.activityClass != null)
			{
				Method callUnityMethod = this.activityClass.getMethod("callUnityMethod", String.class, String.class, String.class);
				if (callUnityMethod != null)
				{
					callUnityMethod.invoke(this.activityContext, objectName, methodName, data);
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
