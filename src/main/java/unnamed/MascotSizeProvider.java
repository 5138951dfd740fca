package unnamed;

import android.content.Context;

/**
 * The mascot size percent chosen in Settings (75..150, default 100), read from the same store the
 * Settings assistant page writes.
 */
public final class MascotSizeProvider {
    private final Context context;

    public MascotSizeProvider(Context context) {
        this.context = context;
    }

    public int getSizePercent() {
        return new AssistantSize(context).getPercent();
    }
}
