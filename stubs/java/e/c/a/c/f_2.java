// Stand-in for the PIN-lock library (see e.c.a.a): a failed key store operation.
package e.c.a.c;

public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }

    public f_2 a() {
        return this;
    }
}
