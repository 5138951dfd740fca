package unnamed.boxed;

import unnamed.ResultBox;
import unnamed.ResultUtils;

/**
 * An outcome boxed as an object (see {@link ResultBox}), for Java callers. It lives outside
 * package unnamed because a class named Result there would hide kotlin.Result from the Kotlin
 * files of that package.
 */
public class Result extends ResultBox {

    public Result(Object value) {
        super(value);
    }

    public static Throwable exceptionOrNull(Object result) {
        return ResultUtils.exceptionOrNull(result);
    }
}
