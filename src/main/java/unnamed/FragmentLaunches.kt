package unnamed

import androidx.fragment.app.Fragment
import java.util.ArrayDeque

/**
 * The IntentSender launches of a fragment host still waiting for results ([D], oldest first) and
 * its fragments by id ([c]).
 */
class FragmentLaunches {
    @JvmField
    val D = ArrayDeque<PendingLaunch>()

    @JvmField
    val c = Store()

    class Store {
        private val fragments = HashMap<String, Fragment>()

        fun put(who: String, fragment: Fragment) {
            fragments[who] = fragment
        }

        /** The fragment with the id, or null. */
        fun c(who: String): Fragment? = fragments[who]
    }
}
