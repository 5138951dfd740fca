package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value whose off-main-thread updates wait in pending (under lock) until DeferredAction kind
 * 9 delivers the latest one on the main thread; NOT_SET marks that nothing waits.
 */
public class PendingLiveData extends MutableLiveData<Object> {
    public static final Object NOT_SET = new Object();

    public final Object lock = new Object();
    public volatile Object pending = NOT_SET;
}
