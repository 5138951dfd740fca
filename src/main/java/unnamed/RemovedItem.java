/*
 * Wraps an Item as removed; toString prints it as Removed[item].
 */
package unnamed;

public final class RemovedItem {

    public final Item item;

    public RemovedItem(Item i) {
        this.item = i;
    }

    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
