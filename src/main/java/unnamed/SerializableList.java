/*
 * Serializable concrete AbstractSerializableList that adds no state.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableList extends AbstractSerializableList implements Serializable {

    public SerializableList() {
    }
}
