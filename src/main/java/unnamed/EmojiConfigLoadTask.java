package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A background job (tag 2: EmojiCompatInitializer's loader run). Tag 2 looks up the default emoji
 * config for the holder's context (DispatchHolder mode 8 keeps the application context) on the
 * loader thread, then shuts the one-shot executor down. The callback is kept for the caller.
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
                    Log.w("EmojiCompatInitializer", "EmojiCompat font provider not available on this device.");
                }
            }
        } finally {
            executor.shutdown();
        }
    }
}
