/*
 * Draws the assistant callout as a speech bubble: a rounded body plus a triangular tail on the
 * left or right edge, merged into one outline, filled with a diagonal gradient and stroked in the
 * accent colour. Setters store values and invalidate. onDraw rebuilds every path from the current
 * size and resources, reusing the same Path and RectF objects between frames. The tail's top comes
 * from tailTop, moved in onDraw when needed so the tail clears the rounded corners.
 */
package com.aldenia.presentation.assistant;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.aldenia.R;

import unnamed.AppUtils;
import unnamed.CalloutSide;

public final class AssistantCalloutShapeView extends View {
    public final Paint strokePaint;

    public final Paint fillPaint;

    public final Path outlinePath;

    public final Path bodyPath;

    public final Path tailPath;

    public final RectF bounds;

    public CalloutSide side;

    /**
     * Requested tail top in pixels from the view's top edge; onDraw may move it.
     */
    public int tailTop;

    public int gradientStartColor;

    public int gradientEndColor;

    public int accentColor;

    public AssistantCalloutShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getClass();
        this.outlinePath = new Path();
        this.bodyPath = new Path();
        this.tailPath = new Path();
        this.bounds = new RectF();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;

        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp wide; the geometry in onDraw is inset by half of it so the stroke is
        // not clipped at the view edges.
        stroke.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        stroke.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint = stroke;
        this.side = CalloutSide.RIGHT;
        this.tailTop = 24;
    }

    public CalloutSide getSide() {
        return this.side;
    }

    public int getTailTop() {
        return this.tailTop;
    }

    public int getGradientStartColor() {
        return this.gradientStartColor;
    }

    public int getGradientEndColor() {
        return this.gradientEndColor;
    }

    public int getAccentColor() {
        return this.accentColor;
    }

    public void setSide(CalloutSide value) {
        value.getClass();
        if (this.side == value) {
            return;
        }
        this.side = value;
        this.invalidate();
    }

    /**
     * Same-value calls skip invalidation; the colour setters always redraw.
     */
    public void setTailTop(int value) {
        if (this.tailTop == value) {
            return;
        }
        this.tailTop = value;
        this.invalidate();
    }

    public void setGradientStartColor(int value) {
        this.gradientStartColor = value;
        this.invalidate();
    }

    public void setGradientEndColor(int value) {
        this.gradientEndColor = value;
        this.invalidate();
    }

    public void setAccentColor(int value) {
        this.accentColor = value;
        this.strokePaint.setColor(value);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        // A view with no size yet has nothing to draw.
        if (this.getWidth() == 0 || this.getHeight() == 0) {
            return;
        }
        Paint stroke = this.strokePaint;
        float halfStroke = stroke.getStrokeWidth() / 2f;
        // 2dp is taken off the tail width because the tail base is pushed 2dp into the body; the
        // tail still spans the full tail-width dimension and overlaps the body, so the union
        // leaves no gap.
        float tailWidth = getResources().getDimension(R.dimen.assistant_callout_tail_width)
                - getResources().getDisplayMetrics().density * 2f;
        float tailHeight = getResources().getDimension(R.dimen.assistant_callout_tail_height);
        float cornerRadius = getResources().getDimension(R.dimen.assistant_callout_corner_radius);
        float requestedTop = this.tailTop;
        float height = getHeight();
        float minTop = cornerRadius + halfStroke;
        float maxTop = height - cornerRadius - tailHeight - halfStroke;
        // Keeps the tail clear of the rounded corners, or centres it when the view is too short.
        float top;
        if (maxTop >= minTop) {
            // Example: height 100, corner 12, tail 10 and half stroke 1 give a range of 13 to 77,
            // so a requested 24 stays and a requested 90 becomes 77.
            top = AppUtils.clamp(requestedTop, minTop, maxTop);
        } else {
            // Example: height 30 gives maxTop 7, below minTop 13, so the tail is centred at (30 -
            // 10) / 2 = 10.
            top = (height - tailHeight) / 2f;
            if (top < halfStroke) {
                top = halfStroke;
            }
        }

        Path tail = this.tailPath;
        RectF rect = this.bounds;
        if (this.side == CalloutSide.RIGHT) {
            // Right tail: the body leaves room for the tail on the right, and the tip sits at the
            // right edge, level with the tail's bottom.
            rect.set(halfStroke, halfStroke, getWidth() - tailWidth - halfStroke, getHeight() - halfStroke);
            float baseX = rect.right - 2f * getResources().getDisplayMetrics().density;
            float tipX = getWidth() - halfStroke;
            float bottom = tailHeight + top;
            tail.reset();
            tail.moveTo(baseX, top);
            tail.lineTo(tipX, bottom);
            tail.lineTo(baseX, bottom);
            tail.close();
        } else {
            // Left tail: the mirrored case, with the body shifted right and the tip at the left
            // edge.
            rect.set(tailWidth + halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);
            float baseX = 2f * getResources().getDisplayMetrics().density + rect.left;
            float bottom = tailHeight + top;
            tail.reset();
            tail.moveTo(baseX, top);
            tail.lineTo(halfStroke, bottom);
            tail.lineTo(baseX, bottom);
            tail.close();
        }

        Path body = this.bodyPath;
        body.reset();
        body.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        Path outline = this.outlinePath;
        outline.set(body);
        // The union gives one outline, so the stroke runs around the whole bubble with no line
        // where the tail meets the body.
        outline.op(tail, Path.Op.UNION);

        // The gradient is rebuilt on each draw because it spans the body rect, which depends on
        // the current size and side.
        LinearGradient gradient = new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                this.gradientStartColor, this.gradientEndColor, Shader.TileMode.CLAMP);
        this.fillPaint.setShader(gradient);
        canvas.drawPath(outline, this.fillPaint);
        // The stroke is drawn after the fill so it stays on top.
        canvas.drawPath(outline, stroke);
    }

    public AssistantCalloutShapeView(Context context) {
        this(context, null);
        context.getClass();
    }
}
