/*
 * Wraps Android SharedPreferences as a typed key-value store, with each store chosen by name. get
 * and put dispatch on the requested value class to helpers for Integer, Long, Float, Boolean and
 * String; any other class is handled as a Parcelable serialized to a string. When CryptoUtil
 * yields a crypto helper for the given type, values are stored as encrypted strings and parsed
 * back after decryption; otherwise native preference types are used. getInstance returns null
 * until init has run.
 */
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Log;

import com.huawei.agconnect.datastore.annotation.ICrypto;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 文件存储 sp
 *
 */
public class SharedPrefUtil {
    private static final String TAG = "SharedPrefUtil";

    private static SharedPrefUtil instance;

    private Context context;

    private SharedPrefUtil(Context context) {
        // Holds the application context, so the singleton keeps no reference to a shorter-lived
        // context passed in.
        this.context = context.getApplicationContext();
    }

    private static boolean getBoolean(SharedPreferences sp, String key,
        ICrypto crypto, Object defaultValue) {
        // A null default reads as false. With crypto, Boolean.parseBoolean returns true only for
        // "true" (case ignored) and false for any other decrypted text.
        boolean result = (defaultValue == null) ? false : (Boolean) defaultValue;
        if (crypto != null) {
            String temp = crypto.decrypt(sp.getString(key,
                String.valueOf(result)));
            try {
                result = Boolean.parseBoolean(temp);
            } catch (NumberFormatException ignored) {
                //Ignore
            }
        } else {
            result = sp.getBoolean(key, (defaultValue == null) ? false : (Boolean) defaultValue);
        }
        return result;
    }

    private static float getFloat(SharedPreferences sp, String key,
        ICrypto crypto, Object defaultValue) {
        // A null default becomes NaN. With crypto, text that fails to parse leaves result at this
        // default, so a decrypted "abc" with a null default returns NaN.
        float result = (defaultValue == null) ? Float.NaN : (Float) defaultValue;
        if (crypto != null) {
            String temp = crypto.decrypt(sp.getString(key,
                String.valueOf(result)));
            try {
                result = Float.parseFloat(temp);
            } catch (NumberFormatException ignored) {
                //Ignore
            }
        } else {
            result = sp.getFloat(key, (defaultValue == null) ? Float.NaN : (Float) defaultValue);
        }
        return result;
    }

    public static SharedPrefUtil getInstance() {
        return instance;
    }

    private static int getInt(SharedPreferences sp, String key,
        ICrypto crypto, Object defaultValue) {
        // Same scheme as getFloat, with 0 as the null default: a decrypted "12" returns 12, while
        // "1.5" fails Integer.parseInt and returns the default.
        int result = (defaultValue == null) ? 0 : (Integer) defaultValue;
        if (crypto != null) {
            String temp = crypto.decrypt(sp.getString(key, String.valueOf(result)));
            try {
                result = Integer.parseInt(temp);
            } catch (NumberFormatException ignored) {
                //Ignore
            }
        } else {
            result = sp.getInt(key, (defaultValue == null) ? 0 : (Integer) defaultValue);
        }
        return result;
    }

    private static long getLong(SharedPreferences sp, String key, ICrypto crypto, Object defaultValue) {
        long result = (defaultValue == null) ? 0L : (Long) defaultValue;
        if (crypto != null) {
            String temp = crypto.decrypt(
                sp.getString(key, String.valueOf(result)));
            try {
                result = Long.parseLong(temp);
            } catch (NumberFormatException ignored) {
                //Ignore
            }
        } else {
            result = sp.getLong(key, (defaultValue == null) ? 0L : (Long) defaultValue);
        }
        return result;
    }

