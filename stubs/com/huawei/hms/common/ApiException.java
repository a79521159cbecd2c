package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for the Huawei services' error: the failed call's status. */
public class ApiException extends Exception {
    protected final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getErrorString());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
