package unnamed;

import java.util.Iterator;

/**
 * Source of the asset names a home layout's template references (AssetReferenceCollector), read
 * through the AssetReferenceIterator iterator it is attached to (scope).
 */
public final class TemplateAssetReferences {
    public final GltHomeLayout layout;
    public AssetReferenceIterator scope;

    public TemplateAssetReferences(GltHomeLayout layout, AssetReferenceIterator scope) {
        this.layout = layout;
        this.scope = scope;
    }

    public final Iterator<String> open() {
        return AssetReferenceCollectorKt.assetReferences(this.layout).iterator();
    }
}
