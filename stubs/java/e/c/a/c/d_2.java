// Stand-in for the PIN-lock library (see e.c.a.a): a result holding an error (a) or a value (b).
package e.c.a.c;

public class d_2<T> {
    public final f_2 a;
    public final T b;

    public d_2(T value) {
        a = null;
        b = value;
    }

    public d_2(f_2 error) {
        a = error;
        b = null;
    }
}
