package unnamed;

import androidx.lifecycle.ViewModel;

/** A view model with no state. */
public class EmptyViewModel extends ViewModel {
}
