/*
 * Exposes one shared instance of a type that adds no methods.
 */
package app.settings;

public final class EmptyCallbackHolder implements e.d.a.d_2.a.a_2 {
    public static final EmptyCallbackHolder INSTANCE = new EmptyCallbackHolder();
}
