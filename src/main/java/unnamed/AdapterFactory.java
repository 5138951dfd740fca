package unnamed;

/**
 * Makes a TypeAdapter for a type, or null when it does not handle that type.
 */
public interface AdapterFactory {
    TypeAdapter create(Class type, TypeAdapter delegate);
}
