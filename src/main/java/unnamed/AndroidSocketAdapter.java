/*
 * Sets ALPN protocols on Android SSL sockets and reads back the one negotiated. isSupported limits
 * use to Dalvik at SDK 29 or later, and matchesSocket accepts only sockets that SSLSockets
 * supports. configureProtocols writes the protocol list into the socket's SSL parameters, and
 * selectProtocol reports the result.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter implements SocketAdapter {
   @Override
   public final String selectProtocol(SSLSocket sslSocket) {
      String alpnResult = sslSocket.getApplicationProtocol();
      // An empty negotiated protocol is reported as null, the same as none.
      return alpnResult != null && !alpnResult.equals("") ? alpnResult : null;
   }

   @Override
   public final boolean matchesSocket(SSLSocket sslSocket) {
      return SSLSockets.isSupportedSocket(sslSocket);
   }

   @Override
   public final boolean isSupported() {
      PlatformInfo platform = PlatformInfo.INSTANCE;
      return UrlCodec.isDalvik() && Build.VERSION.SDK_INT >= 29;
   }

   @Override
   public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) throws IOException {
      try {
         // The socket is checked by requireOpen before its parameters are read and written back.
         SocketUtils.requireOpen(sslSocket);
         SSLParameters sslParameters = sslSocket.getSSLParameters();
         PlatformInfo platform = PlatformInfo.INSTANCE;
         sslParameters.setApplicationProtocols((String[]) UrlCodec.toProtocolStrings(protocols).toArray(new String[0]));
         sslSocket.setSSLParameters(sslParameters);
      } catch (IllegalArgumentException e) {
         // The platform's IllegalArgumentException is rethrown as an IOException, so callers see
         // this failure as an I/O error.
         throw new IOException("Android internal error", e);
      }
   }
}
