package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * One class used in several roles, each reading its own fields:
 * the assistant callout's state (processingState, primaryText, secondaryText; the bubble,
 * shapeView and content views), the views of a layout-preview card, a ViewModel provider
 * (get(Class)), and a "Name{key=value, ...}" string builder whose entries are chained through
 * next (name, value).
 */
public class CalloutState {
    // Callout state.
    public Object processingState;
    public String primaryText = "";
    public String secondaryText = "";
    public Object bubble;
    public Object shapeView;
    public Object content;

    // Layout-preview card views.
    public View root;
    public View frame;
    public View image;
    public View nameView;
    public View renderer;

    // String builder: the helper keeps the class name in name, the head entry in value and the
    // last entry in next; each entry keeps its key in name, its value in value and the following
    // entry in next.
    public String name;
    public Object value;
    public Object next;

    private ViewModelProvider provider;

    public CalloutState() {
    }

    public CalloutState(String className) {
        this.name = className;
        CalloutState head = new CalloutState();
        this.value = head;
        this.next = head;
    }

    public CalloutState(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    public CalloutState(View root, View frame, View image, View nameView, View renderer) {
        this.root = root;
        this.frame = frame;
        this.image = image;
        this.nameView = nameView;
        this.renderer = renderer;
    }

    public final ViewModel get(Class modelClass) {
        return this.provider.get(modelClass);
    }

    /**
     * The callout's update for this state: shown, with its processing state and its texts (the
     * secondary text on a line of its own below the primary one, when there is one).
     */
    public final CalloutUpdate buildUpdate() {
        String body = this.secondaryText.isEmpty() ? this.primaryText : this.primaryText + "\n" + this.secondaryText;
        return new CalloutUpdate(true, this.processingState, body, 0);
    }

    /**
     * Appends a key=value entry after the last one.
     */
    public final CalloutState addValue(Object value, String name) {
        CalloutState entry = new CalloutState();
        ((CalloutState) this.next).next = entry;
        this.next = entry;
        entry.value = value;
        entry.name = name;
        return this;
    }

    @Override
    public String toString() {
        if (!(this.value instanceof CalloutState)) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder(32).append(this.name).append('{');
        String separator = "";
        for (Object entry = ((CalloutState) this.value).next; entry != null; entry = ((CalloutState) entry).next) {
            CalloutState item = (CalloutState) entry;
            builder.append(separator);
            if (item.name != null) {
                builder.append(item.name).append('=');
            }
            builder.append(item.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
