package unnamed

/** The renderer's name for a parsed template node (AppBridge.inflate). */
typealias GltNode = TemplateNode
