package com.huawei.agconnect.crash.internal.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for what a Huawei crash file holds: the event and its header. */
public class EventBody {
    private Event event;
    private HeaderInfo header;

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("event", event == null ? null : event.toJson())
                    .put("header", header == null ? null : header.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
