package unnamed;

/**
 * Base of the placeholder sinks; adds no behaviour.
 */
public class SinkBase {
}
