/*
 * Holds an inclusive int progression that can count up or down. Iteration stops at the last value
 * reachable by whole steps, which may fall short of last. Every empty progression equals every
 * other one.
 */
package unnamed;

/**
 * An arithmetic progression of ints from first to last (inclusive) by step.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        // A zero step could never advance, and a negative step counts down.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public java.util.Iterator<Integer> iterator() {
        return new java.util.Iterator<Integer>() {
            private int next = IntProgression.this.first;
            private boolean hasNext = !IntProgression.this.isEmpty();

            @Override
            public boolean hasNext() {
                return this.hasNext;
            }

            @Override
            public Integer next() {
                if (!this.hasNext) {
                    throw new java.util.NoSuchElementException();
                }
                int value = this.next;
                // This is summed in long so that stepping past Integer.MAX_VALUE or MIN_VALUE ends
                // the iteration instead of wrapping. For example, 1..6 step 2 yields 1, 3, 5 and
                // then stops, because 7 > 6.
                long following = (long) value + IntProgression.this.step;
                if (IntProgression.this.step > 0 ? following > IntProgression.this.last : following < IntProgression.this.last) {
                    this.hasNext = false;
                } else {
                    this.next = (int) following;
                }
                return value;
            }
        };
    }

    public boolean isEmpty() {
        // It is empty when first lies past last in the step's direction, for example 5..1 with
        // step 1.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression that = (IntProgression) other;
        return (isEmpty() && that.isEmpty()) || (this.first == that.first && this.last == that.last && this.step == that.step);
    }

    @Override
    public int hashCode() {
        // Returns -1 for every empty progression, which matches equals.
        return isEmpty() ? -1 : (((this.first * 31) + this.last) * 31) + this.step;
    }

    @Override
    public String toString() {
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + (-this.step);
    }
}
