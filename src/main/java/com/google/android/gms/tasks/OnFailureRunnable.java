/*
 * Under the owner's lock, passes the task's exception to onFailure. checkNotNull throws if the
 * task has no exception, which cannot happen when the runnable comes from
 * OnFailureCompletionListener, since that class drops successful and canceled tasks first.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

final class OnFailureRunnable implements Runnable {
    final OnFailureCompletionListener owner;
    final Task result;

    OnFailureRunnable(OnFailureCompletionListener owner, Task result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (OnFailureCompletionListener.getLock(this.owner)) {
            OnFailureCompletionListener owner = this.owner;
            if (OnFailureCompletionListener.getListener(owner) != null) {
                OnFailureCompletionListener.getListener(owner).onFailure(Preconditions.checkNotNull(result.getException()));
            }
        }
    }
}
