/*
 * Wraps a retrofit Call together with an Executor: cancel, isCanceled and d forward to the
 * delegate, a hands the delegate an n7 built from this call and the callback, and clone clones the
 * delegate while keeping the same executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import retrofit2.Call;

public final class ExecutorCall implements Call {
   public final Executor executor;
   public final Call delegate;

   public ExecutorCall(Executor executor, Call delegate) {
      this.executor = executor;
      this.delegate = delegate;
   }

   @Override
   public void a(ApiCallback callback) {
      Call delegate = this.delegate;
      n7 wrapper = new n7(this, callback, (byte)18, false);
      delegate.a(wrapper);
   }

   @Override
   public void cancel() {
      this.delegate.cancel();
   }

   @Override
   public Call clone() {
      return new ExecutorCall(this.executor, this.delegate.clone());
   }

   @Override
   public d7 d() {
      return this.delegate.d();
   }

   @Override
   public boolean isCanceled() {
      return this.delegate.isCanceled();
   }
}
