package unnamed;

/**
 * A message value: text (TextContent) or bytes (BytesValue).
 */
public interface TextValue {
}