    private static Object getObject(SharedPreferences sp, String key,
        ICrypto crypto, Object defaultValue, Class<?> clazz) {
        Object obj = defaultValue;
        // Only Parcelable classes are read; any other class is logged and the default is returned
        // unchanged.
        if (!Parcelable.class.isAssignableFrom(clazz)) {
            Log.e(TAG, "Only Support Parcelable Object");
        } else {
            try {
                // The text comes through getString, so decryption happens before deserializing; a
                // missing key gives the empty string here.
                String temp = getString(sp, key, crypto, null);
                // getField finds only public fields, so the class must expose a public CREATOR,
                // which field.get(null) reads as a static field.
                Field field = clazz.getField("CREATOR");
                obj = ParcelableSerializer.deserializeFromString(temp, (Parcelable.Creator<?>) field.get(null));
            } catch (NoSuchFieldException e) {
                Log.e(TAG, "NoSuchFieldException:" + clazz);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "IllegalAccessException:" + clazz);
            }
        }
        return obj;
    }

    private static String getString(SharedPreferences sp, String key, ICrypto crypto, Object defaultValue) {
        // A null default reads as the empty string; with crypto, the stored or default text goes
        // through decrypt as is.
        String result = (defaultValue == null) ? "" : (String) defaultValue;
        if (crypto != null) {
            return crypto.decrypt(sp.getString(key, result));
        }
        return sp.getString(key, result);
    }

    /**
     * init
     *
     * @param context context
     */
    public static synchronized void init(Context context) {
        // The first call wins; later calls with another context keep the existing instance.
        if (instance == null) {
            instance = new SharedPrefUtil(context);
        }
    }

    private void putBoolean(SharedPreferences.Editor editor, ICrypto crypto, String key, boolean value) {
        if (crypto != null) {
            // With crypto every type is stored as a string, which is why the getters then read
            // with getString and parse.
            editor.putString(key, crypto.encrypt(String.valueOf(value)));
        } else {
            editor.putBoolean(key, value);
        }
    }

    private void putFloat(SharedPreferences.Editor editor, ICrypto crypto, String key, float value) {
        if (crypto != null) {
            editor.putString(key, crypto.encrypt(String.valueOf(value)));
        } else {
            editor.putFloat(key, value);
        }
    }

    private void putInt(SharedPreferences.Editor editor, ICrypto crypto, String key, int value) {
        if (crypto != null) {
            editor.putString(key, crypto.encrypt(String.valueOf(value)));
        } else {
            editor.putInt(key, value);
        }
    }

    private void putLong(SharedPreferences.Editor editor, ICrypto crypto, String key, long value) {
        if (crypto != null) {
            editor.putString(key, crypto.encrypt(String.valueOf(value)));
        } else {
            editor.putLong(key, value);
        }
    }

    private void putObject(SharedPreferences.Editor editor, ICrypto crypto, String key, Object value) {
        // value is non-null here because put rejects null first. A non-Parcelable object is logged
        // and nothing is written for the key, though put still commits.
        if (!Parcelable.class.isAssignableFrom(value.getClass())) {
            Log.e(TAG, "Only Support Parcelable Object");
        } else {
            String temp = ParcelableSerializer.serializeToString((Parcelable) value);
            if (crypto != null) {
                editor.putString(key, crypto.encrypt(temp));
            } else {
                editor.putString(key, temp);
            }
        }
    }

    private void putString(SharedPreferences.Editor editor, ICrypto crypto, String key, String value) {
        if (crypto != null) {
            editor.putString(key, crypto.encrypt(value));
        } else {
            editor.putString(key, value);
        }
    }

    /**
     * 获取数据
     *
     * @param storeName    储存name
     * @param key          key
     * @param valueType    数据类型
     * @param defaultValue 默认值
     * @param cryptoType   加密类型
     * @return 获取到的数据
     */
    public synchronized Object get(String storeName, String key,
        Class<?> valueType, Object defaultValue, Class<?> cryptoType) {
        Object result = defaultValue;
        ICrypto crypto = CryptoUtil.getHelper(cryptoType);
        SharedPreferences sp = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        if (sp == null) {
            Log.e(TAG, "sp is null");
        } else {
            // A ClassCastException is caught below and leaves result at the default. It arises
            // when defaultValue is not of valueType, or when the stored preference has a different
            // type than the one read, as SharedPreferences getters throw it then.
            try {
                if (Integer.class.equals(valueType)) {
                    result = getInt(sp, key, crypto, defaultValue);
                } else if (Long.class.equals(valueType)) {
                    result = getLong(sp, key, crypto, defaultValue);
                } else if (Float.class.equals(valueType)) {
                    result = getFloat(sp, key, crypto, defaultValue);
                } else if (Boolean.class.equals(valueType)) {
                    result = getBoolean(sp, key, crypto, defaultValue);
                } else if (String.class.equals(valueType)) {
                    result = getString(sp, key, crypto, defaultValue);
                } else {
                    // Any class not listed above goes to getObject, which accepts only Parcelable
                    // types.
                    result = getObject(sp, key, crypto, defaultValue, valueType);
                }
            } catch (ClassCastException e) {
                Log.e(TAG, "save type error for key :" + key, e);
            }
        }
        return result;
    }

    /**
     * 通过 sp name 获取所有 sp 存储的数据
     *
     * @param storeName 存储 name
     * @return map
     */
    public Map<String, ?> getAll(String storeName) {
        // Not synchronized and skips crypto, so encrypted entries come back as their stored
        // strings and Parcelables as serialized text.
        SharedPreferences sp = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 保存数据
     *
     * @param storeName  存储name
     * @param key        key
     * @param valueType  数据类型
     * @param value      value
     * @param cryptoType 加密类型
     */
    public synchronized void put(String storeName, String key,
        Class<?> valueType, Object value, Class<?> cryptoType) {
        ICrypto crypto = CryptoUtil.getHelper(cryptoType);
        SharedPreferences.Editor editor
            = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
        // A null value is rejected before anything is written, so put cannot clear a key; remove
        // does that.
        if ((value == null) || (editor == null)) {
            Log.e(TAG, "value or editor is null");
            return;
        }
        // valueType must match the value's runtime class: an Integer type with a Long value throws
        // ClassCastException from the cast, and put does not catch it.
        if (Integer.class.equals(valueType)) {
            putInt(editor, crypto, key, (Integer) value);
        } else if (Long.class.equals(valueType)) {
            putLong(editor, crypto, key, (Long) value);
        } else if (Float.class.equals(valueType)) {
            putFloat(editor, crypto, key, (Float) value);
        } else if (Boolean.class.equals(valueType)) {
            putBoolean(editor, crypto, key, (Boolean) value);
        } else if (String.class.equals(valueType)) {
            putString(editor, crypto, key, (String) value);
        } else {
            putObject(editor, crypto, key, value);
        }
        // commit writes synchronously, so the value is persisted before put returns.
        editor.commit();
    }

    /**
     * 删除数据
     *
     * @param storeName 存储name
     * @param key       key
     */
    public void remove(String storeName, String key) {
        // Removes the key whether or not it was stored encrypted, and is not synchronized with get
        // and put.
        context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
