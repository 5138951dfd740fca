package unnamed;

/**
 * A unit of work that is begun and then committed.
 */
public interface Transaction {
    void begin();

    void commit();
}
