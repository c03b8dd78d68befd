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
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

import tls.SelfSignedTls;

public final class PublicIpServer implements Closeable {
    private final String hostName;
    private final HttpsServer server;
    private final SSLContext clientContext;

    private PublicIpServer(String hostName) throws Exception {
        this.hostName = hostName;
        SelfSignedTls tls = new SelfSignedTls("public-ip", hostName, "dns:" + hostName);
        clientContext = tls.clientContext;

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in for hostName on a free loopback port. */
    public static PublicIpServer start(String hostName) throws Exception {
        return new PublicIpServer(hostName);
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
