package unnamed;

/**
 * The dashboard's theme-compatibility step. No caller reads a member of it: the checks a theme
 * must pass run in ArchiveVerifier when its archive is loaded.
 */
public final class ThemeCompatibilityEvaluator {
}
