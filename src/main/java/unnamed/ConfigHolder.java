/*
 * Wraps a single CoroutineSource handle that is fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
    public final CoroutineSource handle;

    public ConfigHolder(LocationClient locationClient, CoroutineSource handle) {
        this.handle = handle;
    }
}
