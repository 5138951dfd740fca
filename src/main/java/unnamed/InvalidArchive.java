package unnamed;

/**
 * A GLT archive that was refused; reason is a short code such as "entry_layout_digest_mismatch".
 */
public final class InvalidArchive extends ArchiveResult {
    public final String reason;

    public InvalidArchive(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "InvalidArchive(reason=" + this.reason + ")";
    }
}
