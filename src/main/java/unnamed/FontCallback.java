package unnamed;

import android.graphics.Typeface;

/**
 * Receives a requested font, or the reason it failed.
 */
public abstract class FontCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface);

    public abstract void onTypefaceRequestFailed(int reason);
}
