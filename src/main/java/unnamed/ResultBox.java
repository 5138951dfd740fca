package unnamed;

/** An outcome (a value or a {@link Failure}) boxed as an object. */
public class ResultBox {

    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }

    public static Throwable exceptionOrNull(Object result) {
        return ResultUtils.exceptionOrNull(result);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
