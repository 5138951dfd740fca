/*
 * Immutable snapshot of a media item's display state: title, credits, source package, app icon
 * state, artwork as bitmap and URI, playback flag and rotation angle. copy derives a new snapshot
 * from an old one, while equals, hashCode and toString cover all eight fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class RetainedState {

    public final CharSequence title;
    public final String credits;
    public final String packageName;
    public final Drawable.ConstantState appIconState;
    public final Bitmap artwork;
    public final Uri artworkUri;
    public final boolean isPlaying;
    public final float rotationDegrees;

    public RetainedState(CharSequence title, String credits, String packageName, Drawable.ConstantState appIconState, Bitmap artwork, Uri artworkUri, boolean isPlaying, float rotationDegrees) {
        this.title = title;
        this.credits = credits;
        this.packageName = packageName;
        this.appIconState = appIconState;
        this.artwork = artwork;
        this.artworkUri = artworkUri;
        this.isPlaying = isPlaying;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Bits of i choose whether artwork and artworkUri come from r or from the arguments: the 16
     * bit keeps r's artwork and the 32 bit keeps r's URI. rotationDegrees always comes from the
     * argument and every other field from r. For example, i = 48 keeps both images and changes
     * only the rotation, while i = 0 takes both from the arguments, nulls included.
     */
    public static RetainedState copy(RetainedState r, Bitmap artwork, Uri artworkUri, float rotationDegrees, int i) {

        CharSequence title = r.title;
        String credits = r.credits;
        String packageName = r.packageName;
        Drawable.ConstantState appIconState = r.appIconState;

        if((i & 16) != 0) {
            artwork = r.artwork;
        }

        if((i & 32) != 0) {
            artworkUri = r.artworkUri;
        }

        boolean isPlaying = r.isPlaying;

        r.getClass();

        return new RetainedState(title, credits, packageName, appIconState, artwork, artworkUri, isPlaying, rotationDegrees);
    }

    public boolean equals(Object obj) {

        if(this == obj) {
            return true;
        }

        if(!(obj instanceof RetainedState)) {
            return false;
        }

        RetainedState to = (RetainedState)obj;

        if(!CoroutineUtils.areEqual(this.title, to.title)) {
            return false;
        }

        // credits is compared with its own equals, not with the helper used for the other object
        // fields.
        if(!this.credits.equals(to.credits)) {
            return false;
        }

        if(!CoroutineUtils.areEqual(this.packageName, to.packageName)) {
            return false;
        }

        if(!CoroutineUtils.areEqual(this.appIconState, to.appIconState)) {
            return false;
        }

        if(!CoroutineUtils.areEqual(this.artwork, to.artwork)) {
            return false;
        }

        if(!CoroutineUtils.areEqual(this.artworkUri, to.artworkUri)) {
            return false;
        }

        if(this.isPlaying != to.isPlaying) {
            return false;
        }

        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.rotationDegrees, to.rotationDegrees) == 0;
    }

    public int hashCode() {

        // Accumulates with a multiplier of 31 in field order; null fields add 0 and credits is
        // folded in through CommonHelpers.hashString. Every field that equals compares is
        // included, so equal snapshots hash equally.
        int result = this.title == null ? 0 : this.title.hashCode();

        result = CommonHelpers.hashString(result * 31, 31, this.credits);

        result = result + (this.packageName == null ? 0 : this.packageName.hashCode());
        result *= 31;

        result = result + (this.appIconState == null ? 0 : this.appIconState.hashCode());
        result *= 31;

        result = result + (this.artwork == null ? 0 : this.artwork.hashCode());
        result *= 31;

        result = result + (this.artworkUri == null ? 0 : this.artworkUri.hashCode());
        result *= 31;

        result = (Boolean.hashCode(this.isPlaying) + result) * 31;
        return Float.hashCode(this.rotationDegrees) + result;
    }

    public String toString() {
        return "RetainedState(title=" + this.title + ", credits=" + this.credits + ", packageName=" + this.packageName + ", appIconState=" + this.appIconState + ", artwork=" + this.artwork + ", artworkUri=" + this.artworkUri + ", isPlaying=" + this.isPlaying + ", rotationDegrees=" + this.rotationDegrees + ")";
    }
}
