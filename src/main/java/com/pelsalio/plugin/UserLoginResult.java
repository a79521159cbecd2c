/*
 * Plain holder for login profile fields that serialises them to a JSON object whose keys match the
 * field names.
 */
package com.pelsalio.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResult
{
	public String Email;
	public String FamilyName;
	public String GivenName;
	public String Icon;
	public String Original;

	public String Json()
	{
		return JsonObj().toString();
	}

	public JSONObject JsonObj()
	{
		// put with a null value removes the key, so unset fields are left out of the output.
		JSONObject obj = new JSONObject();
		try {
			obj.put("Email", Email);
			obj.put("FamilyName", FamilyName);
			obj.put("GivenName", GivenName);
			obj.put("Icon", Icon);
			obj.put("Original", Original);
		} catch (JSONException e) {
		}
		return obj;
	}
}
