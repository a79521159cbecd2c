/*
 * Checks how AGCCrashNonFatal turns logged throwables into event files. Each test inits the shared
 * instance with the Robolectric application, logs one or more exceptions, then reads the written
 * files back through getFileList and parses the JSON object under "event". The instance comes from
 * getInstance, so every test works on the same object, and the first test also requires the file
 * list to be empty when it starts.
 */
package com.huawei.agconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.agconnect.crash.internal.log.AGCCrashNonFatal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashNonFatalTest {
    private final AGCCrashNonFatal crash = AGCCrashNonFatal.getInstance();

    @Before
    public void init() {
        crash.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the whole file as UTF-8 and returns only its "event" object, which holds type, summary
     * and the stacks array the tests check.
     */
    private static JSONObject event(File file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getJSONObject("event");
    }

    @Test
    public void javaExceptionIsLoggedWithAStackForEachCause() throws Exception {
        // The list must start empty so that the single file counted below can only come from this
        // one logException call.
        assertTrue(crash.getFileList().isEmpty());

        crash.logException(new IllegalStateException("save failed", new IOException("disk full")));

        List<File> files = crash.getFileList();
        assertEquals(1, files.size());
        // Files are written into a folder named .AGCCrashNonFatal, which getFileList lists.
        assertEquals(".AGCCrashNonFatal", files.get(0).getParentFile().getName());
        JSONObject event = event(files.get(0));
        assertEquals("JAVA", event.getString("type"));
        assertEquals("save failed", event.getString("summary"));
        // Stack 0 describes the thrown exception and stack 1 its cause, so the "disk full" message
        // comes from the IOException passed as the cause.
        assertEquals(IllegalStateException.class.getName(), event.getJSONArray("stacks").getJSONObject(0).getString("className"));
        assertEquals("disk full", event.getJSONArray("stacks").getJSONObject(1).getString("message"));
    }

    @Test
    public void taggedMessageIsLoggedWithoutPrefixAndTag() throws Exception {
        // A message that starts with "[Flutter]" is logged with type "Other" instead of JAVA, and
        // its summary drops that bracketed tag; with no cause there is exactly one stack.
        crash.logException(new Exception("[Flutter]widget build failed"));

        JSONObject event = event(crash.getFileList().get(0));
        assertEquals("Other", event.getString("type"));
        assertEquals("widget build failed", event.getString("summary"));
        assertEquals(1, event.getJSONArray("stacks").length());
    }

    @Test
    public void eleventhFileRemovesTheOldest() {
        crash.logException(new RuntimeException("first"));
        File oldest = crash.getFileList().get(0);
        // Ten more calls give eleven logged events in all; only ten files are kept, and the first
        // one written is the one that is deleted.
        for (int i = 2; i <= 11; i++) {
            crash.logException(new RuntimeException("error " + i));
        }

        assertEquals(10, crash.getFileList().size());
        assertFalse(oldest.exists());
    }
}
