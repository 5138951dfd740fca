package unnamed;

/** Takes one value (a consumer). */
public interface ValueConsumer {
    void h(Object value);
}
