/*
 * Marks failed results. A value counts as a failure only when it is a Failure, and exceptionOrNull
 * then returns its wrapped exception. Any other value, null included, gives null.
 */
package app.util;

import java.io.Serializable;

public final class Result<T> implements Serializable {

    public final static class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            super();

            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof Failure) {
                Failure f = (Failure) other;

                // Equality is null-safe through Intrinsics.areEqual, but hashCode calls
                // exception.hashCode() directly and so needs a non-null exception.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.exception, f.exception);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ")";
        }
    }

    public static final Throwable exceptionOrNull(Object value) {
        if (value instanceof Failure) {
            Failure r = (Failure) value;

            return r.exception;
        }
        return null;
    }
}
