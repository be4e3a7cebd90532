// Package-private part of Play services Tasks that c4's copied classes call; written here.
package c4;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class w_2 implements f0_2 {
    private final Executor a;
    private final Object b = new Object();
    private final OnCanceledListener c;

    w_2(Executor executor, OnCanceledListener listener) {
        this.a = executor;
        this.c = listener;
    }

    static OnCanceledListener a(w_2 owner) {
        return owner.c;
    }

    static Object c(w_2 owner) {
        return owner.b;
    }

    @Override
    public final void b(Task task) {
        if (!task.isCanceled()) {
            return;
        }
        a.execute(new v_2(this));
    }
}
