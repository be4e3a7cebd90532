package c4;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

final class z_2 implements Runnable {
    final a0_2 h;
    final Task g;

    z_2(a0_2 owner, Task result) {
        this.h = owner;
        this.g = result;
    }

    @Override
    public final void run() {
        synchronized (a0_2.c(this.h)) {
            a0_2 owner = this.h;
            if (a0_2.a(owner) != null) {
                a0_2.a(owner).onFailure(Preconditions.checkNotNull(g.getException()));
            }
        }
    }
}
