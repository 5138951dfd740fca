/*
 * Binds a ConfigRegistry to a byte so that applyByte runs whenever the Runnable is run.
 */
package unnamed;

public final class ByteCallbackRunnable implements Runnable {
    public final byte byteField;
    public final ConfigRegistry systemPreferenceRegistry;

    public ByteCallbackRunnable(ConfigRegistry configRegistry, int b) {
        this.systemPreferenceRegistry = configRegistry;
        // Only the low 8 bits of b are kept; 300 becomes 44.
        this.byteField = (byte) b;
    }

    @Override
    public final void run() {
        this.systemPreferenceRegistry.applyByte(this.byteField);
    }
}
