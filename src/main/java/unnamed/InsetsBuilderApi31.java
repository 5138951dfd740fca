package unnamed;

/**
 * The window insets builder chosen from API 31 on; it builds as the API 30 one does (the
 * platform builder covers what API 31 adds).
 */
public class InsetsBuilderApi31 extends InsetsBuilderApi30 {
}
