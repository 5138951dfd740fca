package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** Loads something in the background and reports to the given callback (as EmojiCompat's MetadataRepoLoader). */
public interface i2 {
    void a(EmojiCompat.MetadataRepoLoaderCallback callback);
}
