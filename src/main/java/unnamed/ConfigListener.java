/*
 * Consumer that marks the owner's controller state as not saved each time it receives a value.
 * kind only decides the cast: 0 casts to Configuration, and any other value casts to Intent.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.content.Intent;
import android.content.res.Configuration;

public final class ConfigListener implements Consumer {
    public final byte kind;
    public final ConfigOwner owner;

    public ConfigListener(ConfigOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        ConfigOwner owner = this.owner;
        switch (kind) {
            case 0:
                // The cast runs before markStateNotSaved, so a value of the wrong type throws
                // ClassCastException and the state is not marked.
                Configuration configuration = (Configuration) obj;
                owner.controller.markStateNotSaved();
                break;
            default:
                Intent intent = (Intent) obj;
                owner.controller.markStateNotSaved();
        }
    }
}
