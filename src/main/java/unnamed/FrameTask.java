/*
 * Choreographer frame callback whose behaviour depends on which constructor built it. Built from a
 * Runnable, it runs that Runnable when the frame arrives. Built from a Context, it posts a
 * LocaleInitTask to the main looper after a random delay of 5000 to 5999 ms. On API 28 and later
 * it uses an asynchronous Handler for that post.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/**
 * kind selects the behaviour: 0 runs a Runnable, 1 schedules work from a Context.
 */
public final class FrameTask implements Choreographer.FrameCallback {
    public final byte kind;
    public final Object payload;

    public FrameTask(Runnable payload) {
        kind = 0;
        this.payload = payload;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        byte kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ((Runnable) payload).run();
                return;
            default:
                {
                    Context context = (Context) payload;
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay below
                    // falls between 5000 and 5999 ms.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new LocaleInitTask(context, (byte) 2), nextInt + 5000);
                    return;
                }
        }
    }

    public FrameTask(ProfileInstallerInitializer initializer, Context payload) {
        kind = 1;
        this.payload = payload;
    }
}
