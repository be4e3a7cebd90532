/*
 * Runs on the listener's executor and hands the finished task to onComplete while holding the
 * owner's lock. A null listener means nothing is called, and the lock keeps calls for one owner
 * from overlapping.
 */
package com.google.android.gms.tasks;

final class OnCompleteRunnable implements Runnable {
    final OnCompleteCompletionListener owner;
    final Task result;

    OnCompleteRunnable(OnCompleteCompletionListener owner, Task result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (OnCompleteCompletionListener.getLock(this.owner)) {
            OnCompleteCompletionListener owner = this.owner;
            if (OnCompleteCompletionListener.getListener(owner) != null) {
                OnCompleteCompletionListener.getListener(owner).onComplete(result);
            }
        }
    }
}
