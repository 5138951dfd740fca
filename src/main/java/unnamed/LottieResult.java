package unnamed;

/**
 * The composition a content is made for.
 */
public class LottieResult {
}
