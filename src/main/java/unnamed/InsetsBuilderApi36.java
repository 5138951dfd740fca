package unnamed;

/**
 * The window insets builder chosen from API 36 on; it builds as the API 35 one does (the
 * platform builder covers what API 36 adds).
 */
public class InsetsBuilderApi36 extends InsetsBuilderApi35 {
}
