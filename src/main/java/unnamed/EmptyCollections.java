package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Holds Kotlin's empty list and empty set. */
public final class EmptyCollections {

    public static final List EMPTY_LIST = CollectionsKt.emptyList();

    public static final Set EMPTY_SET = SetsKt.emptySet();

    private EmptyCollections() {
    }
}
