/*
 * Draws stroked paths for an animated shape layer. The constructor builds opacity, width, dash,
 * dash-offset and optional blur animations, hands each to layer.d() and gives each this renderer
 * through a(). c() groups the path contents under the trim that governs them. Each frame, g()
 * loads the current animation values into one shared paint and draws each group, cut to its trim
 * window when it has one. a() reports stroked bounds, e() installs value overrides, and
 * onValueChanged() invalidates the drawable.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PathContentRenderer implements PathContent2, bc0, ps {
    public final ag0 drawable;
    public final yd layer;
    /**
     * Shared by every group and frame; g() rewrites alpha, width, dash effect, colour filter and
     * mask filter before drawing.
     */
    public final StrokePaint paint = new StrokePaint(1, (byte) 0);
    public ValueCallbackAnimation colorFilterAnimation;
    public final mw widthAnimation;
    public final OpacityKeyframeAnimation opacityAnimation;
    public final ArrayList dashAnimations;
    public final mw dashOffsetAnimation;
    public BaseKeyframeAnimation blurAnimation;
    public float blurRadius;
    /**
     * Scratch array the size of the dash pattern, refilled by g() in the same order as
     * dashAnimations.
     */
    public final float[] dashValues;
    /**
     * Scratch objects reused by g() and a() so neither allocates paths; each call overwrites them,
     * so calls must not overlap.
     */
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();
    public final Path trimmedPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Filled only by c(); each entry pairs path contents with their trim, which may be null.
     */
    public final ArrayList groups = new ArrayList();

    /**
     * Every dashPattern entry must be a ShapeKeyframe; a null dashOffsetValue leaves the dash
     * offset at 0 when drawing.
     */
    public PathContentRenderer(ag0 drawable, yd layer, Paint.Cap cap, Paint.Join join, float miterLimit, v4 opacityValue, ShapeKeyframe widthValue, ArrayList dashPattern, ShapeKeyframe dashOffsetValue) {
        this.blurRadius = 0.0f;
        this.drawable = drawable;
        this.layer = layer;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(cap);
        this.paint.setStrokeJoin(join);
        this.paint.setStrokeMiter(miterLimit);
        this.opacityAnimation = (OpacityKeyframeAnimation) opacityValue.d();
        this.widthAnimation = widthValue.createAnimation();
        if (dashOffsetValue == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = dashOffsetValue.createAnimation();
        }
        this.dashAnimations = new ArrayList(dashPattern.size());
        this.dashValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            this.dashAnimations.add(((ShapeKeyframe) dashPattern.get(i)).createAnimation());
        }
        layer.d(this.opacityAnimation);
        layer.d(this.widthAnimation);
        for (int i2 = 0; i2 < this.dashAnimations.size(); i2++) {
            layer.d((BaseKeyframeAnimation) this.dashAnimations.get(i2));
        }
        mw offsetAnimation = this.dashOffsetAnimation;
        if (offsetAnimation != null) {
            layer.d(offsetAnimation);
        }
        this.opacityAnimation.a(this);
        this.widthAnimation.a(this);
        for (int i3 = 0; i3 < dashPattern.size(); i3++) {
            ((BaseKeyframeAnimation) this.dashAnimations.get(i3)).a(this);
        }
        BaseKeyframeAnimation offsetAnimation2 = this.dashOffsetAnimation;
        if (offsetAnimation2 != null) {
            offsetAnimation2.a(this);
        }
        // Blur starts animated only when layer.l() is non-null; e() can still add a blur animation
        // later.
        if (layer.l() != null) {
            BaseKeyframeAnimation blur = ((ShapeKeyframe) layer.l().c).createAnimation();
            this.blurAnimation = blur;
            blur.a(this);
            layer.d(this.blurAnimation);
        }
    }

    public void e(TypedHolder typedHolder, Object obj) {
        PointF pointF = fg0.a;
        // Keys are compared by identity: Integer.valueOf(4) returns one cached object, so only a
        // boxed 4 from valueOf or autoboxing matches, and the other keys must be the exact fg0
        // constants.
        if (obj == Integer.valueOf(4)) {
            this.opacityAnimation.j(typedHolder);
            return;
        }
        if (obj == fg0.n) {
            this.widthAnimation.j(typedHolder);
            return;
        }
        ColorFilter colorFilterKey = fg0.F;
        yd layer = this.layer;
        if (obj == colorFilterKey) {
            // The old colour-filter animation leaves the layer through o() before the new one is
            // added, so only one stays attached.
            ValueCallbackAnimation previous = this.colorFilterAnimation;
            if (previous != null) {
                layer.o(previous);
            }
            ValueCallbackAnimation callbackAnimation = new ValueCallbackAnimation(typedHolder, null);
            this.colorFilterAnimation = callbackAnimation;
            callbackAnimation.a(this);
            layer.d(this.colorFilterAnimation);
            return;
        }
        if (obj == fg0.e) {
            // An existing blur animation takes the new value through j(); only when none exists is
            // a callback animation created and attached like the others.
            BaseKeyframeAnimation blur = this.blurAnimation;
            if (blur != null) {
                blur.j(typedHolder);
                return;
            }
            ValueCallbackAnimation callbackAnimation2 = new ValueCallbackAnimation(typedHolder, null);
            this.blurAnimation = callbackAnimation2;
            callbackAnimation2.a(this);
            layer.d(this.blurAnimation);
        }
    }

    public void g(Canvas canvas, Matrix matrix, int parentAlpha, ContentAlphaModifier contentAlphaModifier) {
        float[] points = (float[]) PathUtils.pointBuffer.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        matrix.mapPoints(points);
        // Nothing to draw when the matrix collapses the content onto a line or point.
        if (points[0] == points[2] || points[1] == points[3]) {
            return;
        }
        // Opacity is in percent: value 50 with parentAlpha 255 gives 127.5, cut to 127 and clamped
        // into 0..255.
        float opacity = ((Integer) this.opacityAnimation.e()).intValue() / 100.0f;
        StrokePaint strokePaint = this.paint;
        strokePaint.setAlpha(MiscUtils.clamp((int) (parentAlpha * opacity), 0, 255));
        strokePaint.setStrokeWidth(this.widthAnimation.l());
        // Zero or negative width skips all drawing, including dash and blur setup.
        if (strokePaint.getStrokeWidth() <= 0.0f) {
            return;
        }
        ArrayList dashAnimations = this.dashAnimations;
        if (!dashAnimations.isEmpty()) {
            int index = 0;
            while (true) {
                if (index >= dashAnimations.size()) {
                    break;
                }
                float floatValue = ((Float) ((BaseKeyframeAnimation) dashAnimations.get(index)).e()).floatValue();
                float[] values = this.dashValues;
                values[index] = floatValue;
                // Even slots are dashes and odd slots gaps, as DashPathEffect reads them; dashes
                // are raised to at least 1 and gaps to at least 0.1, so {0, 0} becomes {1, 0.1}.
                if (index % 2 == 0) {
                    if (floatValue < 1.0f) {
                        values[index] = 1.0f;
                    }
                } else if (floatValue < 0.1f) {
                    values[index] = 0.1f;
                }
                index++;
            }
            float offset = 0.0f;
            mw offsetAnimation = this.dashOffsetAnimation;
            if (offsetAnimation != null) {
                offset = ((Float) offsetAnimation.e()).floatValue();
            }
            strokePaint.setPathEffect(new DashPathEffect(this.dashValues, offset));
        }
        ValueCallbackAnimation colorFilter = this.colorFilterAnimation;
        if (colorFilter != null) {
            strokePaint.setColorFilter((ColorFilter) colorFilter.e());
        }
        BaseKeyframeAnimation blur = this.blurAnimation;
        if (blur != null) {
            float radius = ((Float) blur.e()).floatValue();
            // Radius 0 removes the mask filter; a radius equal to last frame's leaves the current
            // filter in place.
            if (radius == 0.0f) {
                strokePaint.setMaskFilter(null);
            } else if (radius != this.blurRadius) {
                yd layer = this.layer;
                BlurMaskFilter blurMaskFilter;
                // The layer caches one filter in B with its radius in A; a matching radius reuses
                // it, otherwise a filter of half the radius is built and cached.
                if (layer.A == radius) {
                    blurMaskFilter = layer.B;
                } else {
                    blurMaskFilter = new BlurMaskFilter(radius / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    layer.B = blurMaskFilter;
                    layer.A = radius;
                }
                strokePaint.setMaskFilter(blurMaskFilter);
            }
            this.blurRadius = radius;
        }
        if (contentAlphaModifier != null) {
            // The modifier receives this renderer's own opacity scaled to 0..255, not the alpha
            // combined with parentAlpha.
            contentAlphaModifier.apply((int) (opacity * 255.0f), strokePaint);
        }
        canvas.save();
        // The matrix transforms the canvas, not the paths, so it scales the stroke width too;
        // restore runs after the last group.
        canvas.concat(matrix);
        int groupIndex = 0;
        while (true) {
            ArrayList groups = this.groups;
            if (groupIndex >= groups.size()) {
                canvas.restore();
                return;
            }
            le group = (le) groups.get(groupIndex);
            j91 trim = group.b;
            ArrayList contents = group.a;
            Path groupPath = this.path;
            if (trim != null) {
                groupPath.reset();
                // Contents are added from last to first, the same order the trim loop walks them.
                for (int size = contents.size() - 1; size >= 0; size--) {
                    groupPath.addPath(((gq0) contents.get(size)).f());
                }
                // Start and end are percentages and the offset is in degrees, so an offset of 90
                // shifts the window by a quarter of the total length.
                float start = ((Float) trim.d.e()).floatValue() / 100.0f;
                float end = ((Float) trim.e.e()).floatValue() / 100.0f;
                float offset = ((Float) trim.f.e()).floatValue() / 360.0f;
                // A window covering nearly the whole path draws it untrimmed and ignores the
                // offset.
                if (start < 0.01f && end > 0.99f) {
                    canvas.drawPath(groupPath, strokePaint);
                } else {
                    PathMeasure pathMeasure = this.pathMeasure;
                    pathMeasure.setPath(groupPath, false);
                    // getLength covers one contour, so the remaining contours are summed in.
                    float length = pathMeasure.getLength();
                    while (pathMeasure.nextContour()) {
                        length += pathMeasure.getLength();
                    }
                    float offsetLength = offset * length;
                    float trimStart = (start * length) + offsetLength;
                    // trimEnd stays below one full length past trimStart, so the window never
                    // overlaps itself.
                    float trimEnd = Math.min((end * length) + offsetLength, (trimStart + length) - 1.0f);
                    float current = 0.0f;
                    // Example: two contents of 50 give a total of 100; start 50, end 100 and
                    // offset 90 give trimStart 75 and trimEnd 125. The first content (current 0)
                    // takes the wrap branch and draws fraction 0..0.5, the second (current 50)
                    // draws fraction 0.5..1, which covers lengths 75..100 and 0..25.
                    for (int size2 = contents.size() - 1; size2 >= 0; size2--) {
                        Path trimmed = this.trimmedPath;
                        trimmed.set(((gq0) contents.get(size2)).f());
                        pathMeasure.setPath(trimmed, false);
                        float segment = pathMeasure.getLength();
                        float wrapped;
                        // Past the total length, the excess (wrapped) is measured again from
                        // position 0, and any content overlapping 0..wrapped draws that slice.
                        if (trimEnd > length && (wrapped = trimEnd - length) < current + segment && current < wrapped) {
                            PathUtils.applyTrim(trimmed, trimStart > length ? (trimStart - length) / segment : 0.0f, Math.min(wrapped / segment, 1.0f), 0.0f);
                            canvas.drawPath(trimmed, strokePaint);
                        } else {
                            float segmentEnd = current + segment;
                            // Contents ending before trimStart or starting after trimEnd are
                            // skipped, those lying fully inside are drawn whole, and the rest are
                            // cut to fractions of their own length.
                            if (!(segmentEnd < trimStart) && !(current > trimEnd)) {
                                if (segmentEnd <= trimEnd && trimStart < current) {
                                    canvas.drawPath(trimmed, strokePaint);
                                } else {
                                    PathUtils.applyTrim(trimmed, trimStart < current ? 0.0f : (trimStart - current) / segment, trimEnd > segmentEnd ? 1.0f : (trimEnd - current) / segment, 0.0f);
                                    canvas.drawPath(trimmed, strokePaint);
                                }
                            }
                        }
                        // Advances past every content, drawn or not, so current is always that
                        // content's start along the combined path.
                        current += segment;
                    }
                }
            } else {
                groupPath.reset();
                for (int size3 = contents.size() - 1; size3 >= 0; size3--) {
                    groupPath.addPath(((gq0) contents.get(size3)).f());
                }
                canvas.drawPath(groupPath, strokePaint);
            }
            groupIndex++;
        }
    }

    /**
     * Bounds of all group paths after the matrix, grown by half the stroke width and one more
     * pixel per side: width 4 around 0..10 gives -2..12, then -3..13.
     */
    public final void a(RectF rectF, Matrix matrix, boolean flag) {
        Path path = this.path;
        path.reset();
        for (int i = 0; i < this.groups.size(); i++) {
            le group = (le) this.groups.get(i);
            for (int i2 = 0; i2 < group.a.size(); i2++) {
                path.addPath(((gq0) group.a.get(i2)).f(), matrix);
            }
        }
        RectF bounds = this.bounds;
        path.computeBounds(bounds, false);
        float width = this.widthAnimation.l();
        bounds.set(bounds.left - (width / 2.0f), bounds.top - (width / 2.0f), bounds.right + (width / 2.0f), bounds.bottom + (width / 2.0f));
        rectF.set(bounds);
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    public final void h(zb0 keyPath, int depth, ArrayList results, zb0 partialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, results, partialKeyPath, this);
    }

    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    /**
     * Builds groups: before supplies an outer trim, and list2 is walked from its end, so each trim
     * in it whose c is 2 starts a new group that collects the path contents at lower indices.
     */
    public final void c(List list, List list2) {
        ArrayList before = (ArrayList) list;
        le group = null;
        j91 trim = null;
        // The downward walk ends at index 0, so the lowest-indexed trim whose c is 2 becomes the
        // outer trim.
        for (int size = before.size() - 1; size >= 0; size--) {
            hm content = (hm) before.get(size);
            if ((content instanceof j91) && ((j91) content).c == 2) {
                trim = (j91) content;
            }
        }
        if (trim != null) {
            trim.d(this);
        }
        for (int size2 = list2.size() - 1; size2 >= 0; size2--) {
            hm content2 = (hm) list2.get(size2);
            if ((content2 instanceof j91) && ((j91) content2).c == 2) {
                j91 trim2 = (j91) content2;
                if (group != null) {
                    this.groups.add(group);
                }
                group = new le(trim2);
                trim2.d(this);
            } else if (content2 instanceof gq0) {
                if (group == null) {
                    // Paths above the highest inner trim, or paths when list2 has no such trim,
                    // are grouped under the outer trim, which may be null.
                    group = new le(trim);
                }
                group.a.add((gq0) content2);
            }
        }
        if (group != null) {
            this.groups.add(group);
        }
    }
}
