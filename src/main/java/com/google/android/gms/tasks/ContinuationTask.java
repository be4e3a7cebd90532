// Package-private part of Play services Tasks that the copied listener classes call; written here.
package com.google.android.gms.tasks;

final class ContinuationTask<TResult> {
    private final CancellationTokenSource cancellationSource = new CancellationTokenSource();
    private final TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<>(cancellationSource.getToken());

    final void setResult(TResult result) {
        completionSource.setResult(result);
    }

    final void setException(Exception exception) {
        completionSource.setException(exception);
    }

    final void cancel() {
        cancellationSource.cancel();
    }
}
