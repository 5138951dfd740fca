package unnamed;

public abstract class Base64Tables {
   public static final byte[] ENCODE_TABLE;

   static {
      Encodings encodings = Encodings.INSTANCE;
      // Keeps the encode table of the standard alphabet, which uses + and /.
      ENCODE_TABLE = ClientBuilder.fromAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").encodeTable;
      ClientBuilder.fromAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
