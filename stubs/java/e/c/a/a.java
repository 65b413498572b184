// Stand-in for a PIN-lock library known here only by its shrunk names (e.c.a.*), which no registry
// serves: the lock screen's configuration and its builder.
package e.c.a;

import android.content.Context;

public class a {
    public final boolean a;
    public final String b;
    public final int c;
    public final int d;

    public a(b builder, Object unused) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
    }

    public static class b {
        // a: use the fingerprint, b: title, c: mode (0 create, 1 unlock), d: code length.
        public boolean a;
        public String b;
        public int c;
        public int d;

        public b(Context context) {
        }
    }
}
