/*
 * Enum with a single constant, MergePathsApi19.
 */
package unnamed;

public enum MergePathsMode {
   MergePathsApi19;
}
