package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: it shows nothing, and a message sent to the engine
 * is only logged.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * This stub only logs, while Unity calls the named method on the named object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", String.format("UnitySendMessage %s.%s %s", gameObject, method, message));
    }
}
