/*
 * Tracks a pair of integers. setPending sets them provisionally and commit fixes them. Passing
 * Integer.MIN_VALUE as either argument leaves that value unchanged. When swapped is true,
 * setPending writes into the opposite slots, while commit always writes straight through.
 */
package app.content;

final public class PointerState {
    public int firstValue = 0;
    public int secondValue = 0;

    public int pendingFirst = Integer.MIN_VALUE;
    public int pendingSecond = Integer.MIN_VALUE;

    public int savedFirst = 0;
    public int savedSecond = 0;

    public boolean swapped = false;
    public boolean pending = false;

    public final void setPending(int pendingFirst, int pendingSecond) {
        this.pendingFirst = pendingFirst;
        this.pendingSecond = pendingSecond;
        this.pending = true;

        // Example: with swapped true, setPending(5, 9) sets firstValue to 9 and secondValue to 5,
        // while pendingFirst still records 5.
        if (swapped) {
            if (pendingSecond != Integer.MIN_VALUE)
                firstValue = pendingSecond;
            if (pendingFirst != Integer.MIN_VALUE)
                secondValue = pendingFirst;
        } else {
            if (pendingFirst != Integer.MIN_VALUE)
                firstValue = pendingFirst;
            if (pendingSecond != Integer.MIN_VALUE)
                secondValue = pendingSecond;
        }
    }

    /**
     * Clears pending even when both arguments are MIN_VALUE. pendingFirst and pendingSecond keep
     * their last values.
     */
    public final void commit(int savedFirst, int savedSecond) {
        pending = false;

        if (savedFirst != Integer.MIN_VALUE) {
            this.savedFirst = savedFirst;
            firstValue = savedFirst;
        }
        if (savedSecond != Integer.MIN_VALUE) {
            this.savedSecond = savedSecond;
            secondValue = savedSecond;
        }
    }
}
