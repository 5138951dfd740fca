package unnamed;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted CA certificate that signed a certificate.
 */
public interface TrustRootIndex {
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
