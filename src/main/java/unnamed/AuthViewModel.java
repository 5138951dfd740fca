package unnamed;

/**
 * The sign-in state that survives recreation of Settings (a ViewModel): see AuthStateHolder.
 */
public class AuthViewModel extends AuthStateHolder {
    public AuthViewModel() {
    }
}
