package com.huawei.agconnect.datastore.annotation;

/** Stand-in for the Huawei data store's cipher, which the caller supplies. */
public interface ICrypto {
    String encrypt(String plain);

    String decrypt(String cipher);
}
