/*
 * Value object for a dashboard theme's text that holds string resource ids next to optional
 * runtime strings. getName, and the getTitle and resolve aliases that call it, prefer dynamicName
 * and fall back to looking up nameResource in the given Context. The constructor also fills four
 * alias fields from the same arguments, while equals, hashCode and toString consider only the
 * eight constructor values.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DashboardThemeCopy {

    /**
     * Resource ids for Context.getString; nameResource is read only when dynamicName is null.
     */
    public final int nameResource;
    public final int summaryResource;
    public final int descriptionResource;
    public final List featureResources;
    /**
     * Runtime overrides that may each be null; equals and hashCode treat null as a value of its
     * own.
     */
    public final String dynamicName;
    public final String dynamicSummary;
    public final String dynamicDescription;
    public final List dynamicFeatures;
    /** The same values under the names the detail dialog reads. */
    public final String description;
    public final int descriptionRes;
    public final List features;
    public final List featureRes;

    public DashboardThemeCopy(int nameResource, int summaryResource, int descriptionResource, List featureResources, String dynamicName, String dynamicSummary, String dynamicDescription, List dynamicFeatures) {

        // Throws NullPointerException if featureResources is null, which lets hashCode call
        // featureResources.hashCode without a null check.
        featureResources.getClass();

        this.nameResource = nameResource;
        this.summaryResource = summaryResource;
        this.descriptionResource = descriptionResource;
        this.featureResources = featureResources;
        this.dynamicName = dynamicName;
        this.dynamicSummary = dynamicSummary;
        this.dynamicDescription = dynamicDescription;
        this.dynamicFeatures = dynamicFeatures;
        // description and features hold the dynamic values, and descriptionRes and featureRes hold
        // the resource values, as the same references; all are final, so they cannot drift from
        // the fields above.
        this.description = dynamicDescription;
        this.descriptionRes = descriptionResource;
        this.features = dynamicFeatures;
        this.featureRes = featureResources;
    }

    /** The theme's title: the same text as getName. */
    public String getTitle(Context context) {
        return getName(context);
    }

    /** The theme's display name: the same text as getName. */
    public String resolve(Context context) {
        return getName(context);
    }

    /**
     * Returns dynamicName whenever it is set, without touching the Context; otherwise it resolves
     * nameResource. For example, dynamicName "Night" yields "Night", while a null dynamicName
     * yields whatever string nameResource names.
     */
    public String getName(Context context) {

        String name = this.dynamicName;
        if(name == null) {
            name = context.getString(this.nameResource);
            // Throws NullPointerException if the lookup returns null, so the method never returns
            // null.
            name.getClass();
        }
        return name;
    }

    /**
     * Compares the eight constructor fields in order and skips the alias fields, which only copy
     * them.
     */
    public boolean equals(Object other) {

        if(this == other) {
            return true;
        }
        if(!(other instanceof DashboardThemeCopy)) {
            return false;
        }

        DashboardThemeCopy that = (DashboardThemeCopy)other;

        if(this.nameResource != that.nameResource) {
            return false;
        }
        if(this.summaryResource != that.summaryResource) {
            return false;
        }
        if(this.descriptionResource != that.descriptionResource) {
            return false;
        }
        // The object fields go through CoroutineUtils.areEqual, while the int ids are compared
        // directly.
        if(!CoroutineUtils.areEqual(this.featureResources, that.featureResources)) {
            return false;
        }
        if(!CoroutineUtils.areEqual(this.dynamicName, that.dynamicName)) {
            return false;
        }
        if(!CoroutineUtils.areEqual(this.dynamicSummary, that.dynamicSummary)) {
            return false;
        }
        if(!CoroutineUtils.areEqual(this.dynamicDescription, that.dynamicDescription)) {
            return false;
        }
        return CoroutineUtils.areEqual(this.dynamicFeatures, that.dynamicFeatures);
    }

    public int hashCode() {

        // Folds the fields in constructor order with a multiplier of 31, the three resource ids
        // going through CommonHelpers.hashInt; every field that equals compares is included, so
        // equal objects hash equally.
        int result = Integer.hashCode(this.nameResource);
        result = CommonHelpers.hashInt(this.descriptionResource, CommonHelpers.hashInt(this.summaryResource, result * 31, 31), 31) + this.featureResources.hashCode();
        result *= 31;

        // A null override adds 0 before the next multiply by 31.
        result = result + (this.dynamicName == null ? 0 : this.dynamicName.hashCode());
        result *= 31;

        result = result + (this.dynamicSummary == null ? 0 : this.dynamicSummary.hashCode());
        result *= 31;

        result = result + (this.dynamicDescription == null ? 0 : this.dynamicDescription.hashCode());
        result *= 31;

        return result + (this.dynamicFeatures == null ? 0 : this.dynamicFeatures.hashCode());
    }

    public String toString() {
        // The text starts with the class name and then lists the eight constructor fields, but not
        // the alias fields.
        StringBuilder builder = CommonHelpers.newBuilder(this.nameResource, this.summaryResource, "DashboardThemeCopy(nameResource=", ", summaryResource=", ", descriptionResource=");
        builder.append(this.descriptionResource);
        builder.append(", featureResources=");
        builder.append(this.featureResources);
        builder.append(", dynamicName=");
        CommonHelpers.appendFields(builder, this.dynamicName, ", dynamicSummary=", this.dynamicSummary, ", dynamicDescription=");
        return builder.append(this.dynamicDescription).append(", dynamicFeatures=").append(this.dynamicFeatures).append(")").toString();
    }
}
