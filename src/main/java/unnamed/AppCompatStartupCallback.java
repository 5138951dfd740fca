/*
 * On startup, opens a transaction from the host, consumes the "androidx:appcompat" entry from the
 * host's saved-state registry, then commits.
 */
package unnamed;

public final class AppCompatStartupCallback implements LifecycleCallback {
   public final StartupHost host;

   public AppCompatStartupCallback(StartupHost host) {
      this.host = host;
   }

   @Override
   public final void onStartup() {
      StartupHost host = this.host;
      Transaction transaction = host.openTransaction();
      transaction.begin();
      ((StateRegistry) host.savedStateController.registry).consume("androidx:appcompat");
      transaction.commit();
   }
}
