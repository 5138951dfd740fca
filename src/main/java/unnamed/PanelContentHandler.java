/*
 * Content handler whose constructor calls prepare on the holder's delegate after base setup; apply
 * does nothing.
 */
package unnamed;

public class PanelContentHandler extends BaseContentHandler {
   public PanelContentHandler(ContentHolder holder) {
      super(holder);
      holder.delegate.prepare();
   }

   @Override
   public void apply(ContentHolder holder) {
   }

   public PanelContentHandler() {
   }
}
