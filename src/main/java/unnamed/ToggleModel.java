package unnamed;

import androidx.lifecycle.ViewModel;

/** A view model holding one flag given when it is made. */
public class ToggleModel extends ViewModel {
    public final boolean enabled;

    public ToggleModel(boolean enabled) {
        this.enabled = enabled;
    }
}
