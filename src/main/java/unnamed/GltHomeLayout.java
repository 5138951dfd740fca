/*
 * Immutable value holding a home layout: style name, component order, template source hash, parsed
 * template and verified asset map. equals compares the five fields in that order and stops at the
 * first difference. hashCode folds the same five fields with multiplier 31, so equal layouts hash
 * equally.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class GltHomeLayout {
    public final String layoutStyle;
    public final List componentOrder;
    public final String templateSourceSha256;
    public final TemplateNode template;
    public final Map verifiedAssets;

    /**
     * No argument is checked. hashCode calls a method on each of the five fields, and equals does
     * so on the first four, so storing null makes those methods throw NullPointerException.
     */
    public GltHomeLayout(String layoutStyle, List componentOrder, String templateSourceSha256, TemplateNode template, Map verifiedAssets) {
        this.layoutStyle = layoutStyle;
        this.componentOrder = componentOrder;
        this.templateSourceSha256 = templateSourceSha256;
        this.template = template;
        this.verifiedAssets = verifiedAssets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof GltHomeLayout) {
            GltHomeLayout that = (GltHomeLayout)other;
            if (!this.layoutStyle.equals(that.layoutStyle)) {
                return false;
            } else if (!this.componentOrder.equals(that.componentOrder)) {
                return false;
            } else if (!this.templateSourceSha256.equals(that.templateSourceSha256)) {
                return false;
            } else if (!this.template.equals(that.template)) {
                return false;
            } else {
                return CoroutineUtils.isEqual(this.verifiedAssets, that.verifiedAssets);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.layoutStyle.hashCode() * 31;
        // componentOrder is added to the running value and multiplied by 31. HashUtils.mixHash,
        // given 31, then folds in templateSourceSha256.
        int withSource = HashUtils.mixHash((this.componentOrder.hashCode() + result) * 31, 31, this.templateSourceSha256);
        int withTemplate = (this.template.hashCode() + withSource) * 31;
        // The asset map's hash is added last, with no further multiply.
        return this.verifiedAssets.hashCode() + withTemplate;
    }

    @Override
    public final String toString() {
        return "GltHomeLayout(layoutStyle=" + this.layoutStyle + ", componentOrder=" + this.componentOrder + ", templateSourceSha256=" + this.templateSourceSha256 + ", template=" + this.template + ", verifiedAssets=" + this.verifiedAssets + ")";
    }
}
