package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Accessors for drag or paste content: the clip, the content info, the flags and the source.
 */
public interface DragContentCompat {
    ClipData getClip2();
    ContentInfo getContentInfo();

    int getFlags2();
    int getSource2();
}
