/*
 * Reads a layer transform object from a JsonReader, optionally wrapped in an array. Each name is
 * matched against SHAPE_KEYS by index and fills anchor, position, scale, rotation, opacity, start
 * and end opacity, skew or skew angle, and unknown names are skipped. After reading, properties
 * left at a default value are set to null. The rest go to RouteFactory.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public abstract class LayerParser {
   /**
    * A key's position in this array is the case number that selectName returns below, so
    * reordering the array remaps every case.
    */
   public static final AppBridge SHAPE_KEYS = AppBridge.fromStrings(new String[]{"a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa"});
   public static final AppBridge KEYFRAME_KEYS = AppBridge.fromStrings(new String[]{"k"});

   public static RouteFactory parseLayer(JsonReader reader, AnimationComposition composition) {
      Float zero = 0.0F;
      // Token 3 opens an optional array wrapper, and endArray after the loop runs only in that
      // case, keeping the reader balanced.
      boolean wrapped = reader.peekToken() == 3;
      if (wrapped) {
         reader.beginArray();
      }

      ShapeKeyframe rotation = null;
      ShapeKeyframe skewAngle = null;
      ProfileCoordinator anchor = null;
      RouteSource position = null;
      KeyframeSet scale = null;
      ShapeKeyframe skew = null;
      KeyframeSet opacity = null;
      ShapeKeyframe startOpacity = null;
      ShapeKeyframe endOpacity = null;

      while (reader.hasNext()) {
         switch (reader.selectName(SHAPE_KEYS)) {
            case 0:
               reader.beginArray();

               // Inside the anchor array only the "k" key is parsed, and a later "k" overwrites an
               // earlier one.
               while (reader.hasNext()) {
                  if (reader.selectName(KEYFRAME_KEYS) != 0) {
                     reader.skipValue();
                     reader.skipName();
                     continue;
                  }
                  anchor = ShapeParsers.parseProfile(reader, composition);
               }

               reader.endArray();
               break;
            case 1:
               position = ShapeParsers.parseRoute(reader, composition);
               break;
            case 2:
               scale = new KeyframeSet(KeyframeParsers.parseAnimatable(reader, composition, 1.0F, ValueParser.SCALE, false), (byte) 4);
               break;
            case 3:
               // "rz" only adds a warning and then reads the value exactly like "r".
               composition.addWarning("Lottie doesn't support 3D layers.");
               // falls through: the value is still read as a rotation
            case 4: {
               rotation = BaseItem.parseKeyframes(reader, composition, false);
               List rotationValues = (List) rotation.values;
               // An empty rotation gets one zero keyframe, and a null first value is replaced the
               // same way, so the default check below can always read index 0.
               if (rotationValues.isEmpty()) {
                  rotationValues.add(new Keyframe(composition, zero, zero, null, 0.0F, Float.valueOf(composition.scale)));
               } else if (((Keyframe) rotationValues.get(0)).value == null) {
                  rotationValues.set(0, new Keyframe(composition, zero, zero, null, 0.0F, Float.valueOf(composition.scale)));
               }
               break;
            }
            case 5:
               opacity = BaseItem.parseShape(reader, composition);
               break;
            case 6:
               startOpacity = BaseItem.parseKeyframes(reader, composition, false);
               break;
            case 7:
               endOpacity = BaseItem.parseKeyframes(reader, composition, false);
               break;
            case 8:
               skew = BaseItem.parseKeyframes(reader, composition, false);
               break;
            case 9:
               skewAngle = BaseItem.parseKeyframes(reader, composition, false);
               break;
            default:
               reader.skipValue();
               reader.skipName();
         }
      }

      if (wrapped) {
         reader.endArray();
      }

      // Values that hold only their default are dropped.
      ProfileCoordinator anchorResult = anchor != null && (!anchor.isEnabled() || !((PointF) ((Keyframe) ((ArrayList) anchor.state).get(0)).value).equals(0.0F, 0.0F)) ? anchor
            : null;
      // Position is dropped when it is null, or when it is not a SplitDimensionPathValue,
      // isEnabled is true and its first point is (0,0). A split-dimension position is always kept.
      if (position == null || !(position instanceof SplitDimensionPathValue) && position.isEnabled() && ((PointF) ((Keyframe) position.getItems().get(0)).value).equals(0.0F, 0.0F)) {
         position = null;
      }
      // Rotation is dropped only when it is not animated and its value is 0. Skew and skew angle
      // below follow the same rule.
      ShapeKeyframe rotationResult = rotation != null && (rotation.isAnimated() || ((Float) ((Keyframe) ((List) rotation.values).get(0)).value).floatValue() != 0.0F) ? rotation : null;
      // Scale is dropped only when it is not animated and its value is (1,1).
      if (scale != null) {
         if (!scale.isAnimated()) {
            // Example: a static scale of (1.0, 1.0) becomes null, while (1.0, 0.5) or any animated
            // scale is kept.
            PointScaleValue firstScale = (PointScaleValue) ((Keyframe) ((List) scale.values).get(0)).value;
            if (firstScale.x == 1.0F && firstScale.y == 1.0F) {
               scale = null;
            }
         }
      } else {
         scale = null;
      }
      ShapeKeyframe skewResult = skew != null && (skew.isAnimated() || ((Float) ((Keyframe) ((List) skew.values).get(0)).value).floatValue() != 0.0F) ? skew : null;
      ShapeKeyframe skewAngleResult = skewAngle != null && (skewAngle.isAnimated() || ((Float) ((Keyframe) ((List) skewAngle.values).get(0)).value).floatValue() != 0.0F) ? skewAngle : null;

      // Opacity, start opacity and end opacity are passed through unfiltered; each is null if its
      // key was absent.
      return new RouteFactory(anchorResult, position, scale, rotationResult, opacity, startOpacity, endOpacity, skewResult, skewAngleResult);
   }
}
