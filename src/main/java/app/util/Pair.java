/*
 * Immutable, serializable holder of two values whose equality, hash and text form come from both
 * components. Either component may be null.
 */
package app.util;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Pair)) {
            return false;
        }

        Pair<?, ?> that = other instanceof Pair<?, ?> ? ((Pair<?, ?>) other) : null;

        // Intrinsics.areEqual compares null-safely, so two nulls are equal and equals is never
        // called on a null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.first, that.first)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.second, that.second)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        A A = this.first;

        int result = A != null ? A.hashCode() : 0;

        // The hash is 31 * hash(first) + hash(second), with null hashing to 0, which keeps it
        // consistent with equals. For example, (null, null) hashes to 0.
        result = 31 * result;

        B B = this.second;

        return result + (B != null ? B.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }

}
