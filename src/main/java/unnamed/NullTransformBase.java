/*
 * Abstract Transformable passing null for both BaseTransform constructor arguments.
 */
package unnamed;

public abstract class NullTransformBase extends BaseTransform implements Transformable {
    protected NullTransformBase() {
        super(null, null);
    }
}
