package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base fragment.
 */
public class FragmentBase extends Fragment {
}
