/*
 * Prints its symbol in angle brackets; without an equals override, markers compare by identity.
 */
package unnamed;

/**
 * A named marker object.
 */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
