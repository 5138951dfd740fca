/*
 * Gson-mapped DTO carrying the optional ai_assistant flag, with equality and hashing over that one
 * nullable field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AiAssistantPermissionDto {

    @SerializedName("ai_assistant")
    private final Boolean assistant;

    public AiAssistantPermissionDto() {
        // Mask bit 1 tells the defaults constructor to substitute null, so the no-argument form
        // yields an unset flag.
        this(null, 1, null);
    }

    public AiAssistantPermissionDto(Boolean bool) {
        this.assistant = bool;
    }

    public AiAssistantPermissionDto(Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : bool);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AiAssistantPermissionDto) && CoroutineUtils.areEqual(this.assistant, ((AiAssistantPermissionDto) obj).assistant);
    }

    public final int hashCode() {
        Boolean bool = this.assistant;
        // An absent flag hashes to 0.
        if (bool == null) {
            return 0;
        }
        return bool.hashCode();
    }

    public final String toString() {
        return "GofaAssistantPermissionDto(assistant=" + this.assistant + ")";
    }
}
