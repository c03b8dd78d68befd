/*
 * Stand-in for the public-IP service that the connection's readiness probe asks through the
 * tunnel, served on this machine over HTTPS with a certificate of its own for the host name it is
 * given (made with the JDK's keytool on start). GET / answers, as plain text, the address the
 * request came from. trustAsDefault() makes its certificate the one the default SSL context
 * accepts (the probe uses SSLSocketFactory.getDefault()); the core stand-in is pointed at it with
 * the "xray.routes" property that route() gives.
 */
package publicip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class PublicIpServer implements Closeable {
    private final String hostName;
    private final HttpsServer server;
    private final SSLContext clientContext;

    private PublicIpServer(String hostName, File workDir) throws Exception {
        this.hostName = hostName;
        char[] password = "stand-in".toCharArray();
        File keyFile = new File(workDir, "public-ip-" + UUID.randomUUID() + ".p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "public-ip", "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=" + hostName, "-ext", "SAN=dns:" + hostName,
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
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, new SecureRandom());

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("public-ip", keys.getCertificate("public-ip"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), new SecureRandom());

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in for hostName on a free loopback port. */
    public static PublicIpServer start(String hostName) throws Exception {
        File workDir = new File(System.getProperty("java.io.tmpdir"));
        workDir.mkdirs();
        return new PublicIpServer(hostName, workDir);
    }

    /** The "xray.routes" entry that points hostName's port 443 at this server. */
    public String route() {
        return hostName + ":443=127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes the default SSL context trust this server's certificate (and only it). */
    public void trustAsDefault() {
        SSLContext.setDefault(clientContext);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
        boolean found = exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals("/");
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (found) out.write(body);
        }
    }
}
