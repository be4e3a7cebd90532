// Package-private part of Play services Tasks that c4's copied classes call; written here.
package c4;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

final class j0_2<TResult> {
    private final CancellationTokenSource a = new CancellationTokenSource();
    private final TaskCompletionSource<TResult> b = new TaskCompletionSource<>(a.getToken());

    final void s(TResult result) {
        b.setResult(result);
    }

    final void r(Exception exception) {
        b.setException(exception);
    }

    final void t() {
        a.cancel();
    }
}
