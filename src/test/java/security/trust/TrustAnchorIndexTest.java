/*
 * Builds minimal DER certificates by hand to test TrustAnchorIndex.findByIssuerAndSignature. The
 * two CAs share the issuer name "CN=Root", so the index must pick the one whose public key
 * verifies the leaf's signature, and return null when no key verifies or the index is empty. cert
 * assembles the to-be-signed part, signs it with the given key and wraps it, and der encodes each
 * tag-length-value element.
 */
package security.trust;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrustAnchorIndexTest {
    @Test
    public void findByIssuerAndSignatureReturnsTheCaWhoseKeyVerifies() throws Exception {
        // stranger is a key that no CA in the index holds, so a leaf signed with it must not
        // verify.
        KeyPair first = keys(), second = keys(), leaf = keys(), stranger = keys();
        X509Certificate ca1 = cert("CN=Root", first.getPublic(), first.getPrivate());
        // Same name as ca1, so the issuer name alone cannot tell the two CAs apart.
        X509Certificate ca2 = cert("CN=Root", second.getPublic(), second.getPrivate());
        X509Certificate signedBySecond = cert("CN=leaf", leaf.getPublic(), second.getPrivate());
        X509Certificate forged = cert("CN=leaf", leaf.getPublic(), stranger.getPrivate());
        TrustAnchorIndex index = new TrustAnchorIndex(ca1, ca2);
        assertSame(ca2, index.findByIssuerAndSignature(signedBySecond));
        assertNull(index.findByIssuerAndSignature(forged));
        assertNull(new TrustAnchorIndex().findByIssuerAndSignature(signedBySecond));
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** A version 1 certificate issued by "CN=Root", signed with ECDSA-SHA256. */
    private static X509Certificate cert(String subject, PublicKey key, PrivateKey signer) throws Exception {
        // The same algorithm identifier goes inside the to-be-signed part and after it, since
        // X.509 requires those two fields to match.
        byte[] algorithm = der(0x30, der(0x06, new byte[] {0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x02}));
        // With no explicit version field this is a version 1 certificate. In order: serial 1,
        // algorithm, issuer "CN=Root", a UTCTime validity pair, the subject, and the key's own
        // encoded SubjectPublicKeyInfo.
        byte[] tbs = der(0x30, der(0x02, new byte[] {1}), algorithm, new X500Principal("CN=Root").getEncoded(),
                der(0x30, der(0x17, "250101000000Z".getBytes()), der(0x17, "491231000000Z".getBytes())),
                new X500Principal(subject).getEncoded(), key.getEncoded());
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(signer);
        signature.update(tbs);
        byte[] sig = signature.sign();
        // A BIT STRING's first content byte counts the unused bits in its last byte; it stays 0
        // because the signature is whole bytes.
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        byte[] encoded = der(0x30, tbs, algorithm, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = body.size();
        // DER length forms: under 128 it is one byte; from 128 to 255 it is 0x81 and then the
        // byte; from 256 it is 0x82 and two bytes. For example, 300 gives 0x82 0x01 0x2C. Only
        // lengths up to 65535 fit.
        if (n >= 256) {
            out.write(0x82);
            out.write(n >> 8);
        } else if (n >= 128) {
            out.write(0x81);
        }
        // write(int) keeps only the low 8 bits, so in the two-byte form this is n's low byte.
        out.write(n);
        out.write(body.toByteArray(), 0, n);
        return out.toByteArray();
    }
}
