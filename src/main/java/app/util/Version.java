/*
 * Comparable three-part version with each part limited to 0 through 255, packed into one int code
 * that drives ordering, equality and hashing. BASELINE is 1.6.10.
 */
package app.util;

public final class Version implements Comparable<Version> {

    public static final Version BASELINE = new Version(1, 6, 10);

    public final int major;
    public final int minor;
    public final int patch;
    public final int code;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        if (!((major >= 0 && major <= 255) &&
                (minor >= 0 && minor <= 255) &&
                (patch >= 0 && patch <= 255))) {

            throw new IllegalArgumentException(
                    "Version components are out of range: " + major + "." + minor + "." + patch
            );
        }

        // Each part takes its own byte, so the codes order the same way as the versions. For
        // example, 1.6.10 gives 65536 + 1536 + 10 = 67082.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        // Codes stay below 2^24, so this subtraction cannot overflow and its sign gives the order.
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        Version v = other instanceof Version ? ((Version) other) : null;

        if (v == null) {
            return false;
        }

        return this.code == v.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

}
