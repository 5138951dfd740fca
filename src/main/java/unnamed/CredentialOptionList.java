package unnamed;

import androidx.credentials.CredentialOption;

import java.util.Collection;
import java.util.List;

public final class CredentialOptionList {
    public final List credentialOptions;

    public CredentialOptionList(List list) {
        this.credentialOptions = list;
        // An empty list is rejected. throw null ensures the constructor never returns normally
        // here.
        if (list.isEmpty()) {
            Logger2.failRequirement("credentialOptions should not be empty");
            throw null;
        }
        // Elements are cast-checked to w00 only when more than one is given. A wrong element type
        // fails with ClassCastException.
        if (list.size() > 1) {
            Iterable iterable = list;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (CredentialOption option : (Iterable<CredentialOption>) iterable) {
                    // each element is only checked to be a w00
                }
            }
            for (CredentialOption option : (List<CredentialOption>) this.credentialOptions) {
                // each element is only checked to be a w00
            }
        }
    }
}
