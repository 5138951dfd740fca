package unnamed;

/** A voice request to search for a place and navigate to it with the given maps app. */
public final class SearchAction {
    public final String query;
    public final IntentTarget target;

    public SearchAction(String query, IntentTarget target) {
        this.query = query;
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchAction)) return false;
        SearchAction that = (SearchAction) other;
        return query.equals(that.query) && target == that.target;
    }

    @Override
    public int hashCode() {
        return query.hashCode() * 31 + target.hashCode();
    }

    @Override
    public String toString() {
        return "SearchAction(query=" + query + ", target=" + target + ")";
    }
}
