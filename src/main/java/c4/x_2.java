package c4;

import com.google.android.gms.tasks.Task;

final class x_2 implements Runnable {
    final y_2 h;
    final Task g;

    x_2(y_2 owner, Task result) {
        this.h = owner;
        this.g = result;
    }

    @Override
    public final void run() {
        synchronized (y_2.c(this.h)) {
            y_2 owner = this.h;
            if (y_2.a(owner) != null) {
                y_2.a(owner).onComplete(g);
            }
        }
    }
}
