package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCall implements gg {
   public final Executor executor;
   public final gg delegate;

   public ExecutorCall(Executor executor, gg delegate) {
      this.executor = executor;
      this.delegate = delegate;
   }

   @Override
   public void a(mg callback) {
      gg delegate = this.delegate;
      n7 wrapper = new n7(this, callback, (byte)18, false);
      delegate.a(wrapper);
   }

   @Override
   public void cancel() {
      this.delegate.cancel();
   }

   @Override
   public gg clone() {
      return new ExecutorCall(this.executor, this.delegate.clone());
   }

   @Override
   public d7 d() {
      return this.delegate.d();
   }

   @Override
   public boolean j() {
      return this.delegate.j();
   }
}
