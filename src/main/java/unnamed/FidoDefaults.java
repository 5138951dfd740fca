package unnamed;

public final class FidoDefaults {

    /**
     * Shared default flag value, false, created once when the class loads.
     */
    public static final FlagValue defaultFlag;

    static {
        // Reading these fields makes sure their classes are initialized first.
        int unusedInt = IntHolder.value;
        Object[] unusedValues = ArrayHolder.values;
        new Namespace("FIDO");
        defaultFlag = new FlagValue(Boolean.FALSE, (byte)22);
    }
}
