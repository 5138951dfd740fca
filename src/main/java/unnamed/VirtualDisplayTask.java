/*
 * Runnable meant for posting to a handler that does one of three jobs chosen by action, with its
 * two int slots and two object slots meaning different things for each. Action 0 scrolls a
 * HorizontalScrollView so that a row child's right edge plus an offset becomes visible. Action 1
 * checks whether a launched app still has a task on a panel's virtual display, reposts itself
 * every three seconds while it does, and relaunches it at most twice once it has left. Action 2
 * moves a stack of the app's tasks onto a display through the hidden ActivityTaskManager service.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;


import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import unnamed.boxed.Result;

public final class VirtualDisplayTask implements Runnable {

    // 0: scroll a row child into view, 1: check that an app still runs on the virtual display,
    // 2: move an app task onto a display
    public final byte action;
    /**
     * Child index for action 0, the panel generation captured at posting for action 1, and the
     * target display id for action 2.
     */
    public final int first;
    /**
     * A RowContainer for action 0 and a VirtualDisplayPanel for the other two actions.
     */
    public final Object owner;
    /**
     * Extra pixels past the child's right edge for action 0, the watched display id for action 1,
     * and the request code for action 2.
     */
    public final int second;
    /**
     * HorizontalScrollView for action 0, LaunchableApp for action 1, and for action 2 a task id
     * that may be null.
     */
    public final Object argument;

    /**
     * The generation and display id are captured here, so a run that later finds the panel
     * restarted or its display recreated does nothing and posts no further checks.
     */
    public VirtualDisplayTask(int generation, VirtualDisplayPanel panel, int displayId, LaunchableApp app) {
        this.action = 1;
        this.first = generation;
        this.owner = panel;
        this.second = displayId;
        this.argument = app;
    }

    public VirtualDisplayTask(RowContainer rowContainer, int childIndex, int offset, HorizontalScrollView scrollView) {
        this.action = 0;
        this.owner = rowContainer;
        this.first = childIndex;
        this.second = offset;
        this.argument = scrollView;
    }

    /**
     * A null taskId still allows the stack move but skips bringing a task to the front.
     */
    public VirtualDisplayTask(VirtualDisplayPanel panel, int displayId, Integer taskId, int requestCode) {
        this.action = 2;
        this.owner = panel;
        this.first = displayId;
        this.argument = taskId;
        this.second = requestCode;
    }

    @Override
    public final void run() {
        int scrollX;
        int first = this.first;
        int second = this.second;
        Object argument = this.argument;
        Object matchedTask = null;
        boolean found = false;
        Object owner = this.owner;
        switch (this.action) {
            case 0:
                ViewGroup rowContainer = (RowContainer) owner;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) argument;
                View childAt = rowContainer.getChildAt(first);
                // scrollTo is absolute, so scrollX is how far the row must be shifted for the
                // child's right edge plus offset to reach the view's right edge; for example a
                // right edge of 900, an offset of 40 and a width of 600 give 340. A result of 0 or
                // less means the child already fits, and no scroll happens.
                if (childAt != null && (scrollX = (childAt.getRight() + second) - horizontalScrollView.getWidth()) > 0) {
                    horizontalScrollView.scrollTo(scrollX, 0);
                }
                break;
            case 1:
                VirtualDisplayPanel virtualDisplayPanel = (VirtualDisplayPanel) owner;
                LaunchableApp launchableApp = (LaunchableApp) argument;
                // A newer generation or a detached surface ends the chain of checks, because the
                // repost below is never reached.
                if (first == virtualDisplayPanel.generation && virtualDisplayPanel.surfaceAttached) {
                    VirtualDisplay virtualDisplay = virtualDisplayPanel.virtualDisplay;
                    Display display = virtualDisplay != null ? virtualDisplay.getDisplay() : null;
                    // The display must still be the one with the captured id; a recreated virtual
                    // display with another id also ends the chain.
                    if (display != null && display.getDisplayId() == second) {
                        LaunchableApp currentApp = virtualDisplayPanel.target;
                        String currentPackage = currentApp != null ? currentApp.packageName : null;
                        String packageName = launchableApp.packageName;
                        String label = launchableApp.label;
                        // Watching continues only while the panel still targets the same package
                        // as the app this check was posted for.
                        if (CoroutineUtils.areEqual(currentPackage, packageName)) {
                            String targetPackage = launchableApp.packageName;
                            Object taskCheck;
                            try {
                                List<ActivityManager.RunningTaskInfo> runningTasksCached = virtualDisplayPanel.getRunningTasksCached();
                                // A null task list leaves taskCheck null, which is handled below
                                // as an unknown result.
                                if (runningTasksCached != null) {
                                    // Stays false when no task's display id could be read; the result is then unknown
                                    boolean anyDisplayRead = false;
                                    if (!(runningTasksCached instanceof Collection) || !runningTasksCached.isEmpty()) {
                                        Iterator<ActivityManager.RunningTaskInfo> it = runningTasksCached.iterator();
                                        while (it.hasNext()) {
                                            ActivityManager.RunningTaskInfo next = it.next();
                                            Object displayIdResult;
                                            try {
                                                // displayId is read by reflection for each task; if
                                                // that throws, only that task is skipped, and the
                                                // loop goes on.
                                                displayIdResult = Integer.valueOf(next.getClass().getField("displayId").getInt(next));
                                            } catch (Throwable th) {
                                                displayIdResult = new Failure(th);
                                            }
                                            Integer taskDisplayId = (Integer) (displayIdResult instanceof Failure ? null : displayIdResult);
                                            if (taskDisplayId != null) {
                                                anyDisplayRead = true;
                                                // A task on the watched display counts as the app
                                                // when either its top or its base activity belongs
                                                // to the package.
                                                if (taskDisplayId.intValue() == second) {
                                                    ComponentName topActivity = next.topActivity;
                                                    if (CoroutineUtils.areEqual(topActivity != null ? topActivity.getPackageName() : null, targetPackage)) {
                                                        found = true;
                                                        break;
                                                    }
                                                    ComponentName baseActivity = next.baseActivity;
                                                    if (CoroutineUtils.areEqual(baseActivity != null ? baseActivity.getPackageName() : null, targetPackage)) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Three outcomes: TRUE when a matching task was found, FALSE
                                    // when at least one display id was read and no task matched,
                                    // and null otherwise.
                                    taskCheck = anyDisplayRead ? Boolean.valueOf(found) : null;
                                } else {
                                    taskCheck = null;
                                }
                            } catch (Throwable th2) {
                                // Any throw while listing the tasks is kept as a Failure, so that
                                // it can be logged and then handled as an unknown result.
                                taskCheck = new Failure(th2);
                            }
                            Throwable error = Result.exceptionOrNull(taskCheck);
                            if (error != null) {
                                Log.w("VirtualDisplayPanel", virtualDisplayPanel.panelName.concat(": Không đọc được danh sách task"), error);
                            }
                            // After logging, a failure turns into null and so takes the unknown
                            // branch below.
                            if (taskCheck instanceof Failure) {
                                taskCheck = null;
                            }
                            Boolean bool = (Boolean) taskCheck;
                            if (CoroutineUtils.areEqual(bool, Boolean.TRUE)) {
                                // attempt counts checks that found the app, capped at 3; each
                                // check at the cap resets retries. For example, attempt 2 becomes
                                // 3 and retries goes to 0, so an app that stayed up that long can
                                // be relaunched twice again.
                                int attempt = virtualDisplayPanel.attempt;
                                if (attempt < 3) {
                                    attempt++;
                                    virtualDisplayPanel.attempt = attempt;
                                }
                                if (attempt >= 3) {
                                    virtualDisplayPanel.retries = 0;
                                }
                                // Reposts the same check three seconds later with the unchanged
                                // generation and display id, which keeps the stale-run checks
                                // above valid.
                                virtualDisplayPanel.mainHandler.postDelayed(new VirtualDisplayTask(first, virtualDisplayPanel, second, launchableApp), 3000L);
                            } else if (bool == null) {
                                // Nothing is reposted on an unknown result, so watching stops
                                // here.
                                virtualDisplayPanel.logInfo("Không thể kiểm tra task của " + label + "; bỏ qua tự khôi phục");
                            } else if (bool.equals(Boolean.FALSE)) {
                                // The app left the display, so the launched flag and attempt are
                                // cleared. retries allows two relaunches: 0 leads to attempt 1/2,
                                // 1 leads to 2/2, and 2 only logs an error and ends watching.
                                virtualDisplayPanel.launched = false;
                                virtualDisplayPanel.attempt = 0;
                                int retries = virtualDisplayPanel.retries;
                                if (retries >= 2) {
                                    virtualDisplayPanel.logError(label + " không còn trên display " + second + " sau khi đã thử khôi phục");
                                } else {
                                    int nextRetry = retries + 1;
                                    virtualDisplayPanel.retries = nextRetry;
                                    virtualDisplayPanel.logInfo(label + " đã thoát khỏi display " + second + " · khôi phục lần " + nextRetry + "/2");
                                    virtualDisplayPanel.launchOnVirtualDisplay(launchableApp, true);
                                }
                            } else {
                                Logger2.failUnreachable();
                            }
                        }
                    }
                }
                break;
            default:
                VirtualDisplayPanel requestPanel = (VirtualDisplayPanel) owner;
                Context context = requestPanel.activity;
                Integer taskId = (Integer) argument;
                // Only the run whose request code still equals targetRequestCode acts. After a
                // successful move the code is advanced, so any other run carrying the same code
                // stops here.
                if (second == requestPanel.targetRequestCode) {
                    try {
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(ActivityManager.class);
                        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
                        // The candidate list holds only tasks for which isYoutubeTask holds; a
                        // limit of 100 bounds how many running tasks are inspected.
                        ArrayList arrayList = new ArrayList();
                        for (Object task : runningTasks) {
                            if (VirtualDisplayPanel.isYoutubeTask((ActivityManager.RunningTaskInfo) task)) {
                                arrayList.add(task);
                            }
                        }
                        // First app task that is not on the requested display yet
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            Object candidate = it2.next();
                            ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) candidate;
                            if (!VirtualDisplayPanel.isAppTask(runningTaskInfo)) {
                                continue;
                            }
                            Integer taskDisplayId = VirtualDisplayPanel.getTaskDisplayId(runningTaskInfo);
                            // A task whose display id cannot be read also counts as not yet on the
                            // target display.
                            if (taskDisplayId == null || taskDisplayId.intValue() != first) {
                                matchedTask = candidate;
                                break;
                            }
                        }
                        ActivityManager.RunningTaskInfo taskToMove = (ActivityManager.RunningTaskInfo) matchedTask;
                        if (taskToMove != null) {
                            // Without a readable stack id the candidate cannot be moved, and the
                            // run ends without logging.
                            Integer stackId = VirtualDisplayPanel.getTaskStackId(taskToMove);
                            if (stackId != null) {
                                int stackIdValue = stackId;
                                // Gathers every listed task in the candidate's stack, so that the
                                // check below covers the whole stack that would be moved.
                                ArrayList stackTasks = new ArrayList();
                                for (ActivityManager.RunningTaskInfo task : runningTasks) {
                                    Integer taskStackId = VirtualDisplayPanel.getTaskStackId(task);
                                    if (taskStackId == null || taskStackId.intValue() != stackIdValue) {
                                        continue;
                                    }
                                    stackTasks.add(task);
                                }
                                if (!stackTasks.isEmpty()) {
                                    // Only move the stack when every task in it belongs to the app
                                    for (Object stackTask : stackTasks) {
                                        if (!VirtualDisplayPanel.isYoutubeTask((ActivityManager.RunningTaskInfo) stackTask)) {
                                            return;
                                        }
                                    }
                                    // getService is hidden, so it is reached by reflection and
                                    // made accessible; any lookup or invoke failure goes to the
                                    // catch below and is logged.
                                    Method declaredMethod = Class.forName("android.app.ActivityTaskManager").getDeclaredMethod("getService", new Class[0]);
                                    declaredMethod.setAccessible(true);
                                    Object invoke = declaredMethod.invoke(null, new Object[0]);
                                    if (invoke == null) {
                                        throw new IllegalStateException("ActivityTaskManager service is unavailable");
                                    }
                                    // Moves the whole stack to the display held in first;
                                    // moveStackToDisplay takes the stack id and the display id as
                                    // ints.
                                    invoke.getClass().getMethod("moveStackToDisplay", new Class[]{Integer.TYPE, Integer.TYPE}).invoke(invoke, new Object[]{stackId, Integer.valueOf(first)});
                                    // Brings the given task to the front without recording it as a
                                    // user action.
                                    if (taskId != null) {
                                        ((ActivityManager) context.getSystemService(ActivityManager.class)).moveTaskToFront(taskId.intValue(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                                    }
                                    // Advancing targetRequestCode marks this request as done and
                                    // makes any other run with the same code do nothing.
                                    if (second == requestPanel.targetRequestCode) {
                                        requestPanel.targetRequestCode++;
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                        // No app task is off the target display. If there are no candidate tasks
                        // at all, nothing can be moved and nothing is marked done.
                        if (arrayList.isEmpty()) {
                            return;
                        }
                        // An app task already on the target display means the move has already
                        // happened, so only the bring-to-front and request-code steps run.
                        Iterator it3 = arrayList.iterator();
                        while (it3.hasNext()) {
                            ActivityManager.RunningTaskInfo runningTaskInfo3 = (ActivityManager.RunningTaskInfo) it3.next();
                            if (VirtualDisplayPanel.isAppTask(runningTaskInfo3)) {
                                Integer taskDisplayId = VirtualDisplayPanel.getTaskDisplayId(runningTaskInfo3);
                                if (taskDisplayId == null || taskDisplayId.intValue() != first) {
                                    continue;
                                }
                                if (taskId != null) {
                                    ((ActivityManager) context.getSystemService(ActivityManager.class)).moveTaskToFront(taskId.intValue(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                                }
                                if (second == requestPanel.targetRequestCode) {
                                    requestPanel.targetRequestCode++;
                                }
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th3) {
                        // Any throw from the service lookup, reflection or task calls ends up
                        // here; it is only logged, and targetRequestCode is left unchanged.
                        Log.w("VirtualDisplayPanel", requestPanel.panelName.concat(": Could not move the task to display " + first), th3);
                    }
                }
                break;
        }
    }
}
