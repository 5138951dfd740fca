package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The progress bar of an update download (Material's LinearProgressIndicator). */
public class OtaProgressIndicator extends LinearProgressIndicator {

    public OtaProgressIndicator(Context context) {
        super(context);
    }

    public OtaProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
