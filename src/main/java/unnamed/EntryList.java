package unnamed;

import java.util.List;

/**
 * The read-only list of an enum's constants, in declaration order (what Kotlin's enum `entries`
 * give).
 */
public interface EntryList extends List {
}
