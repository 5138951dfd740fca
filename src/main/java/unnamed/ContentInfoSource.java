package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content being inserted into a view (as androidx.core's ContentInfoCompat): its clip, flags and source. */
public interface ContentInfoSource {
    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
