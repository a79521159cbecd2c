/*
 * Records non-fatal throwables to app-private files. logException builds an event from the
 * throwable, device and header info, user metadata and the current log, then writes it into a
 * dedicated directory under the app's files dir and trims that directory to a fixed number of
 * files. init must supply the context first, because every step reads mContext. The built
 * EventBody sits in a field that the collect step sets and the write step reads, so the two run
 * back to back.
 */
package com.huawei.agconnect.crash.internal.log;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.ICrashFile;
import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.HeaderInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * log exception info to files
 */
public class AGCCrashNonFatal {
    /**
     * Number of files kept after each write; with 13 files loaded, the first 3 in the returned
     * list are deleted and 10 remain.
     */
    private static final int FILE_MAX_SIZE = 10;

    private static final String CORDOVA = "[Cordova]";

    private static final String FLUTTER = "[Flutter]";

    private static final String REACTNATIVE = "[RN]";

    private static final String DEFAULT_TYPE = "JAVA";

    private static final String DEFAULT_FILTER = "java.lang.Exception: ";

    private static final String DIR_NAME = ".AGCCrashNonFatal";

    private static final String TAG = "AGCCrashNonFatal";

    /**
     * Created eagerly, but it holds no context until init is called.
     */
    private static AGCCrashNonFatal instance = new AGCCrashNonFatal();

    private Context mContext;

    /**
     * Replaced by each collectInfo call and read by the next writeNonFatalException.
     */
    private EventBody body;

    private AGCCrashNonFatal() {
    }

    private void collectInfo(Throwable exception) {
        DeviceInfo deviceInfo = new DeviceInfo.Builder(mContext).build();
        Event.Builder builder = new Event.Builder(mContext);
        builder.level(1);
        builder.device(deviceInfo);
        builder.now();
        // A plain Java throwable keeps its own summary and stack, and each throwable in its cause
        // chain adds one more stack entry, built with the second argument true.
        if (DEFAULT_TYPE.equals(getType(exception))) {
            builder.summary(exception);
            builder.addStack(new StackInfo.Builder(exception, false).build());
            Throwable throwable = exception.getCause();
            while (throwable != null) {
                builder.addStack(new StackInfo.Builder(throwable, true).build());
                throwable = throwable.getCause();
            }
        } else {
            // For tagged throwables the text is rebuilt without the prefix and tag, while the
            // original frames are kept: "java.lang.Exception: [Flutter]boom" gives the message
            // "boom". Causes are not walked here.
            Exception copyException = new Exception(exception.toString()
                .replace(DEFAULT_FILTER + getType(exception), ""));
            copyException.setStackTrace(exception.getStackTrace());
            builder.summary(copyException);
            builder.addStack(new StackInfo.Builder(copyException, false).build());
        }
        builder.userId(UserMetadata.getInstance().getUserId());
        builder.statusInfoList(UserMetadata.getInstance().getStatusInfos());
        builder.logInfoList(CrashLogManager.getInstance().getLog());
        Event event = builder.build();
        if (!DEFAULT_TYPE.equals(getType(exception))) {
            event.setType("Other");
        }

        HeaderInfo headerInfo = new HeaderInfo.Builder(mContext).build();
        body = new EventBody();
        body.setEvent(event);
        body.setHeader(headerInfo);
    }

    private File getCrashDir(Context ctx) {
        File file = new File(ctx.getFilesDir(), DIR_NAME);

        // A missing directory, or a path that is not a directory, triggers mkdir. A failure
        // returns null, which callers must handle.
        if (!file.exists() || !file.isDirectory()) {
            if (!file.mkdir()) {
                Logger.e(TAG, "create dir failed");
                file = null;
            }
        }
        return file;
    }

    public static AGCCrashNonFatal getInstance() {
        return instance;
    }

    /**
     * Tags are checked in a fixed order, so a text holding both "[Cordova]" and "[RN]" counts as
     * Cordova; text with no tag means Java.
     */
    private String getType(Throwable exception) {
        String result = exception.toString();
        if (result.contains(CORDOVA)) {
            return CORDOVA;
        } else if (result.contains(REACTNATIVE)) {
            return REACTNATIVE;
        } else if (result.contains(FLUTTER)) {
            return FLUTTER;
        } else {
            return DEFAULT_TYPE;
        }
    }

    private void removeNonFatalException() {
        List<File> list = ICrashFile.IMPL.loadFile(mContext, true, getCrashDir(mContext));
        if (list.size() > FILE_MAX_SIZE) {
            // Deletes from the front of the list as loadFile returns it. A failed delete is logged
            // and the loop goes on, so more than the cap may remain.
            for (int i = 0; i < list.size() - FILE_MAX_SIZE; i++) {
                if (!list.get(i).delete()) {
                    Logger.e(TAG, "delete file failed");
                }
            }
        }
    }

    private void writeNonFatalException() {
        ICrashFile.IMPL.write(mContext, body, getCrashDir(mContext));
    }

    /**
     * get non fatal file list
     *
     * @return file list
     */
    public List<File> getFileList() {
        // May create the directory as a side effect; both a null directory and a null listing give
        // an empty list.
        File file = getCrashDir(mContext);
        if (file == null) {
            return new ArrayList<File>(0);
        }
        File[] files = file.listFiles();
        if (files == null) {
            return Collections.emptyList();
        } else {
            return Arrays.asList(files);
        }
    }

    /**
     * init
     *
     * @param ctx application context
     */
    public void init(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * log exception info
     *
     * @param exception exception info
     */
    public void logException(Throwable exception) {
        // Write needs the body just collected, and trimming runs after the write so the new file
        // is counted.
        collectInfo(exception);
        writeNonFatalException();
        removeNonFatalException();
    }
}
