package unnamed;

/**
 * The certificates a package must be signed with to count as Google's. No Google certificate is
 * bundled with the app, so the set holds a single empty entry that no package signature equals:
 * nothing counts as Google-signed.
 */
public final class GoogleSignatureSets {
    public static final SignatureEntry[] all = {new ByteSignatureEntry(new byte[0])};

    private GoogleSignatureSets() {
    }
}
