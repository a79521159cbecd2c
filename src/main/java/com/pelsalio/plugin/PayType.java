/*
 * Purchase kinds, each carrying a fixed int code of 0, 1 or 2.
 */
package com.pelsalio.plugin;

public enum PayType {
    Consumable(0),
    NonConsumable(1),
    Subscription(2);

    public final int value;
    private PayType(int v)
    {
        value = v;
    }
}
