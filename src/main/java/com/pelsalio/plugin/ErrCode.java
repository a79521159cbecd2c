/*
 * Integer result codes from 0 to 7 reported to the game, plus a helper that packs a code and a
 * message into a JSON string.
 */
package com.pelsalio.plugin;

import org.json.JSONObject;

//错误码
public class ErrCode {
    public static final int Success=0;
    public static final int Cancel=1;
    public static final int Error=2;
    public static final int ProductOwned=3;
    public static final int Unknown=4;
    public static final int ParamErr=5;
    public static final int PluginCreateFail=6;
    public static final int NotSupported=7;

    /**
     * The code is stored as a string, so Json(5, "bad") gives {"Code":"5","MSG":"bad"}. A put
     * failure is swallowed and whatever was added so far is returned.
     */
    public static String Json(int code, String msg) {
        JSONObject j = new JSONObject();
        try {
            j.put("Code", code + "");
            j.put("MSG", msg);
        } catch (Exception ee) {
        }
        return j.toString();
    }
}
