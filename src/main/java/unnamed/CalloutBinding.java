package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenia.presentation.assistant.AssistantCalloutBodyTextView;
import com.aldenia.presentation.assistant.AssistantCalloutIndicatorView;
import com.aldenia.presentation.assistant.AssistantCalloutShapeView;

/**
 * The views of the assistant session callout (layout view_assistant_session_callout).
 */
public final class CalloutBinding {
    public final FrameLayout root;
    public final AssistantCalloutBodyTextView body;
    public final LinearLayout card;
    public final AssistantCalloutIndicatorView indicator;
    public final AssistantCalloutShapeView shape;
    public final TextView state;

    public CalloutBinding(FrameLayout root, AssistantCalloutBodyTextView body, LinearLayout card,
            AssistantCalloutIndicatorView indicator, AssistantCalloutShapeView shape, TextView state) {
        this.root = root;
        this.body = body;
        this.card = card;
        this.indicator = indicator;
        this.shape = shape;
        this.state = state;
    }
}
