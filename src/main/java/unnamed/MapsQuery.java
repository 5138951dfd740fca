/*
 * A value type whose equals and hashCode both use the destination type and the query text, so it
 * can serve as a map key or be compared.
 */
package unnamed;

/**
 * A navigation destination: HOME or WORK with no query, or QUERY with the place text.
 */
public final class MapsQuery {
    public final PlaceType destinationType;
    public final String query;

    public MapsQuery(PlaceType destinationType, String query) {
        this.destinationType = destinationType;
        this.query = query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MapsQuery)) return false;
        MapsQuery that = (MapsQuery) other;
        return destinationType == that.destinationType && java.util.Objects.equals(query, that.query);
    }

    @Override
    public int hashCode() {
        // destinationType must be non-null, or this throws NullPointerException, while equals
        // accepts null; a null query hashes as 0.
        return destinationType.hashCode() * 31 + (query == null ? 0 : query.hashCode());
    }

    @Override
    public String toString() {
        return "MapsQuery(destinationType=" + destinationType + ", query=" + query + ")";
    }
}
