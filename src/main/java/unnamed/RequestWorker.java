/*
 * Tries each RequestSpec in list order through FontsContractCompat and returns the first Typeface
 * it builds. A missing provider package or a non-OK status stops the loop at once with a code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import java.util.List;

/**
 * Fetches a downloadable font. The result holds the Typeface, or a failure code: -1 provider not
 * found, -2 fonts not found, -3 the typeface could not be made.
 */
public final class RequestWorker {
    private RequestWorker() {
    }

    public static FetchResult fetch(String name, Context context, List specs, int style) {
        for (Object spec : specs) {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(context, null, ((RequestSpec) spec).request);
            } catch (PackageManager.NameNotFoundException e) {
                return new FetchResult(-1);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                // Wrong certificates map to -2; any other non-OK status maps to -3.
                return new FetchResult(result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? -2 : -3);
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                // An empty or null font list returns code 1, not a negative code, and ends the
                // loop.
                return new FetchResult(1);
            }
            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
            // Only a null typeface moves on to the next spec; an empty spec list falls straight
            // through to -3.
            if (typeface != null) {
                return new FetchResult(typeface);
            }
        }
        return new FetchResult(-3);
    }
}
