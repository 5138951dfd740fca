/*
 * Holds resume state for MainActivity.refreshWeather. resume stores the result, sets the sign bit
 * of label and calls refreshWeather again with this object.
 */
package unnamed;

import com.aldenia.MainActivity;

public final class MainActivityContinuation extends Continuation2 {
    public Object result;
    public final MainActivity activity;
    public int label;

    public MainActivityContinuation(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        int zeroIndex = MainActivity.ZERO_INDEX;
        return this.activity.refreshWeather(this);
    }
}
