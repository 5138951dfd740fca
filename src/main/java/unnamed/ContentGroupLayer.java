/*
 * Draws one content group as a layer, handing bounds, drawing and key-path resolution to a
 * LayerContentGroup built over a container named "__container". When the layer model has a
 * transform, a TextAnimation adjusts the matrix and alpha before drawing and receives value
 * callbacks for anchor, opacity, position, scale and rotation. A font callback is taken from this
 * layer's model, else from the composition's.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentGroupLayer extends LayerBase {
    public TextAnimation textAnimation;
    public final LayerContentGroup contentGroup;
    public final Composition drawable;

    public ContentGroupLayer(LottieDrawable lottieDrawable, LayerModel layer, Composition composition, CompositionData compositionData) {
        super(lottieDrawable, layer);
        this.drawable = composition;
        ContainerLayer containerLayer = new ContainerLayer("__container", layer.id, false);
        this.contentGroup = new LayerContentGroup(lottieDrawable, this, containerLayer, compositionData);
        // One shared empty list is passed for both content arguments, so the group starts with no
        // contents.
        List emptyList = Collections.emptyList();
        this.contentGroup.setContents(emptyList, emptyList);
        TransformModel transformModel = this.layerModel.transform;
        // Without a transform, textAnimation stays null. Value callbacks then reach only the
        // superclass, and drawLayer passes the caller's alpha modifier through unchanged.
        if (transformModel != null) {
            this.textAnimation = new TextAnimation(this, this, transformModel);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean bl) {
        super.getBounds(rectF, matrix, bl);
        // The superclass fills rectF first. The group then measures with this layer's boundsMatrix
        // rather than the incoming matrix.
        this.contentGroup.getBounds(rectF, this.boundsMatrix, bl);
    }

    @Override
    public final void addValueCallback(TypedHolder property, Object value) {
        super.addValueCallback(property, value);
        PointF anchorPoint = PropertyKeys.ANCHOR_POINT;
        // Keys are compared by identity with the PropertyKeys constants, so only those exact
        // objects reach a TextAnimation channel.
        if (value == anchorPoint && this.textAnimation != null) {
            this.textAnimation.anchorAnimation.setValueCallback(property);
        } else if (value == PropertyKeys.OPACITY && this.textAnimation != null) {
            this.textAnimation.setOpacityCallback(property);
        } else if (value == PropertyKeys.POSITION && this.textAnimation != null) {
            this.textAnimation.positionAnimation.setValueCallback(property);
        } else if (value == PropertyKeys.SCALE && this.textAnimation != null) {
            this.textAnimation.scaleAnimation.setValueCallback(property);
        } else if (value == PropertyKeys.ROTATION && this.textAnimation != null) {
            this.textAnimation.rotationAnimation.setValueCallback(property);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int n, ContentAlphaModifier alphaModifier) {
        // transformAlpha derives the modifier from the matrix and alpha n when a transform exists.
        ContentAlphaModifier contentAlphaModifier = this.textAnimation != null ? this.textAnimation.transformAlpha(matrix, n) : alphaModifier;
        this.contentGroup.draw(canvas, matrix, n, contentAlphaModifier);
    }

    @Override
    public final ObjectHolder getFontCallback() {
        ObjectHolder objectHolder;
        // A null own callback falls back to the composition's layer model, which may also hold
        // null.
        if (this.layerModel.fontCallback != null) {
            objectHolder = this.layerModel.fontCallback;
        } else {
            objectHolder = this.drawable.layerModel.fontCallback;
        }
        return objectHolder;
    }

    @Override
    public final void resolveKeyPath(KeyPath currentKeyPath, int n, ArrayList arrayList, KeyPath fullyResolvedKeyPath) {
        this.contentGroup.resolve(currentKeyPath, n, arrayList, fullyResolvedKeyPath);
    }
}
