/*
 * Runs on the listener's executor and calls onCanceled while holding the owner's lock, so calls
 * for one owner never overlap; a null listener means nothing is called.
 */
package com.google.android.gms.tasks;

final class OnCanceledRunnable implements Runnable {
    final OnCanceledCompletionListener owner;

    OnCanceledRunnable(OnCanceledCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (OnCanceledCompletionListener.getLock(this.owner)) {
            OnCanceledCompletionListener owner = this.owner;
            if (OnCanceledCompletionListener.getListener(owner) != null) {
                OnCanceledCompletionListener.getListener(owner).onCanceled();
            }
        }
    }
}
