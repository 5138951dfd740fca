/*
 * Finds the trusted certificate that issued and signed a given certificate by calling a lookup
 * Method reflectively on an X509TrustManager. The manager and the method are fixed at
 * construction. Equality, hash code and string form all derive from exactly those two fields.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements TrustRootIndex {
   public final X509TrustManager trustManager;
   public final Method findByIssuerAndSignatureMethod;

   public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
      this.trustManager = trustManager;
      this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
   }

   @Override
   public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      try {
         Object anchor = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, cert);
         // The method must return a TrustAnchor or null, or the cast throws. A null result means
         // no trusted issuer and is returned as null.
         return anchor != null ? ((TrustAnchor) anchor).getTrustedCert() : null;
      } catch (IllegalAccessException e) {
         // An access failure means the stored method cannot be invoked at all, so it is raised as
         // an AssertionError instead of being reported as a miss.
         throw new AssertionError("unable to get issues and signature", e);
      } catch (InvocationTargetException e) {
         // An exception thrown inside the invoked method is treated as no match, so callers get
         // null.
         return null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof CustomTrustRootIndex)) {
            return false;
         } else {
            CustomTrustRootIndex that = (CustomTrustRootIndex)other;
            if (!this.trustManager.equals(that.trustManager)) {
               return false;
            } else {
               return this.findByIssuerAndSignatureMethod.equals(that.findByIssuerAndSignatureMethod);
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the two field hashes with multiplier 31, matching the fields that equals
      // compares.
      return this.trustManager.hashCode() * 31 + this.findByIssuerAndSignatureMethod.hashCode();
   }

   @Override
   public final String toString() {
      return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")";
   }
}
