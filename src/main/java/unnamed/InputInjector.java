/*
 * Copies each touch event, sets the copy's display id through MotionEvent.setDisplayId, and queues
 * it. On the main thread it then injects the queued events through InputManager.injectInputEvent.
 * Both methods are looked up by reflection once, on first use. If a lookup fails, injection stays
 * off for good and events are dropped. The queue is shared across threads, and every access to it
 * holds its lock.
 */
package unnamed;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.InputEvent;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Forwards touches on a panel's surface into the virtual display behind it. Events are queued and
 * injected on the main thread (ModeRunnable drains the queue); a display that goes away drops its
 * queued events (setDisplay).
 */
public final class InputInjector {
    /**
     * This handler uses the main looper, so injection runs on the main thread whichever thread
     * calls inject.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayDeque<MotionEvent> queue = new ArrayDeque<>();
    public final InputManager inputManager;
    /**
     * This stays null until resolve succeeds, and resolve treats a non-null value as meaning both
     * lookups are done.
     */
    public ReflectiveCall injectCall;
    public ReflectiveCall displayIdCall;
    public boolean unavailable;

    public InputInjector(Context context) {
        this.inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
    }

    /**
     * Queues a copy of the event addressed to the given display.
     */
    public final void inject(MotionEvent event, int displayId) {
        // From here this class owns the copy. Each path either recycles it or queues it, and
        // drainQueue or setDisplay recycles queued events.
        MotionEvent copy = MotionEvent.obtain(event);
        if (!resolve()) {
            copy.recycle();
            return;
        }
        try {
            // The call's stored target is null because the copy itself is the receiver.
            this.displayIdCall.method.invoke(copy, displayId);
        } catch (Throwable e) {
            copy.recycle();
            return;
        }
        synchronized (this.queue) {
            this.queue.add(copy);
        }
        // One runnable is posted per event, but a single drain empties the whole queue, so later
        // runs may find it empty.
        this.handler.post(new ModeRunnable(this, (byte) 0));
    }

    public final void drainQueue() {
        while (true) {
            MotionEvent event;
            synchronized (this.queue) {
                // Events are taken one at a time under the lock and injected outside it, so inject
                // and setDisplay are not blocked during injection.
                event = this.queue.poll();
            }
            if (event == null) {
                return;
            }
            try {
                // Mode 0 is INJECT_INPUT_EVENT_MODE_ASYNC.
                this.injectCall.method.invoke(this.injectCall.target, event, 0);
            } catch (Throwable e) {
                Log.w("InputInjector", "Input injection failed: " + e.getClass().getSimpleName());
            }
            event.recycle();
        }
    }

    /**
     * The display was released: its queued events are dropped.
     */
    public final void setDisplay(int displayId) {
        synchronized (this.queue) {
            Iterator<MotionEvent> it = this.queue.iterator();
            while (it.hasNext()) {
                MotionEvent event = it.next();
                // This compares against the id that inject set, and queued events for other
                // displays keep their order.
                if (event.getDisplayId() == displayId) {
                    it.remove();
                    event.recycle();
                }
            }
        }
    }

    private boolean resolve() {
        if (this.injectCall != null) {
            return true;
        }
        if (this.unavailable || this.inputManager == null) {
            return false;
        }
        try {
            Method inject = InputManager.class.getMethod("injectInputEvent", InputEvent.class, int.class);
            Method setDisplayId = MotionEvent.class.getMethod("setDisplayId", int.class);
            this.displayIdCall = new ReflectiveCall(setDisplayId, null);
            this.injectCall = new ReflectiveCall(inject, this.inputManager);
            return true;
        } catch (Throwable e) {
            this.unavailable = true;
            Log.w("InputInjector", "Input injection is unavailable: " + e.getClass().getSimpleName());
            return false;
        }
    }
}
