package com.huawei.hmf.tasks;

/** Stand-in for the Huawei task's completion listener. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
