package unnamed;

/** Takes one value (a consumer). */
public interface qn0 {
    void h(Object value);
}
