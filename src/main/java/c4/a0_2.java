// Package-private part of Play services Tasks that c4's copied classes call; written here.
package c4;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class a0_2 implements f0_2 {
    private final Executor a;
    private final Object b = new Object();
    private final OnFailureListener c;

    a0_2(Executor executor, OnFailureListener listener) {
        this.a = executor;
        this.c = listener;
    }

    static OnFailureListener a(a0_2 owner) {
        return owner.c;
    }

    static Object c(a0_2 owner) {
        return owner.b;
    }

    @Override
    public final void b(Task task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        a.execute(new z_2(this, task));
    }
}
