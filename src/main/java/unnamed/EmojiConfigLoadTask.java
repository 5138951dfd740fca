package unnamed;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A background job (tag 2: EmojiCompatInitializer's loader run). Tag 2 looks up the default emoji
 * config for the holder's context (DispatchHolder mode 8 keeps the application context) on the
 * loader thread, then shuts the one-shot executor down. A missing config or a failed lookup is
 * reported to the callback.
 */
public final class EmojiConfigLoadTask implements Runnable {
    public final DispatchHolder holder;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final byte tag;

    public EmojiConfigLoadTask(DispatchHolder holder, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, byte tag) {
        this.holder = holder;
        this.callback = callback;
        this.executor = executor;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            if (holder.delegate instanceof Context) {
                EmojiCompat.Config config = DefaultEmojiCompatConfig.create((Context) holder.delegate);
                if (config == null) {
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
            }
        } catch (Throwable thrown) {
            callback.onFailed(thrown);
        } finally {
            executor.shutdown();
        }
    }
}
