package unnamed;

/**
 * Outcome of reading a GLT archive (GltArchiveReader.loadArchive): a ValidArchive or an
 * InvalidArchive with its reason.
 */
public abstract class ArchiveResult {
}
