package unnamed;

/**
 * The window insets builder chosen from API 35 on; it builds as the API 34 one does (the
 * platform builder covers what API 35 adds).
 */
public class InsetsBuilderApi35 extends InsetsBuilderApi34 {
}
