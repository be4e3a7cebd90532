package c4;

final class x_2 implements Runnable {
    final y_2 h;
    final j_2 g;

    x_2(y_2 owner, j_2 result) {
        this.h = owner;
        this.g = result;
    }

    @Override
    public final void run() {
        synchronized (y_2.c(this.h)) {
            y_2 owner = this.h;
            if (y_2.a(owner) != null) {
                y_2.a(owner).a(g);
            }
        }
    }
}
