package com.huawei.agconnect.datastore.core;

import android.util.Log;

import com.huawei.agconnect.datastore.annotation.ICrypto;

/** Stand-in for the Huawei data store's cipher lookup: an instance of the given ICrypto class. */
public class CryptoUtil {
    public static ICrypto getHelper(Class<?> cryptoType) {
        if (cryptoType == null) {
            return null;
        }
        try {
            return (ICrypto) cryptoType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e("CryptoUtil", "no crypto for " + cryptoType, e);
            return null;
        }
    }
}
