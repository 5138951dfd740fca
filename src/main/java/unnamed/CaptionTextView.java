package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A text view for captions and message text (AppCompatTextView). */
public class CaptionTextView extends AppCompatTextView {

    public CaptionTextView(Context context) {
        super(context);
    }

    public CaptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
