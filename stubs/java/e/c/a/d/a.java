// Stand-in for the PIN-lock library (see e.c.a.a): c() deletes the stored key.
package e.c.a.d;

import e.c.a.c.c_2;
import e.c.a.c.g_2;

public class a {
    public void c() {
        ((c_2) g_2.b.a).a.c(c_2.ALIAS);
    }
}
