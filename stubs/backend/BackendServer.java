/*
 * Stand-in for the app's backend API, served on this machine over HTTPS with a certificate of its
 * own (made with the JDK's keytool on start). It answers POST /auth/login, /auth/refresh,
 * /auth/logout, /sync-v2 and the legacy /sync under the base path the app uses, computing every
 * answer from its accounts data file (see accounts.json beside this file) and the tokens it has
 * issued: wrong credentials and unknown or expired tokens get 401; a sync returns the account's
 * servers as leases that expire 25 minutes after they were issued or renewed (requestLeases
 * renews them; a device asking for leases while the account's "devices" other devices hold
 * unexpired ones gets 409), its message as a command until the device acknowledges it, its subscription,
 * unread count and update, and turns diagnostics uploads on, accepting each one it is sent.
 * An update in the data names the package file it offers ("file", a path from the working
 * directory, the project root): the sync gives its download address on this server, and
 * GET /downloads/<update id>.apk serves that file's bytes (404 when the file is not there).
 * update-0.1.8.apk beside this file is such a package, made with Debian's aapt from a manifest of
 * the app's package name with version 0.1.8 (code 9).
 * The data file can make it a legacy server (legacyOnly: no /sync-v2) or one of the first
 * /sync-v2 version (firstSyncV2: 400 for requests with diagnostics or server ordering).
 * The client trusts it through trustInClient(), which makes its certificate the one that
 * HttpsURLConnection accepts; the app's base address is pointed at baseUrl().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tls.SelfSignedTls;

public final class BackendServer implements Closeable {
    public static final String BASE_PATH = "/api/v1/apps/client";
    static final long LEASE_MILLIS = 25 * 60 * 1000L;

    private final File dataFile;
    private final HttpsServer server;
    private final SSLContext clientContext;
    /** Access token to its username and expiry (epoch ms); refresh token to its username. */
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Lease expiry (epoch ms) by username, installation id and server id. */
    private final Map<String, Long> leases = new HashMap<>();
    /** Command ids each installation has acknowledged. */
    private final Map<String, Set<String>> acknowledged = new HashMap<>();
    /** What the last requests asked for, newest last: the path and the request body. */
    public final List<String[]> requests = new ArrayList<>();

    private BackendServer(File dataFile) throws Exception {
        this.dataFile = dataFile;
        SelfSignedTls tls = new SelfSignedTls("backend", "localhost", "dns:localhost,ip:127.0.0.1");
        clientContext = tls.clientContext;

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        server.createContext(BASE_PATH + "/", this::handle);
        server.createContext("/downloads/", this::download);
        server.start();
    }

    /** Starts the stand-in on a free loopback port, answering from dataFile. */
    public static BackendServer start(File dataFile) throws Exception {
        return new BackendServer(dataFile);
    }

    public String baseUrl() {
        return origin() + BASE_PATH;
    }

    private String origin() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    /** Makes HttpsURLConnection trust this server's certificate (and only it). */
    public void trustInClient() {
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject answer = null;
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else {
                synchronized (this) {
                    requests.add(new String[] { path, body.toString() });
                    JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                    Object[] result = answer(data, path, body, token);
                    status = (Integer) result[0];
                    answer = (JSONObject) result[1];
                }
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        if (status == 204 || bytes.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Serves the package file of the update whose id the path names. */
    private void download(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring("/downloads/".length()).replaceFirst("\\.apk$", "");
        byte[] bytes = null;
        try {
            synchronized (this) {
                requests.add(new String[] { path, "" });
                String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
                JSONArray accounts = new JSONObject(data).getJSONArray("accounts");
                for (int i = 0; i < accounts.length() && bytes == null; i++) {
                    JSONObject update = accounts.getJSONObject(i).optJSONObject("update");
                    File file = update == null || !id.equals(update.optString("id")) ? null : new File(update.optString("file"));
                    if (file != null && file.isFile()) {
                        bytes = Files.readAllBytes(file.toPath());
                    }
                }
            }
        } catch (JSONException e) {
            bytes = null;
        }
        if (bytes == null || !"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Object[] answer(JSONObject data, String path, JSONObject body, String token) throws JSONException {
        switch (path) {
            case "/auth/login": {
                JSONObject account = account(data, body.optString("username"));
                if (account == null || !account.getString("password").equals(body.optString("password"))) {
                    return new Object[] { 401, null };
                }
                return new Object[] { 200, issueTokens(data, account).put("displayName", account.optString("displayName")) };
            }
            case "/auth/refresh": {
                String username = refreshTokens.remove(body.optString("refreshToken"));
                JSONObject account = username == null ? null : account(data, username);
                if (account == null) {
                    return new Object[] { 401, null };
                }
                return new Object[] { 200, issueTokens(data, account) };
            }
            case "/auth/logout": {
                Object[] access = accessTokens.remove(token);
                if (access != null) {
                    refreshTokens.values().removeIf(access[0]::equals);
                }
                return new Object[] { 204, null };
            }
            case "/sync-v2":
            case "/sync": {
                if (data.optBoolean("legacyOnly") && path.equals("/sync-v2")) {
                    return new Object[] { 404, null };
                }
                // A server of the first /sync-v2 version knows neither diagnostics nor ordering.
                if (data.optBoolean("firstSyncV2") && (body.has("diagnostics") || body.has("supportsServerOrdering"))) {
                    return new Object[] { 400, null };
                }
                Object[] access = token == null ? null : accessTokens.get(token);
                if (access == null || (Long) access[1] <= System.currentTimeMillis()) {
                    return new Object[] { 401, null };
                }
                JSONObject account = account(data, (String) access[0]);
                if (account == null || account.optBoolean("blocked")) {
                    return new Object[] { 403, null };
                }
                boolean renew = path.equals("/sync") || body.optBoolean("requestLeases");
                if (renew && otherDevicesHoldingLeases(account, body.optString("installationId")) >= account.optInt("devices", Integer.MAX_VALUE)) {
                    return new Object[] { 409, null };
                }
                return new Object[] { 200, sync(account, body, renew) };
            }
            default:
                return new Object[] { 404, null };
        }
    }

    /** Lets every access token issued so far run out now (their refresh tokens stay good). */
    public synchronized void expireAccessTokens() {
        for (Object[] access : accessTokens.values()) access[1] = System.currentTimeMillis();
    }

    private JSONObject issueTokens(JSONObject data, JSONObject account) throws JSONException {
        String username = account.getString("username");
        long seconds = data.optLong("accessTokenSeconds", 3600L);
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Object[] { username, System.currentTimeMillis() + seconds * 1000L });
        refreshTokens.put(refresh, username);
        return new JSONObject().put("accessToken", access).put("refreshToken", refresh)
                .put("expiresIn", seconds).put("username", username);
    }

    private JSONObject sync(JSONObject account, JSONObject body, boolean renew) throws JSONException {
        String username = account.getString("username");
        long now = System.currentTimeMillis();
        String installation = body.optString("installationId");
        Set<String> done = acknowledged.computeIfAbsent(installation, key -> new HashSet<>());
        JSONArray ids = body.optJSONArray("acknowledgedCommandIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            done.add(ids.getString(i));
        }

        JSONArray commands = new JSONArray();
        String message = account.optString("message", "");
        String messageId = "message-" + Integer.toHexString(message.hashCode());
        if (!message.isEmpty() && !done.contains(messageId)) {
            commands.put(new JSONObject().put("id", messageId).put("kind", "message").put("message", message));
        }

        JSONArray servers = new JSONArray();
        JSONArray accountServers = account.optJSONArray("servers");
        for (int i = 0; accountServers != null && i < accountServers.length(); i++) {
            JSONObject server = accountServers.getJSONObject(i);
            String leaseKey = username + "/" + installation + "/" + server.getString("id");
            if (renew) {
                leases.put(leaseKey, now + LEASE_MILLIS);
            }
            Long expiry = leases.get(leaseKey);
            if (expiry != null && expiry > now) {
                servers.put(new JSONObject(server.toString()).put("expiresAt", Instant.ofEpochMilli(expiry).toString()));
            }
        }
        JSONObject entitlement = new JSONObject()
                .put("status", account.optString("status", "active"))
                .put("servers", servers)
                .put("subscription", account.optJSONObject("subscription"));

        JSONObject answer = new JSONObject()
                .put("displayName", account.optString("displayName"))
                .put("serverTime", Instant.ofEpochMilli(now).toString())
                .put("commands", commands)
                .put("entitlement", entitlement)
                .put("unreadNotifications", account.optInt("unreadNotifications"))
                .put("updateRequired", account.optBoolean("updateRequired"))
                .put("update", offeredUpdate(account.optJSONObject("update")));
        if (body.has("supportsServerOrdering")) {
            answer.put("diagnostics", new JSONObject().put("enabled", true).put("accepted", body.has("diagnostics")));
            answer.put("serverOrdering", account.optJSONObject("serverOrdering"));
        }
        return answer;
    }

    /** The update as the sync offers it: its package file given as a download address on this server. */
    private JSONObject offeredUpdate(JSONObject update) throws JSONException {
        if (update == null || !update.has("file")) {
            return update;
        }
        JSONObject offered = new JSONObject(update.toString());
        offered.remove("file");
        return offered.put("downloadUrl", origin() + "/downloads/" + update.getString("id") + ".apk");
    }

    private long otherDevicesHoldingLeases(JSONObject account, String installation) throws JSONException {
        String prefix = account.getString("username") + "/";
        long now = System.currentTimeMillis();
        return leases.entrySet().stream()
                .filter(lease -> lease.getKey().startsWith(prefix) && lease.getValue() > now)
                .map(lease -> lease.getKey().substring(prefix.length(), lease.getKey().lastIndexOf('/')))
                .filter(device -> !device.equals(installation))
                .distinct().count();
    }

    private static JSONObject account(JSONObject data, String username) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("username").equals(username)) {
                return account;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
