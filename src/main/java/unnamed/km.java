package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Builds a ContentInfoCompat (as its BuilderCompat): link uri (k), flags (m), extras, build. */
public interface km {
    ContentInfoCompat build();

    void k(Uri uri);

    void m(int flags);

    void setExtras(Bundle extras);
}
