package unnamed;

import com.aldenia.AldeniaApplication;

/**
 * An application-level job chosen by kind (SerialSensorSessionCoroutine kind 3 runs kind 2 and
 * swallows any failure). No file in this build starts it and what kind 2 does cannot be worked
 * out from the code, so execute refuses instead of inventing work.
 */
public final class ApplicationJob {
    public final AldeniaApplication application;
    public final byte kind;

    public ApplicationJob(AldeniaApplication application, byte kind) {
        this.application = application;
        this.kind = kind;
    }

    public void execute() {
        switch (kind) {
            default:
                throw new UnsupportedOperationException("application job " + kind + " is not known in this build");
        }
    }
}
