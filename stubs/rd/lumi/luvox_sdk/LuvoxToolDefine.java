// Stands in for the Luvox SDK's rd.lumi.luvox_sdk.LuvoxToolDefine, which is missing from the SDK files here: a
// tool the assistant may call (name, description for the model, JSON schema of its arguments), handed by
// LuvoxSimpleClient to its native side.
package rd.lumi.luvox_sdk;

public final class LuvoxToolDefine {
    public final String name;
    public final String description;
    public final String parametersJsonSchema;

    public LuvoxToolDefine(String name, String description, String parametersJsonSchema) {
        this.name = name;
        this.description = description;
        this.parametersJsonSchema = parametersJsonSchema;
    }
}
