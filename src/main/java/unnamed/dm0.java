package unnamed;

/**
 * The state of a cancellable continuation that has not completed yet (kotlinx's NotCompleted);
 * {@link vg#u()} answers {@link #ACTIVE} while that is so.
 */
public interface dm0 {

    dm0 ACTIVE = new dm0() {
        @Override
        public String toString() {
            return "Active";
        }
    };
}
