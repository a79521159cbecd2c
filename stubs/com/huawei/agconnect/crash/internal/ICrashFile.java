package com.huawei.agconnect.crash.internal;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.EventBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Huawei crash file store: one JSON file an event, named by the time it was
 * written so that name order is age order.
 */
public interface ICrashFile {
    ICrashFile IMPL = new ICrashFile() {
        @Override
        public List<File> loadFile(Context context, boolean nonFatal, File dir) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return new ArrayList<>();
            }
            Arrays.sort(files);
            return new ArrayList<>(Arrays.asList(files));
        }

        @Override
        public void write(Context context, EventBody body, File dir) {
            if (dir == null) {
                return;
            }
            long time = System.currentTimeMillis();
            File file;
            while ((file = new File(dir, String.format("%015d.json", time))).exists()) {
                time++;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(body.toJson().toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                android.util.Log.e("ICrashFile", "write failed", e);
            }
        }
    };

    /** The folder's files, oldest first; empty for a null or missing folder. */
    List<File> loadFile(Context context, boolean nonFatal, File dir);

    void write(Context context, EventBody body, File dir);
}
