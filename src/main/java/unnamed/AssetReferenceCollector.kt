package unnamed

/** Lazily yields the asset ids referenced by the layout's template tree. */
fun GltHomeLayout.assetReferences(): Sequence<String> = sequence { collectAssetReferences(template) }

/**
 * Depth-first: a node's attributes are read in this fixed order, then its children. Missing
 * attributes are skipped.
 */
private suspend fun SequenceScope<String>.collectAssetReferences(node: TemplateNode) {
    listOf("android:src", "android:background", "app:gltBackgroundLight", "app:gltBackgroundDark")
        .mapNotNull { node.attributes[it] }
        .filter { it.startsWith("@glt-asset/") }
        .forEach { yield(it.removePrefix("@glt-asset/")) }
    node.children.forEach { child -> collectAssetReferences(child) }
}
