/*
 * Runs one of many small deferred jobs, chosen by the byte kind that is passed with a target
 * object. run casts the target to the type that its kind expects, so a kind paired with the wrong
 * target fails with a ClassCastException. Most kinds make one call on the target. Four of them
 * repost themselves to a handler, view or executor and so run repeatedly: the scheduler drain, the
 * home-return retry, the minute ticker and the fling scroll.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.aldenia.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DeferredAction
implements Runnable {
    /**
     * Chooses the branch in run; any value without its own case goes to the default branch, which
     * treats the target as a LockedDispatcher.
     */
    public final byte kind;
    public final Object target;

    public DeferredAction(Object object, byte b2) {
        this.kind = b2;
        this.target = object;
    }

    public DeferredAction(DeferredOwner deferredOwner, DeferredTarget deferredTarget) {
        this.kind = (byte)18;
        this.target = deferredTarget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18: {
                throw null;
            }
            case 17: {
                ((ResultSender)this.target).sender.send(new ParcelableItem(4));
                return;
            }
            case 16: {
                ServiceClient logger = ((ConnectionController)((DelegatingAdapter)this.target).delegate).logger;
                // The logged text is the logger's runtime class name followed by the fixed
                // disconnect message.
                logger.log(logger.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 15: {
                ((ConnectionController)this.target).retry();
                return;
            }
            case 14: {
                ((Toolbar)this.target).showOverflowMenu();
                return;
            }
            case 13: {
                View iconView = ((TextInputLayout)this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                // Clicking the end icon and then jumping its drawables to their current state ends
                // at once any drawable state animation that the click started.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            }
            case 12:
                // Runs queued tasks until none is left, rescheduling itself on failure.
                while (true) {
                    // Only taking the next task happens under the scheduler's lock; the task
                    // itself runs outside it, so other threads can take the lock while it runs.
                    TaskScheduler scheduler = (TaskScheduler)this.target;
                    ScheduledTask task;
                    synchronized (scheduler) {
                        task = scheduler.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskGroup taskGroup = task.info;
                    TaskScheduler runner = (TaskScheduler)this.target;
                    // Timing is measured only when FINE logging is on; otherwise startNanos stays
                    // -1 and is never read.
                    boolean loggable = TaskScheduler.LOGGER.isLoggable(Level.FINE);
                    long startNanos;
                    if (loggable) {
                        startNanos = System.nanoTime();
                        Delay.logTask(task, taskGroup, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        runner.runTask(task);
                    }
                    catch (Throwable error) {
                        // Before the failure propagates, this same runnable is handed to the
                        // queue's executor so the remaining tasks keep being drained on another
                        // run, and the failure is logged in the finally block.
                        try {
                            ((ThreadPoolExecutor)runner.queue.executor).execute(this);
                            throw error;
                        }
                        finally {
                            if (loggable) {
                                Delay.logTask(task, taskGroup, "failed a run in ".concat(Delay.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    if (loggable) {
                        Delay.logTask(task, taskGroup, "finished run in ".concat(Delay.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            case 11: {
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete)this.target;
                // The keyboard is requested only if the field still holds focus when this runs;
                // "input_method" is the system service name for InputMethodManager.
                if (!autoComplete.hasFocus()) return;
                ((InputMethodManager)autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                return;
            }
            case 10: {
                MainActivity activity = (MainActivity)this.target;
                // Nothing happens unless a home return is still pending, the left display exists
                // and the activity is at least RESUMED.
                if (!activity.returnHomePending) return;
                if (activity.leftDisplay == null) return;
                if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) return;
                VirtualDisplayPanel display = activity.leftDisplay;
                if (display == null) {
                    CoroutineUtils.throwUninitialized("leftDisplay");
                    throw null;
                }
                display.refreshSurface();
                display = activity.rightDisplay;
                if (display == null) {
                    CoroutineUtils.throwUninitialized("rightDisplay");
                    throw null;
                }
                display.refreshSurface();
                display = activity.leftDisplay;
                if (display == null) {
                    CoroutineUtils.throwUninitialized("leftDisplay");
                    throw null;
                }
                boolean ready;
                // Ready only when both panels report a ready surface after being refreshed.
                if (display.isSurfaceReady()) {
                    VirtualDisplayPanel rightDisplay = activity.rightDisplay;
                    if (rightDisplay == null) {
                        CoroutineUtils.throwUninitialized("rightDisplay");
                        throw null;
                    }
                    ready = rightDisplay.isSurfaceReady();
                } else {
                    ready = false;
                }
                int attempts = activity.homeReturnAttempts + 1;
                activity.homeReturnAttempts = attempts;
                // Retry until both surfaces are ready or six attempts have been made.
                if (!ready && attempts < 6) {
                    // With 150 ms between tries, a restore that never becomes ready stops on its
                    // sixth run after five reposts, about 750 ms later, and the pending flag is
                    // cleared either way.
                    activity.mainHandler.postDelayed(this, 150L);
                    return;
                }
                activity.returnHomePending = false;
                Log.i("ALDENIA", "VirtualDisplay restore ready=" + ready + " attempts=" + attempts);
                return;
            }
            case 9: {
                Object pending;
                // The pending value is read and reset to NOT_SET under the lock, then delivered
                // outside it; since pending holds a single value, one stored again before this
                // runs replaces the earlier one, so only the latest is delivered.
                synchronized (((PendingLiveData)this.target).lock) {
                    pending = ((PendingLiveData)this.target).pending;
                    ((PendingLiveData)this.target).pending = PendingLiveData.NOT_SET;
                }
                ((PendingLiveData)this.target).setValue(pending);
                return;
            }
            case 8: {
                MinuteTicker ticker = (MinuteTicker)this.target;
                ticker.callback.onTick();
                // Reschedules for the next whole minute of the wall clock: at 45,000 ms past a
                // minute the delay is 60,000 - 45,000 = 15,000 ms, and floorMod keeps the
                // remainder non-negative.
                ticker.handler.postDelayed(this, 60000L - Math.floorMod(System.currentTimeMillis(), 60000L));
                return;
            }
            case 7: {
                ((FragmentManager)this.target).executePendingTransactions();
                return;
            }
            case 6: {
                HostedFragment fragment = (HostedFragment)this.target;
                if (fragment.pendingView == null) return;
                fragment.performStart();
                return;
            }
            case 5: {
                PopupListView listView = (PopupListView)this.target;
                // Clearing the stored reference first means the list no longer holds this job when
                // drawableStateChanged runs.
                listView.pendingRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 4: {
                DismissibleDialog dialogFragment = (DismissibleDialog)this.target;
                dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
                return;
            }
            case 3: {
                // Back presses that arrive after state saving, or after the fragment host is gone,
                // are dropped by matching those exact exception messages; any other exception is
                // rethrown.
                try {
                    ((ComponentActivity)this.target).getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) return;
                    throw e;
                }
                catch (NullPointerException e) {
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) return;
                    throw e;
                }
            }
            case 2: {
                BottomSheetBehavior behavior = (BottomSheetBehavior)((ProfileCoordinator)this.target).state;
                // w was a private int of the behaviour; its public int accessor with the values 2 and 0
                // is the save-flags pair (SAVE_FIT_TO_CONTENTS, SAVE_NONE). Only resets w when it equals 2.
                int w = behavior.getSaveFlags();
                if (w != 2) return;
                if (w == 0) return;
                behavior.setSaveFlags(0);
                return;
            }
            case 1: {
                FlingController controller = (FlingController)this.target;
                PopupListView listView = controller.listView;
                RampScroller scroller = controller.scroller;
                if (!controller.running) return;
                // The first frame starts the scroller's clock: start and last time are set to now,
                // an endTime of -1 means no end is set, and fraction starts at 0.5.
                if (controller.firstFrame) {
                    controller.firstFrame = false;
                    long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scroller.endTime = -1L;
                    scroller.lastTime = now;
                    scroller.fraction = 0.5f;
                }
                // Scrolling stops once an end time is set and its timeout has also passed, or as
                // soon as the controller is no longer active.
                if (scroller.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.endTime + scroller.timeoutMillis || !controller.isActive()) {
                    controller.running = false;
                    return;
                }
                // A single ACTION_CANCEL (action 3) at 0,0 is sent to the list so it drops its own
                // touch handling, and the event is recycled after use.
                if (controller.cancelTouch) {
                    controller.cancelTouch = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    listView.onTouchEvent(event);
                    event.recycle();
                }
                if (scroller.lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long now = AnimationUtils.currentAnimationTimeMillis();
                float value = scroller.interpolate(now);
                long elapsed = now - scroller.lastTime;
                scroller.lastTime = now;
                // The factor 4v - 4v² is 0 at v 0 and v 1 and peaks at 1 when v is 0.5; a 16 ms
                // frame at v 0.5 scrolls 16 times scaleFactor pixels, truncated to an int.
                int delta = (int)(elapsed * (value * 4.0f + -4.0f * value * value) * scroller.scaleFactor);
                controller.list.scrollListBy(delta);
                WeakHashMap viewMap = ViewSupport.viewMap;
                // Reposting on the next animation frame repeats this step every frame until one of
                // the stop checks above returns.
                listView.postOnAnimation(this);
                return;
            }
            case 0: {
                ((AuthPresenter)this.target).updateResendTimer();
                return;
            }
            default: {
                // The listener is called while holding the dispatcher's lock, so it runs
                // exclusively against other code that synchronizes on the same lock.
                synchronized (((LockedDispatcher)this.target).lock) {
                    ((DispatchListener)((LockedDispatcher)this.target).listener).onDispatch();
                }
                return;
            }
        }
    }
}
