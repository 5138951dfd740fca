package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Builds a ContentInfoCompat (as its BuilderCompat): link uri, flags, extras, build. */
public interface ContentInfoBuilderCompat {
    ContentInfoCompat build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
