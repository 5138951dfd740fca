/*
 * A continuation for SuspendingCollector.collect. invokeSuspend stores the result, sets the sign
 * bit of label and calls collect again with itself and a null first argument.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationStep {
   public int label;
   public final SuspendingCollector owner;
   public Object result;
   public CoroutineSource source;

   public SuspendContinuation(SuspendingCollector owner, ContinuationStep completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
