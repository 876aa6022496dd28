/*
 * Integer constants whose values() returns a fresh copy of the array, so callers cannot change the
 * shared one.
 */
package app.content;

final public class ValueKind
{
    public static final int VALUE_ONE = 0x01;
    public static final int VALUE_TWO = 0x02;

    private static final int[] VALUES = {
            VALUE_ONE,
            VALUE_TWO,
            3,
    };

    public static int[] values() {
        return VALUES.clone();
    }

    protected ValueKind() {
    }
}
