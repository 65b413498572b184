// Stand-in for the PIN-lock library (see e.c.a.a): the holder of its PIN helper.
package e.c.a.c;

public class g_2 {
    public static final g_2 b = new g_2();
    public final Object a = new c_2();
}
