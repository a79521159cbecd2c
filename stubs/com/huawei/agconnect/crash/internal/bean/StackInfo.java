package com.huawei.agconnect.crash.internal.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for one throwable of a Huawei crash event: class, message, frames, and whether it is a cause. */
public class StackInfo {
    private final Throwable throwable;
    private final boolean cause;

    private StackInfo(Throwable throwable, boolean cause) {
        this.throwable = throwable;
        this.cause = cause;
    }

    JSONObject toJson() throws JSONException {
        JSONArray frames = new JSONArray();
        for (StackTraceElement frame : throwable.getStackTrace()) {
            frames.put(frame.toString());
        }
        return new JSONObject()
                .put("className", throwable.getClass().getName())
                .put("message", throwable.getMessage())
                .put("cause", cause)
                .put("frames", frames);
    }

    public static class Builder {
        private final Throwable throwable;
        private final boolean cause;

        public Builder(Throwable throwable, boolean cause) {
            this.throwable = throwable;
            this.cause = cause;
        }

        public StackInfo build() {
            return new StackInfo(throwable, cause);
        }
    }
}
