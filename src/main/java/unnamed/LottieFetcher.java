package unnamed;

import android.content.Context;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/** Parses animations (LottieCompositionFactory) into a {@link FetchResult}: a composition or an exception. */
public final class LottieFetcher {

    private LottieFetcher() {
    }

    /** Parses an animation's JSON; a non-null cache key keeps the result in Lottie's cache. */
    public static FetchResult fromJsonStream(InputStream stream, String cacheKey) {
        return toFetchResult(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }

    /** Parses a zipped animation with its images; a non-null cache key keeps it in Lottie's cache. */
    public static FetchResult fromZipStream(Context context, ZipInputStream stream, String cacheKey) {
        return toFetchResult(LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey));
    }

    private static FetchResult toFetchResult(LottieResult<LottieComposition> result) {
        if (result.getException() != null) {
            return new FetchResult(result.getException());
        }
        return new FetchResult((Object) result.getValue());
    }
}
