package unnamed;

/** Told when an entry leaves a {@link LinkedEntryMap}, before it is unlinked. */
public interface RemovalListener {
    void onRemoved(LinkedEntry entry);
}
