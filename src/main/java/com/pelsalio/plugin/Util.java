/*
 * Converts between JSON object text and flat string-to-string tables.
 */
package com.pelsalio.plugin;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class Util
{
	/**
	 * Values are read with getString, which turns numbers and booleans into text. Null input
	 * yields an empty table, and any parse error clears the partial results and returns an empty
	 * table.
	 */
	public static Hashtable<String, String> json2Hashtable(String json)
	{
		Hashtable<String, String>  ret = new Hashtable<String, String> ();
		try
		{
			if(json != null) {
				JSONObject jsonObject = new JSONObject(json);

				Iterator<String>  sIterator = jsonObject.keys();
				while (sIterator.hasNext()) {
					String key = sIterator.next();
					String value = jsonObject.getString(key);
					ret.put(key, value);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ret.clear();
		}

		return ret;
	}

	public static String hashtable2Json(Hashtable<String, String> hash)
	{
		JSONObject jsonObject = new JSONObject(hash);
		return jsonObject.toString();
	}
}
