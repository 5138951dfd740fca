/*
 * Thread with two behaviours chosen by constructor. The name-only form runs a worker loop that
 * polls ThreadPool's queue under queueLock and executes each task after releasing the lock,
 * stopping when it polls the ThreadPool.idle marker. The Runnable form drops to background
 * priority (10) and then runs the Runnable.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class TaskThread extends Thread {
    public final byte mode;

    public TaskThread(String str) {
        super(str);
        this.mode = 0;
    }

    public TaskThread(Runnable runnable, String str) {
        super(runnable, str);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                while (true) {
                    try {
                        ReentrantLock reentrantLock = ThreadPool.queueLock;
                        reentrantLock.lock();
                        ThreadPool task = null;
                        try {
                            task = BaseItem.poll();
                            if (task == ThreadPool.idle) {
                                ThreadPool.idle = null;
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (task != null) {
                            task.execute();
                        }
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
            }
            default: {
                android.os.Process.setThreadPriority(10);
                super.run();
            }
        }
    }
}
