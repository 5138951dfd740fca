package unnamed;

/**
 * The window insets builder chosen from API 34 on; it builds as the API 31 one does (the
 * platform builder covers what API 34 adds).
 */
public class InsetsBuilderApi34 extends InsetsBuilderApi31 {
}
