/*
 * Keeps trusted CA certificates grouped by subject name. A certificate's issuer is found by first
 * narrowing to CAs with a matching name, then returning the first whose public key verifies its
 * signature.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    private val trustedIssuers = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        // Several CAs can share one subject, so each name maps to a set.
        caCerts.forEach { caCert ->
            trustedIssuers.getOrPut(caCert.subjectX500Principal) { mutableSetOf() }.add(caCert)
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val issuer = certificate.issuerX500Principal
        return trustedIssuers[issuer]?.find { caCert ->
            try {
                certificate.verify(caCert.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    /**
     * Equality and hash use only the grouped certificates.
     */
    override fun hashCode(): Int = trustedIssuers.hashCode()

    override fun equals(other: Any?): Boolean =
        other === this || (other is BasicTrustRootIndex && other.trustedIssuers == trustedIssuers)
}
