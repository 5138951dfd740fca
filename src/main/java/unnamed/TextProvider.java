/*
 * Single-method interface for objects that supply a String on demand.
 */
package unnamed;

public interface TextProvider {
    String getText();
}
