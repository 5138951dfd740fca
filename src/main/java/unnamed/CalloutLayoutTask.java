/*
 * Sizes and places an assistant callout bubble beside an anchor view inside the bubble's parent
 * container. The byte given at construction picks the job: kind 0 does the layout work, and every
 * other kind only calls refresh on the shared JsonCodec. When kind 0 changes a layout parameter it
 * posts a new task of kind 1 or 2 to the bubble and returns, so final placement happens only on a
 * later run where the sizes already match. The anchor, the CalloutState holding the bubble, shape
 * and content views, and the host's margins all come from that JsonCodec.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aldenia.R;
import com.aldenia.presentation.assistant.AssistantCalloutShapeView;

public final class CalloutLayoutTask implements Runnable {
    public final byte kind;
    public final JsonCodec jsonCodec;

    public CalloutLayoutTask(JsonCodec jsonCodec, byte b2) {
        this.kind = b2;
        this.jsonCodec = jsonCodec;
    }

    @Override
    public final void run() {
        byte b2 = this.kind;
        JsonCodec jsonCodec = this.jsonCodec;
        switch (b2) {
            case 0: {
                // Positions the callout bubble next to the anchor inside its parent.
                CalloutState calloutState = (CalloutState) jsonCodec.calloutState;
                View anchor = (FrameLayout) jsonCodec.anchor;
                View bubble = (FrameLayout) calloutState.bubble;
                ViewParent parent = bubble.getParent();
                View container;
                if (parent instanceof ViewGroup) {
                    container = (ViewGroup) parent;
                } else {
                    container = null;
                }
                // Without a ViewGroup parent, or before that parent has a nonzero size, there is
                // nothing to measure against, so the task stops without changing anything.
                if (container == null) {
                    return;
                }
                if (container.getWidth() == 0) return;
                if (container.getHeight() == 0) return;
                AssistantCalloutShapeView shapeView = (AssistantCalloutShapeView) calloutState.shapeView;
                View content = (LinearLayout) calloutState.content;
                // A zero width on a shown bubble means it has not been measured yet, so there is
                // nothing to place.
                if (bubble.getWidth() == 0 && bubble.getVisibility() != View.GONE) {
                    return;
                }
                // Match the shape height to the content first, then lay out again.
                if (content.getHeight() > 0 && shapeView.getLayoutParams().height != content.getHeight()) {
                    ViewGroup.LayoutParams shapeParams = shapeView.getLayoutParams();
                    shapeParams.height = content.getHeight();
                    shapeView.setLayoutParams(shapeParams);
                    bubble.post(new CalloutLayoutTask(jsonCodec, (byte) 1));
                    return;
                }
                // The host's insets give the space the bubble must keep clear of on each edge, and
                // a fixed padding of 23 dp is added on both sides.
                CalloutMargins margins = ((AssistantMascotController) ((CalloutCallback) jsonCodec.host).controller).insets;
                int padding = JsonCodec.dpToPx(bubble, 23);
                int width = container.getWidth();
                int left = margins.left;
                int right = margins.right;
                // Available width is the container minus both side insets and twice the padding; a
                // 1080 px container with no insets and 23 px padding leaves 1034 px, and any
                // result below 1 is raised to 1.
                int bubbleWidth = width - left - right - padding * 2;
                if (bubbleWidth < 1) {
                    bubbleWidth = 1;
                }
                // Hide the bubble when there is no room for it.
                if (bubbleWidth <= JsonCodec.dpToPx(bubble, 30)) {
                    bubble.setVisibility(View.GONE);
                    return;
                }
                // Show the bubble again once there is room, and place it after it is laid out,
                // unless the session hid it (no processing state).
                if (bubble.getVisibility() == View.GONE && ((CalloutState) jsonCodec.state).processingState != null) {
                    bubble.setVisibility(View.VISIBLE);
                    bubble.post(new CalloutLayoutTask(jsonCodec, (byte) 2));
                    return;
                }
                // The width is capped at 320 dp, so with a 320 px cap the 1034 px from the example
                // above becomes 320.
                int maxWidth = JsonCodec.dpToPx(bubble, 320);
                if (bubbleWidth > maxWidth) {
                    bubbleWidth = maxWidth;
                }
                // When the width changes, the content is kept 28 dp narrower than the bubble, and
                // never below 1 px. Placement then waits for the posted task, because the new
                // sizes are not measured until after this layout pass.
                if (bubble.getLayoutParams().width != bubbleWidth) {
                    ViewGroup.LayoutParams bubbleParams = bubble.getLayoutParams();
                    bubbleParams.width = bubbleWidth;
                    bubble.setLayoutParams(bubbleParams);
                    ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                    int contentWidth = bubbleWidth - JsonCodec.dpToPx(bubble, 28);
                    contentParams.width = contentWidth >= 1 ? contentWidth : 1;
                    content.setLayoutParams(contentParams);
                    bubble.post(new CalloutLayoutTask(jsonCodec, (byte) 2));
                    return;
                }
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                int currentWidth = bubble.getWidth();
                int bubbleHeight = bubble.getHeight();
                int contentWidth = content.getWidth();
                int tailWidth = JsonCodec.dpToPx(bubble, 28);
                int tailHeight = bubble.getResources().getDimensionPixelSize(R.dimen.assistant_callout_tail_height);
                int cornerRadius = bubble.getResources().getDimensionPixelSize(R.dimen.assistant_callout_corner_radius);
                float anchorX = anchor.getX();
                float anchorY = anchor.getY();
                int anchorWidth = anchor.getWidth();
                int anchorHeight = anchor.getHeight();
                int mascotSize = bubble.getResources().getDimensionPixelSize(R.dimen.assistant_mascot_art_size);
                int gap = JsonCodec.dpToPx(bubble, 0);
                int minX = margins.left + padding;
                int minY = margins.top + padding;
                int bottom = margins.bottom;
                float anchorWidthF = anchorWidth;
                // An anchor on the right half puts the bubble to its left.
                boolean onRight = anchorWidthF / 2.0F + anchorX > containerWidth / 2.0F;
                // The inset pulls the bubble toward the anchor by a fifth of how much wider the
                // anchor is than the mascot art; an anchor 200 px wide with 150 px art gives 10.
                int inset = FloatMath.round((anchorWidth - mascotSize) * 0.2F);
                float gapF = gap;
                float insetF = inset;
                float leftX = anchorX - contentWidth - gapF + insetF;
                float rightX = anchorX + anchorWidthF + gapF - tailWidth - insetF;
                int maxXRaw = containerWidth - currentWidth - right - padding;
                // Upper limits never fall below the lower ones, so a bubble wider or taller than
                // the free space is pinned to the left or top limit instead of giving the clamp an
                // invalid range.
                float maxX = maxXRaw < minX ? minX : maxXRaw;
                CalloutSide side = onRight ? CalloutSide.RIGHT : CalloutSide.LEFT;
                float x = AppUtils.clampFloat(onRight ? leftX : rightX, minX, maxX);
                int maxYRaw = containerHeight - bubbleHeight - bottom - padding;
                // The focus point sits a quarter of the way down the anchor, and the bubble is
                // raised so that this point lands 65% of the way down it; with a focus at 400 and
                // a height of 200, y is 270 before clamping.
                float anchorFocusY = anchorHeight * 0.25F + anchorY;
                float y = AppUtils.clampFloat(anchorFocusY - bubbleHeight * 0.65F, minY, maxYRaw < minY ? minY : maxYRaw);
                // The tail top is measured from the bubble top and kept between the corner radius
                // and the bottom corner; with focus 400, y 270 and a 20 px tail it is 110, which
                // stays inside the range 16 to 164 when the radius is 16 and the height 200.
                int maxTailTop = bubbleHeight - cornerRadius - tailHeight;
                int tailTop = AppUtils.clampInt((int) (anchorFocusY - y - tailHeight), cornerRadius,
                        maxTailTop < cornerRadius ? cornerRadius : maxTailTop);
                bubble.setX(x);
                bubble.setY(y);
                shapeView.setSide(side);
                shapeView.setTailTop(tailTop);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                // 8388613 and 8388611 are Gravity.END and Gravity.START, so the content sits at
                // the end of the bubble when the side is LEFT and at the start otherwise.
                if (side == CalloutSide.LEFT) {
                    params.gravity = 8388613;
                } else {
                    params.gravity = 8388611;
                }
                content.setLayoutParams(params);
                return;
            }
            case 1: {
                jsonCodec.refresh();
                return;
            }
            default:
                jsonCodec.refresh();
                return;
        }
    }
}
