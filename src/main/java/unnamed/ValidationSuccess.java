/*
 * One shared instance marks a successful validation, and toString returns its name.
 */
package unnamed;

/**
 * The input passed every rule.
 */
public final class ValidationSuccess extends ResultState {
    public static final ValidationSuccess INSTANCE = new ValidationSuccess();

    private ValidationSuccess() {
    }

    @Override
    public String toString() {
        return "ValidationSuccess";
    }
}
