package unnamed;

/**
 * The window insets builder chosen from API 30 on; it builds as the API 29 one does (the
 * platform builder covers what API 30 adds).
 */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
