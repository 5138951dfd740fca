/*
 * Contract for building Shape values and for exposing existing shapes and a readiness flag.
 */
package unnamed;

public interface ShapeProvider {
    Shape create();

    Shape fromFloat(float value);

    Shape fromIntArray(int[] values);

    Shape[] getShapes();

    boolean isReady();
}
