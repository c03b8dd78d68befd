/*
 * TLS for the stand-in servers: a certificate of their own for a host name, made with the JDK's
 * keytool, as the server's context, and a client context that trusts that certificate (and only
 * it).
 */
package tls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs keytool to write an EC key pair and a certificate valid for two days into a uniquely named
 * PKCS12 file in the temp directory, and throws with keytool's output if it fails; otherwise it
 * loads that file, deletes it and builds both contexts from it.
 */
public final class SelfSignedTls {
    public final SSLContext serverContext;
    public final SSLContext clientContext;

    /** subjectAlternativeNames is keytool's SAN list, such as "dns:localhost,ip:127.0.0.1". */
    public SelfSignedTls(String alias, String hostName, String subjectAlternativeNames) throws Exception {
        File workDir = new File(System.getProperty("java.io.tmpdir"));
        workDir.mkdirs();
        char[] password = "stand-in".toCharArray();
        File keyFile = new File(workDir, alias + "-" + UUID.randomUUID() + ".p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", alias, "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=" + hostName, "-ext", "SAN=" + subjectAlternativeNames,
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyFile.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, password);
        }
        keyFile.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, new SecureRandom());

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry(alias, keys.getCertificate(alias));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), new SecureRandom());
    }
}
