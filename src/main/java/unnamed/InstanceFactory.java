package unnamed;

/**
 * Makes instances: of a given class ({@link #create}) or of its one kind ({@link #newInstance}).
 * Implementations override one; each forwards to the other.
 */
public interface InstanceFactory {

    default Object create(Class modelClass) {
        return newInstance();
    }

    default Object newInstance() {
        return create(null);
    }
}
