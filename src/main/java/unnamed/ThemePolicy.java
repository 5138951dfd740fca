package unnamed;

/** The rules a theme package's layout must follow; its version is read through VersionProperty. */
public class ThemePolicy {
}
