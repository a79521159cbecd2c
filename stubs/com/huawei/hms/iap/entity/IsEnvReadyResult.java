package com.huawei.hms.iap.entity;

/** Stand-in for the Huawei answer to whether purchases can be made. */
public class IsEnvReadyResult {
    private final int accountFlag;

    public IsEnvReadyResult(int accountFlag) {
        this.accountFlag = accountFlag;
    }

    public int getAccountFlag() {
        return accountFlag;
    }
}
