package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for a Huawei crash event: time, level, type, summary, stacks and the user's state. */
public class Event {
    private final JSONObject json;

    private Event(JSONObject json) {
        this.json = json;
    }

    public void setType(String type) {
        try {
            json.put("type", type);
        } catch (JSONException ignored) {
        }
    }

    JSONObject toJson() {
        return json;
    }

    public static class Builder {
        private int level;
        private DeviceInfo device;
        private long time;
        private String summary;
        private final List<StackInfo> stacks = new ArrayList<>();
        private String userId;
        private Map<String, String> statusInfos;
        private List<String> logs;

        public Builder(Context context) {
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder device(DeviceInfo device) {
            this.device = device;
            return this;
        }

        public Builder now() {
            time = System.currentTimeMillis();
            return this;
        }

        public Builder summary(Throwable throwable) {
            summary = throwable.getMessage();
            return this;
        }

        public Builder addStack(StackInfo stack) {
            stacks.add(stack);
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder statusInfoList(Map<String, String> statusInfos) {
            this.statusInfos = statusInfos;
            return this;
        }

        public Builder logInfoList(List<String> logs) {
            this.logs = logs;
            return this;
        }

        public Event build() {
            try {
                JSONArray stackArray = new JSONArray();
                for (StackInfo stack : stacks) {
                    stackArray.put(stack.toJson());
                }
                return new Event(new JSONObject()
                        .put("time", time)
                        .put("level", level)
                        .put("type", "JAVA")
                        .put("summary", summary)
                        .put("device", device == null ? null : device.toJson())
                        .put("stacks", stackArray)
                        .put("userId", userId)
                        .put("status", statusInfos == null ? null : new JSONObject(statusInfos))
                        .put("logs", logs == null ? null : new JSONArray(logs)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
