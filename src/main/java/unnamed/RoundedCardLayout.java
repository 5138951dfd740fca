package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card container: the shadow insets (shadowBounds) plus the content padding make its padding.
 */
public class RoundedCardLayout extends FrameLayout {
    public final Rect shadowBounds = new Rect();
    public final Rect contentPadding = new Rect();

    public RoundedCardLayout(Context context) {
        super(context);
    }

    /** Sets the card's own padding, bypassing any override. */
    public static void setSuperPadding(RoundedCardLayout card, int left, int top, int right, int bottom) {
        card.setPaddingInternal(left, top, right, bottom);
    }

    private void setPaddingInternal(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }
}
