package unnamed;

/** Loads something in the background and reports to the given callback (as EmojiCompat's MetadataRepoLoader). */
public interface i2 {
    void a(up callback);
}
