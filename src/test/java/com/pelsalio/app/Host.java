package com.pelsalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Does the host's part in tests: starts the app, answers started screens, reads what Unity got. */
public class Host {
    public static MainActivity start() {
        // setup() runs create, start and resume, so startup requests and dialogs have already
        // happened when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers the screen last started for a result, which must have the given request code. */
    public static void answer(Activity activity, int requestCode, int resultCode, Intent data) {
        // Takes the entry off the queue, so each started screen can be answered only once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null || started.requestCode != requestCode) {
            throw new AssertionError("no screen opened with request code " + requestCode);
        }
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    /** Every message that reached UnityPlayer.UnitySendMessage in this test, oldest first. */
    public static List<ShadowLog.LogItem> unityMessages() {
        return ShadowLog.getLogsForTag("Unity");
    }

    /** The JSON of the last message that reached Unity. */
    public static JSONObject lastMessage() throws JSONException {
        List<ShadowLog.LogItem> items = unityMessages();
        if (items.isEmpty()) {
            throw new AssertionError("nothing reached Unity");
        }
        String msg = items.get(items.size() - 1).msg;
        // The log line has text before the JSON. Everything from the first brace on is parsed.
        return new JSONObject(msg.substring(msg.indexOf('{')));
    }
}
