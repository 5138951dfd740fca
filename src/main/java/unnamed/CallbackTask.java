/*
 * Runs one listener call against a connected API client and reports the outcome to a
 * TaskCompleter. Mode 0 registers a ListenerRegistration, and mode 1 unregisters the registration
 * stored under a ListenerId. run drives runWithClient and turns failures into completer failures.
 * Registration adds the entry to connection.listeners and unregistration removes it, so an
 * unregister finds an entry only after the matching register has run; with no stored entry, the
 * task completes with false.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class CallbackTask extends ClientTask {
    /**
     * 0 registers and 1 unregisters; the mode decides how target is cast.
     */
    public byte mode;
    public Object target;
    public final TaskCompleter completer;

    /**
     * Each public constructor sets mode and target after the shared one, passing 3 to ClientTask
     * for register and 4 for unregister.
     */
    public CallbackTask(ListenerRegistration registration, TaskCompleter taskCompletionSource) {
        this(3, taskCompletionSource);
        this.mode = 0;
        this.target = registration;
    }

    public CallbackTask(ListenerId key, TaskCompleter taskCompletionSource) {
        this(4, taskCompletionSource);
        this.mode = 1;
        this.target = key;
    }

    public CallbackTask(int i, TaskCompleter taskCompletionSource) {
        super(i);
        this.completer = taskCompletionSource;
    }

    private final void notifyRegistered(TypedHolder holder, boolean flag) {
    }

    private final void notifyUnregistered(TypedHolder holder, boolean flag) {
    }

    @Override
    public final void reportStatus(Status status) {
        ApiStatusException apiStatusException = new ApiStatusException(status);
        this.completer.fail(apiStatusException);
    }

    @Override
    public final void reportException(Exception exc) {
        this.completer.fail(exc);
    }

    @Override
    public final void run(ClientConnection connection) throws DeadObjectException {
        // A dead binder is reported as a failed status and also rethrown to the caller. Other
        // remote errors are only reported, and runtime errors fail the completer directly.
        try {
            runWithClient(connection);
        } catch (DeadObjectException e) {
            reportStatus(StatusConverter.fromRemoteException(e));
            throw e;
        } catch (RemoteException e2) {
            reportStatus(StatusConverter.fromRemoteException(e2));
        } catch (RuntimeException e3) {
            this.completer.fail(e3);
        }
    }

    @Override
    public final void trackResult(TypedHolder holder, boolean flag) {
        // Nothing to track for listener calls
    }

    @Override
    public final boolean shouldResolveMissingFeatures(ClientConnection connection) {
        // Register always answers true; unregister answers true only while the key is still in
        // connection.listeners.
        byte mode = this.mode;
        boolean containsKey = true;
        switch (mode) {
            case 0:
                break;
            default:
                containsKey = connection.listeners.get((ListenerId) this.target) != null;
                break;
        }
        return containsKey;
    }

    @Override
    public final FeatureDescriptor[] getRequiredFeatures(ClientConnection connection) {
        byte mode = this.mode;
        // Both modes return null.
        switch (mode) {
            case 0:
                break;
            default: {
                ListenerRegistration registration = (ListenerRegistration) connection.listeners.get((ListenerId) this.target);
                break;
            }
        }
        return null;
    }

    public final void runWithClient(ClientConnection connection) throws RemoteException {
        byte mode = this.mode;
        switch (mode) {
            case 0: {
                // 这个是注册
                TypedHolder holder = ((ListenerRegistration) this.target).registration;
                ApiClient binder = connection.client;
                TaskCompleter taskCompletionSource = this.completer;
                ((RegistrationCalls) holder.second).registerCall.accept(binder, taskCompletionSource);
                // The registration is stored only when its slot has a key, so a later unregister
                // can never find a keyless registration.
                ListenerId key = (ListenerId) ((ListenerSlot) ((ListenerRegistration) this.target).registration.first).key;
                if (key != null) {
                    connection.listeners.put(key, ((ListenerRegistration) this.target));
                }
                break;
            }
            default: {
                // 这个是取消
                ListenerRegistration registration = (ListenerRegistration) connection.listeners.remove((ListenerId) this.target);
                if (registration != null) {
                    ApiClient binder = connection.client;
                    TaskCompleter taskCompletionSource = this.completer;
                    ((RegistrationCalls) registration.unregistration.first).unregisterCall.accept(binder, taskCompletionSource);
                    ListenerSlot slot = (ListenerSlot) registration.registration.first;
                    // Clearing the slot's listener and key detaches it after the unregister call
                    // has been issued.
                    slot.listener = null;
                    slot.key = null;
                } else {
                    TaskCompleter taskCompletionSource = this.completer;
                    Boolean bool = Boolean.FALSE;
                    PendingTask task = taskCompletionSource.task;
                    Object obj = task.lock;
                    synchronized (obj) {
                        // An already finished task is left as it is. Otherwise the result is set
                        // under the task's lock, and listeners are flushed after the lock is
                        // released.
                        if (task.complete) {
                            return;
                        }
                        task.complete = true;
                        task.result = bool;
                    }
                    task.listeners.flush(task);
                }
            }
        }
    }
}
