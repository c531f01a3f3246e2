/*
 * Stand-in for the app's backend, which can't be had: the certificates with which it ends TLS for
 * the app's own hosts. A certificate authority is made for the run, and a certificate for each host
 * that a client names (SNI) is made from it when first asked for; a client that trusts the run's
 * authority (the trust store written by writeTrustStore) trusts them.
 */
package stubs.backend;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509ExtendedKeyManager;

final class RunCertificates extends X509ExtendedKeyManager {

    static final String TRUST_STORE_PASSWORD = "stand-in";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final KeyPair authorityKeys;
    private final KeyPair hostKeys;
    private final X509Certificate authority;
    private final Map<String, X509Certificate> hosts = new ConcurrentHashMap<>();
    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());

    RunCertificates() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        authorityKeys = generator.generateKeyPair();
        hostKeys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Backend stand-in run authority");
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(serial.incrementAndGet()),
                new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + 30 * DAY), name, authorityKeys.getPublic());
        try {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
            authority = sign(builder);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    SSLContext serverContext() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(new KeyManager[]{this}, null, null);
        return context;
    }

    /** A PKCS12 trust store holding the run's authority (password TRUST_STORE_PASSWORD). */
    void writeTrustStore(File file) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("backend-stand-in", authority);
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
    }

    private X509Certificate certificateFor(String host) {
        return hosts.computeIfAbsent(host, name -> {
            try {
                X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(authority.getSubjectX500Principal().getName()),
                        BigInteger.valueOf(serial.incrementAndGet()), new Date(System.currentTimeMillis() - DAY),
                        new Date(System.currentTimeMillis() + 30 * DAY), new X500Name("CN=" + name), hostKeys.getPublic());
                builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
                builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
                builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, name)));
                return sign(builder);
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private X509Certificate sign(X509v3CertificateBuilder builder) throws GeneralSecurityException {
        try {
            return new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(authorityKeys.getPrivate())));
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** The host the client asked for, by SNI; the alias is that host name. */
    @Override
    public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
        // An alias is given only to an SSLEngine handshake that asks for an RSA key and names a
        // host by SNI; a client without SNI, such as one connecting by a bare IP address, gets no
        // alias and so no certificate.
        return "RSA".equals(keyType) ? requestedHost(engine.getHandshakeSession()) : null;
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        // Socket-based handshakes never get an alias here, so a server built on SSLSocket from
        // serverContext finds no certificate; only SSLEngine handshakes are served.
        return null;
    }

    private static String requestedHost(SSLSession session) {
        if (session instanceof ExtendedSSLSession) {
            List<SNIServerName> names = ((ExtendedSSLSession) session).getRequestedServerNames();
            for (SNIServerName name : names) {
                if (name instanceof SNIHostName) {
                    return ((SNIHostName) name).getAsciiName();
                }
            }
        }
        return null;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // The alias is the host name, so each host's certificate is made once and then cached;
        // every host certificate carries the one host key pair, which is why getPrivateKey ignores
        // the alias.
        return alias == null ? null : new X509Certificate[]{certificateFor(alias), authority};
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return alias == null ? null : hostKeys.getPrivate();
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        return null;
    }
}
