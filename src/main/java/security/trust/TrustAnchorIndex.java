package security.trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

/**
 * A TrustRootIndex that wraps a set of trusted CA certificates and finds, for a given certificate, the CA certificate
 * whose key verifies its signature.
 */
public final class TrustAnchorIndex implements TrustRootIndex {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuerMap;

    /**
     * Creates a new TrustAnchorIndex from the specified set of trusted CA certificates.
     *
     * @param caCerts the trust anchor CA certificates to be used in subsequent calls
     */
    public TrustAnchorIndex(X509Certificate... caCerts) {
        // An empty array is accepted and gives an index whose findByIssuerAndSignature always returns null.
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");

        // Store subject -> certificate(s) mapping
        final LinkedHashMap<X500Principal, Set<X509Certificate>> issuerMap = new LinkedHashMap<>();

        for (final X509Certificate caCert : caCerts) {
            final X500Principal subj = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subj, "caCert.subjectX500Principal");
            // Certificates are grouped by subject name, because several CAs can share one name
            // with different keys. The set keeps input order and drops equal duplicates.
            Set<X509Certificate> issuerCerts = issuerMap.get(subj);
            if (issuerCerts == null) {
                issuerCerts = new LinkedHashSet<>();
                issuerMap.put(subj, issuerCerts);
            }
            issuerCerts.add(caCert);
        }

        this.issuerMap = issuerMap;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        final X500Principal issuer = cert.getIssuerX500Principal();

        final Set<X509Certificate> issuerCerts = issuerMap.get(issuer);
        if (issuerCerts != null) {
            for (final X509Certificate issuerCert : issuerCerts) {
                try {
                    // verify throws when this key did not sign the certificate, so the first CA
                    // whose key does verify is returned, in input order.
                    cert.verify(issuerCert.getPublicKey());
                    return issuerCert;
                }
                catch (final Exception e) {
                    // ignore and try the next issuerCert
                }
            }
        }

        // Null when no CA carries the issuer name, or when none of their keys verifies the
        // signature.
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Map and set equality ignore order, so indexes built from the same certificates in a
        // different order compare equal, even though findByIssuerAndSignature may try them differently.
        return obj == this || (obj instanceof TrustAnchorIndex && Intrinsics.areEqual(((TrustAnchorIndex) obj).issuerMap, issuerMap));
    }

    @Override
    public int hashCode() {
        return issuerMap.hashCode();
    }
}
