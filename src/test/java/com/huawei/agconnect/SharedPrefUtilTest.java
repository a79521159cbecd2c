/*
 * Checks SharedPrefUtil's typed store. put writes a value of a given class under a store name and
 * key, optionally through an ICrypto class, and get reads it back as that class or returns the
 * given default. init must run before getInstance, so it runs before each test. One test calls it
 * a second time with the application context and expects the same instance back.
 */
package com.huawei.agconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Point;

import com.huawei.agconnect.datastore.annotation.ICrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilTest {
    /** The caller's cipher: reversed text behind a marker. */
    public static class Reverse implements ICrypto {
        @Override
        public String encrypt(String plain) {
            // For example, "hello" becomes "rev:olleh", which is the stored text the crypto test
            // expects.
            return "rev:" + new StringBuilder(plain).reverse();
        }

        @Override
        public String decrypt(String cipher) {
            // Text without the marker is returned as it is, so decrypting a value that was never
            // encrypted does not change it.
            return cipher.startsWith("rev:") ? new StringBuilder(cipher.substring(4)).reverse().toString() : cipher;
        }
    }

    private SharedPrefUtil prefs;

    @Before
    public void init() {
        SharedPrefUtil.init(RuntimeEnvironment.getApplication());
        prefs = SharedPrefUtil.getInstance();
    }

    /**
     * Writes and reads back under the fixed key "key" with a null default, so a null result means
     * nothing was read.
     */
    private Object roundTrip(String store, Class<?> type, Object value, Class<?> crypto) {
        prefs.put(store, "key", type, value, crypto);
        return prefs.get(store, "key", type, null, crypto);
    }

    @Test
    public void valuesOfEachTypeAreKeptAndRemoved() {
        String store = "plain";
        assertEquals(7, roundTrip(store, Integer.class, 7, null));
        // 7000000000 is larger than the int range, so this shows a Long is kept at full width.
        assertEquals(7000000000L, roundTrip(store, Long.class, 7000000000L, null));
        assertEquals(1.5f, roundTrip(store, Float.class, 1.5f, null));
        assertEquals(true, roundTrip(store, Boolean.class, true, null));
        assertEquals("hello", roundTrip(store, String.class, "hello", null));
        // Point is Parcelable and comes back equal. The Date test below shows a type that is not
        // Parcelable is not stored at all.
        assertEquals(new Point(3, 4), roundTrip(store, Point.class, new Point(3, 4), null));

        prefs.remove(store, "key");
        assertEquals("fallback", prefs.get(store, "key", String.class, "fallback", null));
        // Putting a null value removes the key rather than storing a null.
        prefs.put(store, "key", String.class, null, null);
        assertFalse(prefs.getAll(store).containsKey("key"));

        SharedPrefUtil.init(RuntimeEnvironment.getApplication().getApplicationContext());
        assertSame(prefs, SharedPrefUtil.getInstance());
    }

    @Test
    public void cryptoClassEncryptsWhatIsStored() {
        String store = "secret";
        assertEquals(42L, roundTrip(store, Long.class, 42L, Reverse.class));
        // The Long 42 is stored as "rev:24", so numbers are turned into text and passed through
        // encrypt before they are written.
        assertEquals("rev:24", prefs.getAll(store).get("key"));
        assertEquals("hello", roundTrip(store, String.class, "hello", Reverse.class));
        assertEquals("rev:olleh", prefs.getAll(store).get("key"));
        assertEquals(new Point(3, 4), roundTrip(store, Point.class, new Point(3, 4), Reverse.class));
    }

    @Test
    public void nonParcelableTypeStoresNothing() {
        Date now = new Date();
        // Date is not Parcelable, so put stores nothing for it, and get then returns the null
        // default.
        prefs.put("plain", "date", Date.class, now, null);

        assertFalse(prefs.getAll("plain").containsKey("date"));
        assertNull(prefs.get("plain", "date", Date.class, null, null));
    }
}
