package unnamed;

/**
 * Where an account-authentication intent starts the sign-in: the choice screen, the phone form,
 * or Google sign-in.
 */
public enum AuthEntry {
    CHOICE,
    PHONE,
    GOOGLE;

    public static final EnumEntries entries = new EnumEntries(values());
}
