package unnamed;

/**
 * A voice request to navigate: where to (home, work or a place query) and with which maps app
 * (null when the request named none).
 */
public final class MapsAction {
    public final MapsQuery query;
    public final IntentTarget target;

    public MapsAction(MapsQuery query, IntentTarget target) {
        this.query = query;
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MapsAction)) return false;
        MapsAction that = (MapsAction) other;
        return java.util.Objects.equals(query, that.query) && target == that.target;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(query, target);
    }

    @Override
    public String toString() {
        return "MapsAction(query=" + query + ", target=" + target + ")";
    }
}
