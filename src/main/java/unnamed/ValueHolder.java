/*
 * A mutable cell whose volatile value is visible across threads; currentValue reads it.
 */
package unnamed;

/**
 * Holds one current value.
 */
public class ValueHolder {
    public volatile Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object currentValue() {
        return this.value;
    }
}
