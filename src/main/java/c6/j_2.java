package c6;

public interface j_2 {
    a_2 b(String name);

    enum a_2 {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int g;

        a_2(int value) {
            this.g = value;
        }

        public int f() {
            return g;
        }
    }
}
