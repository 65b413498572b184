/*
 * Unit checks for the equality, hashing and ordering of Pair, Result and Version, with no Android
 * runtime.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The value types. */
public class UtilTest {
    @Test
    public void pairComparesBothPartsNullSafely() {
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        assertNotEquals(new Pair<>("a", null), new Pair<>("a", "b"));
        assertNotEquals(new Pair<>(null, "b"), new Pair<>("a", "b"));
        // 3007 is 31 × 97, where 97 is "a".hashCode() and the null second part adds 0.
        assertEquals(3007, new Pair<>("a", null).hashCode());
        assertEquals("(a, b)", new Pair<>("a", "b").toString());
    }

    @Test
    public void resultGivesOnlyAFailuresException() {
        IllegalStateException error = new IllegalStateException();
        assertSame(error, Result.exceptionOrNull(new Result.Failure(error)));
        assertNull(Result.exceptionOrNull("value"));
        assertNull(Result.exceptionOrNull(null));
        // Failures compare by their exception: the same instance is equal, and a fresh one is not.
        assertEquals(new Result.Failure(error), new Result.Failure(error));
        assertNotEquals(new Result.Failure(error), new Result.Failure(new IllegalStateException()));
    }

    @Test
    public void versionOrdersByCodeAndChecksItsParts() {
        // The asserted values fit code = major × 65536 + minor × 256 + patch: 65536 + 1536 + 10 =
        // 67082.
        assertEquals(67082, Version.BASELINE.code);
        assertEquals(new Version(1, 6, 10), Version.BASELINE);
        // 1.7.0 gives 67328 and 1.6.255 gives 67327, so the order follows the code.
        assertTrue(new Version(1, 7, 0).compareTo(new Version(1, 6, 255)) > 0);
        // Each part must fit 0 to 255; 256 or a negative part is refused.
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, -1));
    }
}
