package unnamed;

/**
 * Holds one current value that can be replaced.
 */
public class MutableValueHolder extends ValueHolder {
    public MutableValueHolder(Object value) {
        super(value);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
