/*
 * Builds the standard Base64 encode table once, at class load. The URL-safe alphabet, with '-' and
 * '_', is also built, but only the standard table is stored.
 */
package unnamed;

public abstract class Base64Tables {
   public static final byte[] ENCODE_TABLE;

   static {
      kotlin.text.Charsets encodings = kotlin.text.Charsets.INSTANCE;
      ENCODE_TABLE = ClientBuilder.fromAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").encodeTable;
      ClientBuilder.fromAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
