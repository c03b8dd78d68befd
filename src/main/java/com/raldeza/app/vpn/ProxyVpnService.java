/*
 * Runs a foreground VPN session around a native xray core. startAndAwait installs a fresh status
 * source, starts the service and blocks until its collector returns the instance; onCreate posts
 * the ongoing notification and attaches to that source. startXray resolves the server over a
 * physical network, establishes the TUN interface and launches the core with a generated JSON
 * config that adds a password-protected loopback SOCKS inbound and a Unix-socket metrics inbound.
 * queryTrafficStats and fetchPublicIp talk to those two inbounds. teardown and onDestroy both stop
 * the process, close the descriptor and delete the socket file, sharing that state through the
 * public fields.
 */
package com.raldeza.app.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.raldeza.app.MainActivity;
import com.raldeza.tv.R;
import com.raldeza.xray.NativeProcess;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArrayUtils;
import unnamed.CharUtils;
import unnamed.CollectionUtils;
import unnamed.ConnectionState;
import unnamed.ConnectionStatus;
import unnamed.ControllerKt;
import unnamed.Errors;
import unnamed.NetworkKey;
import unnamed.NotificationControl;
import unnamed.SettingsRepository;
import unnamed.StreamUtils;
import unnamed.StringUtils;
import unnamed.SupportedProtocols;
import unnamed.TextCharsets;
import unnamed.VpnStatusCollector;
import unnamed.VpnStatusSource;

/**
 * Foreground VPN service: brings the TUN interface up, launches the
 * xray tunnel core and measures real traffic through its local stats socket.
 */
public final class ProxyVpnService extends VpnService {

    /**
     * Holds the noop source while no session exists. startAndAwait swaps in a new VpnStatusSource,
     * onCreate attaches to whichever source is current, and onDestroy resets it to the noop one.
     * It is volatile because it is written on the caller's thread and read in onCreate.
     */
    public static volatile VpnStatusSource controller = ControllerKt.noopSource();

    private static final String CHANNEL_ID = "raldeza-vpn";
    private static final int NOTIFICATION_ID = 23;

    /**
     * -1 means no running core; every check uses > 0, so a start result of zero or below counts as
     * no process.
     */
    public int xrayProcessId = -1;
    public ParcelFileDescriptor tunnelDescriptor;
    public int socksPort;
    /**
     * A random UUID per start, shared between the config's SOCKS account and fetchPublicIp;
     * teardown clears it.
     */
    public String socksPassword = "";
    /**
     * The Unix socket file the core listens on for metrics. Null means no session, and
     * queryTrafficStats then reports zeros.
     */
    public File metricsSocket;
    /**
     * Set as the last state change in onDestroy; volatile so threads other than the service's can
     * see it.
     */
    public volatile boolean destroyed;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The channel has to exist before a notification built on CHANNEL_ID is posted; low
        // importance keeps it silent.
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(
            CHANNEL_ID,
            getString(R.string.notification_channel),
            NotificationManager.IMPORTANCE_LOW));
        Intent openApp = new Intent(this, MainActivity.class);
        PendingIntent openIntent =
            PendingIntent.getActivity(this, 0, openApp, PendingIntent.FLAG_IMMUTABLE);
        // The notification's disconnect action, which DisconnectReceiver answers.
        PendingIntent disconnectIntent = PendingIntent.getBroadcast(this, 1,
            new Intent("com.raldeza.app.DISCONNECT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_rabbit)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.status_connecting))
            .setContentIntent(openIntent)
            .addAction(new Notification.Action.Builder(null, getString(R.string.action_disconnect), disconnectIntent).build())
            .setOngoing(true)
            .build();
        // Keeps the service in the foreground for the whole session; teardown removes this
        // notification with STOP_FOREGROUND_REMOVE.
        startForeground(NOTIFICATION_ID, notification);
        // Attaching only after startForeground means the waiter in startAndAwait receives an
        // instance that is already in the foreground.
        controller.attach(this);
    }

    /** Starts the service and waits until, created, it has attached itself to a new status hub. */
    public static ProxyVpnService startAndAwait(Context context) throws InterruptedException {
        // Must be assigned before startService so that onCreate attaches to this new source and
        // not to a previous or noop one.
        controller = new VpnStatusSource();
        context.startService(new Intent(context, ProxyVpnService.class));
        // Blocks the calling thread until the collector completes; its result is cast to the
        // service instance.
        return (ProxyVpnService) BuildersKt.runBlocking(
            EmptyCoroutineContext.INSTANCE, new VpnStatusCollector());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate the service after killing it; the tunnel is started only
        // through startXray, never from the start intent.
        return START_NOT_STICKY;
    }

    /** Called by the system when the VPN permission is revoked. */
    @Override
    public final void onRevoke() {
        // Records the reason before the base class handles the revocation.
        NotificationControl.notifications.getSettings(this).disconnectWith("disconnected");
        super.onRevoke();
    }

    @Override
    public final void onDestroy() {
        // The core is stopped before the TUN descriptor it was given is closed.
        if (xrayProcessId > 0) NativeProcess.stop(xrayProcessId);
        if (tunnelDescriptor != null) {
            try { tunnelDescriptor.close(); } catch (IOException exception) { throw sneakyThrow(exception); }
        }
        tunnelDescriptor = null;
        xrayProcessId = -1;
        File metricsSocketFile = metricsSocket;
        if (metricsSocketFile != null) metricsSocketFile.delete();
        metricsSocket = null;
        // Later onCreate calls attach to the noop source unless startAndAwait installs a new one
        // first.
        controller = ControllerKt.noopSource();
        destroyed = true;
        // A teardown while connected or connecting is reported as dropped.
        SettingsRepository settings = NotificationControl.notifications.getSettings(this);
        // Only a teardown that happens while the stored state is Connected or Connecting is
        // recorded as dropped; other states are left as they are.
        if (CollectionUtils.listOf(new ConnectionState[]{
            ConnectionState.Connected, ConnectionState.Connecting
        }).contains(((ConnectionStatus) settings.getStateFlow().getValue()).state)) {
            settings.disconnectWith("dropped");
        }
        super.onDestroy();
    }

    /** Brings up the tunnel for the given profile and starts the xray core on it. */
    public static void startXray(ProxyVpnService service, SupportedProtocols profile) {
        try {
            JSONObject node = profile.config;
            // A positive process id means a core is already running, so a second start is refused.
            if (service.xrayProcessId > 0) {
                Errors.checkFailed("Check failed.");
                return;
            }

            // The server is resolved before the tunnel exists and on an explicit physical network,
            // so the lookup does not travel through the VPN's default routes.
            InetAddress serverAddress = service.resolveServerAddress(node);
            if (serverAddress == null) return;
            // The core ships among the app's native libraries and must be a regular, executable
            // file there.
            File xrayBinary = new File(service.getApplicationInfo().nativeLibraryDir, "libxray.so");
            if (!(xrayBinary.isFile() && xrayBinary.canExecute())) {
                Errors.checkFailed("Xray core unavailable for this device");
                return;
            }

            // The port comes from binding an ephemeral loopback port and closing it again; the
            // core binds it later through the config.
            service.socksPort = allocateLocalPort();
            service.socksPassword = UUID.randomUUID().toString();

            // A leftover socket file from an earlier run has to be removed first, because a Unix
            // socket cannot be bound to a path that already exists.
            File metricsSocketFile = new File(service.getCacheDir(), "rr-xray-metrics.sock");
            if (metricsSocketFile.exists() && !metricsSocketFile.delete()) {
                Errors.checkFailed("Check failed.");
                return;
            }
            service.metricsSocket = metricsSocketFile;

            // MTU 1280 matches the tun inbound in buildConfig. The /0 routes send all IPv4 and
            // IPv6 traffic into the tunnel, and excluding this package by UID also excludes the
            // core child process, so its own upstream connections bypass the tunnel instead of
            // looping. establish returns null when VPN consent has not been granted.
            ParcelFileDescriptor tunnel = service.new Builder()
                .setSession(service.getString(R.string.app_name))
                .setMtu(1280)
                .addAddress("10.10.0.2", 30)
                .addAddress("fd00:10:10::2", 126)
                .addRoute("0.0.0.0", 0)
                .addRoute("::", 0)
                .addDnsServer("1.1.1.1")
                .addDnsServer("8.8.8.8")
                .addDisallowedApplication(service.getPackageName())
                .setBlocking(false)
                .establish();
            if (tunnel == null) {
                Errors.checkFailed("VPN consent required");
                return;
            }
            service.tunnelDescriptor = tunnel;

            int port = service.socksPort;
            String metricsPath = metricsSocketFile.getAbsolutePath();
            // The SOCKS port must be unprivileged and the metrics socket path absolute.
            if (!(1024 <= port && port < 65536 && metricsPath.length() > 0
                && CharUtils.charEquals(metricsPath.charAt(0), '/', false))) {
                Errors.requireFailed("Failed requirement.");
                return;
            }

            byte[] configJson = buildConfig(node, profile.protocol,
                serverAddress.getHostAddress(), port, service.socksPassword,
                metricsPath)
                .getBytes(TextCharsets.UTF_8);
            try {
                service.xrayProcessId = NativeProcess.start(
                    xrayBinary.getAbsolutePath(), configJson, tunnel.getFd());
            } finally {
                // The bytes hold the profile's credentials and the SOCKS password, so the array is
                // zeroed whether or not the start succeeds.
                Arrays.fill(configJson, (byte) 0);
            }
            if (service.xrayProcessId <= 0) {
                Errors.checkFailed("Could not start Xray");
            }
        } catch (Exception exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Resolves the server host on a physical (non-VPN) network, preferring
     * validated and Wi-Fi networks, and returns an IPv4 address when there is one.
     */
    private InetAddress resolveServerAddress(JSONObject node) throws IOException, JSONException {
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        List<NetworkKey> candidates = new ArrayList<>();
        // Keeps networks that offer internet access and are not themselves VPNs, which excludes
        // this service's own tunnel.
        for (Network network : connectivity.getAllNetworks()) {
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
            if (capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                candidates.add(new NetworkKey(network, capabilities));
            }
        }
        // Validated networks rank above Wi-Fi; the first of equal rank wins.
        NetworkKey underlying = null;
        int bestRank = 0;
        for (NetworkKey candidate : candidates) {
            NetworkCapabilities capabilities = (NetworkCapabilities) candidate.second;
            // Validated networks score 4 and Wi-Fi adds 1. A validated Wi-Fi network scores 5 and
            // beats validated cellular at 4, which beats unvalidated Wi-Fi at 1. The strict <
            // keeps the first network on a tie.
            int rank = (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ? 4 : 0)
                + (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : 0);
            if (underlying == null || bestRank < rank) {
                underlying = candidate;
                bestRank = rank;
            }
        }
        Network underlyingNetwork = underlying == null ? null : (Network) underlying.first;
        if (underlyingNetwork == null) {
            Errors.checkFailed("No physical network");
            return null;
        }

        String host = node.getString("host");
        // Bracketed IPv6 literals are unwrapped: "[2001:db8::1]" becomes "2001:db8::1", while
        // plain names pass through unchanged.
        String literal = StringUtils.removeSuffix(
            StringUtils.startsWith(host, "[") ? host.substring(1) : host, "]");
        // Resolution goes through the chosen network's own DNS, not the process default.
        InetAddress[] addresses = underlyingNetwork.getAllByName(literal);
        // An IPv4 address is preferred; otherwise the first returned address is used.
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                return address;
            }
        }
        return (InetAddress) ArrayUtils.firstOf(addresses);
    }

    private static int allocateLocalPort() throws IOException {
        // Port 0 lets the system choose a free port. The socket is closed on return, so the port
        // stays free only until something else binds it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    private static String buildConfig(JSONObject node, String kind, String address,
                                      int port, String password, String metricsPath)
        throws JSONException {
        JSONObject egress = new JSONObject().put("tag", "");
        JSONObject stream = new JSONObject();
        // Every value read with getString or getInt must be present in the profile JSON, because
        // org.json throws JSONException for missing keys; only shortId uses optString and falls
        // back to "".
        if (StringUtils.sameAs(kind, "hysteria2")) {
            egress.put("protocol", "hysteria").put("settings",
                new JSONObject().put("version", 2)
                    .put("address", address).put("port", node.getInt("port")));
            stream.put("network", "hysteria").put("security", "tls")
                .put("tlsSettings", new JSONObject()
                    .put("serverName", node.getString("serverName"))
                    .put("alpn", new JSONArray(CollectionUtils.singletonList("h3")))
                    .put("allowInsecure", false))
                .put("hysteriaSettings", new JSONObject().put("version", 2)
                    .put("auth", node.getString("auth")))
                .put("finalmask", new JSONObject().put("udp",
                    new JSONArray().put(new JSONObject().put("type", "salamander")
                        .put("settings", new JSONObject()
                            .put("password", node.getString("obfsPassword"))))));
        } else {
            egress.put("protocol", "vless").put("settings",
                new JSONObject().put("vnext", new JSONArray().put(new JSONObject()
                    .put("address", address).put("port", node.getInt("port"))
                    .put("users", new JSONArray().put(new JSONObject()
                        .put("id", node.getString("uuid"))
                        .put("encryption", "none"))))));
            // Reality profiles carry publicKey and shortId in realitySettings. Other VLESS kinds
            // use TLS, read httpHost and add xmux connection-reuse limits to the xhttp settings.
            boolean reality = StringUtils.sameAs(kind, "vless-reality");
            JSONObject securityObject = new JSONObject()
                .put("serverName", node.getString("serverName"))
                .put("fingerprint", node.getString("fingerprint"));
            if (reality) {
                securityObject.put("password", node.getString("publicKey"))
                    .put("shortId", node.optString("shortId"));
            } else {
                securityObject.put("allowInsecure", false)
                    .put("alpn", new JSONArray(CollectionUtils.singletonList("")));
            }
            JSONObject xhttp = new JSONObject()
                .put("path", node.getString("path"))
                .put("mode", node.getString("mode"));
            if (!reality) {
                xhttp.put("host", node.getString("httpHost"))
                    .put("xmux", new JSONObject()
                        .put("maxConcurrency", 4)
                        .put("hMaxRequestTimes", 600)
                        .put("hMaxReusableSecs", 1800));
            }
            stream.put("network", "xhttp").put("security", reality ? "reality" : "tls")
                .put(reality ? "realitySettings" : "tlsSettings", securityObject)
                .put("xhttpSettings", xhttp);
        }
        egress.put("streamSettings", stream);

        // tun-in receives the TUN traffic. The probe inbound is a loopback SOCKS server whose user
        // "rr" and password must match what fetchPublicIp sends, and it carries TCP only.
        JSONArray inbounds = new JSONArray()
            .put(new JSONObject().put("tag", "tun-in").put("protocol", "tun")
                .put("settings", new JSONObject()
                    .put("name", "RaldeZa").put("mtu", 1280)))
            .put(new JSONObject().put("tag", "probe").put("listen", "127.0.0.1")
                .put("port", port).put("protocol", "socks")
                .put("settings", new JSONObject().put("auth", "password")
                    .put("accounts", new JSONArray().put(new JSONObject()
                        .put("user", "rr").put("pass", password)))
                    .put("udp", false)));
        // The metrics inbound listens on the absolute Unix socket path checked in startXray, which
        // is what queryTrafficStats connects to.
        inbounds.put(new JSONObject().put("tag", "metrics-in")
            .put("listen", metricsPath)
            .put("protocol", "dokodemo-door")
            .put("settings", new JSONObject()
                .put("address", "127.0.0.1")
                .put("port", 80)
                .put("network", "tcp")));
        JSONObject log = new JSONObject().put("loglevel", "none");
        JSONObject stats = new JSONObject();
        // Enabling per-inbound uplink and downlink counters is what fills stats.inbound.tun-in,
        // the entry queryTrafficStats reads.
        JSONObject policy = new JSONObject().put("system",
            new JSONObject()
                .put("statsInboundUplink", true)
                .put("statsInboundDownlink", true));
        JSONArray outbounds = new JSONArray()
            .put(egress)
            .put(new JSONObject().put("tag", "dns").put("protocol", "dns")
                .put("settings", new JSONObject().put("nonIPQuery", "drop")));
        // The vless-cdn kind gets a 12000 ms DoH timeout; all other kinds get 4000 ms.
        JSONArray dnsServers = new JSONArray().put(new JSONObject()
            .put("address", "https://1.1.1.1/dns-query")
            .put("timeoutMs", StringUtils.sameAs(kind, "vless-cdn") ? 12000 : 4000));
        JSONObject dns = new JSONObject()
            .put("tag", "rr-dns").put("queryStrategy", "UseIP")
            .put("servers", dnsServers);
        // Metrics-socket traffic is routed to the metrics outbound, and TUN traffic to port 53
        // goes to the dns outbound; everything else falls through to the outbound list.
        JSONArray rules = new JSONArray()
            .put(new JSONObject().put("type", "field")
                .put("inboundTag", new JSONArray(CollectionUtils.singletonList("metrics-in")))
                .put("outboundTag", "metrics"))
            .put(new JSONObject().put("type", "field")
                .put("inboundTag", new JSONArray(CollectionUtils.singletonList("tun-in")))
                .put("port", "53").put("outboundTag", "dns"));
        JSONObject routing = new JSONObject().put("rules", rules);
        JSONObject metrics = new JSONObject().put("tag", "metrics");
        JSONObject root = new JSONObject().put("log", log).put("stats", stats)
            .put("policy", policy)
            .put("inbounds", inbounds).put("outbounds", outbounds)
            .put("dns", dns)
            .put("metrics", metrics)
            .put("routing", routing);
        return new JSONObject(root.toString()).toString();
    }

    /** Reads the inbound traffic counters (uplink, downlink) from xray's metrics socket. */
    public final NetworkKey queryTrafficStats() {
        File metricsSocketFile = metricsSocket;
        Long uplinkBytes = 0L;
        Long downlinkBytes = 0L;
        // Without a socket file there is no session, so both counters report 0.
        if (metricsSocketFile == null) return new NetworkKey(uplinkBytes, downlinkBytes);

        try (LocalSocket socket = new LocalSocket()) {
            socket.connect(new LocalSocketAddress(
                metricsSocketFile.getAbsolutePath(), LocalSocketAddress.Namespace.FILESYSTEM));
            // Each read waits at most 1500 ms, so a stalled core cannot block the caller
            // indefinitely.
            socket.setSoTimeout(1500);
            OutputStream out = socket.getOutputStream();
            // HTTP/1.0 with Connection: close asks for a single plain response on this connection.
            out.write("GET /debug/vars HTTP/1.0\r\nHost: localhost\r\nConnection: close\r\n\r\n"
                .getBytes(TextCharsets.UTF_8));

            InputStream rawInput = socket.getInputStream();
            BufferedInputStream bufferedInput =
                rawInput instanceof BufferedInputStream
                    ? (BufferedInputStream) rawInput
                    : new BufferedInputStream(rawInput, 8192);

            StringBuilder responseHead = new StringBuilder();
            // The header is read byte by byte up to the blank line, so no body bytes are consumed
            // here; headers larger than 16 KiB or an early end of stream fail.
            while (!StringUtils.endsWith(responseHead, "\r\n\r\n")) {
                if (responseHead.length() >= 16 * 1024) throw new IllegalStateException("Check failed.");
                int next = bufferedInput.read();
                if (next < 0) throw new IllegalStateException("Check failed.");
                responseHead.append((char) next);
            }
            // Only a 200 status line under HTTP/1.0 or 1.1 is accepted.
            if (!StringUtils.startsWith(responseHead, "HTTP/1.0 200")
                && !StringUtils.startsWith(responseHead, "HTTP/1.1 200")) {
                throw new IllegalStateException("Check failed.");
            }

            ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
            // The body is read until its top-level object closes, so the end is found without
            // Content-Length or waiting for close. Braces inside strings are ignored, and a
            // backslash skips the next character: in {"a":"\"}"} only the first and last braces
            // count, and depth returns to 0 at the final one. Bodies over 256 KiB fail.
            int objectDepth = 0, stringState = 0; // 0 = none, 1 = in string, 2 = escaped char
            while (true) {
                if (bodyBuffer.size() >= 262144) throw new IllegalStateException("Check failed.");
                int rawByte = bufferedInput.read();
                if (rawByte < 0) throw new IllegalStateException("Check failed.");
                bodyBuffer.write(rawByte);
                char ch = (char) rawByte;
                if (stringState > 0) {
                    if (stringState == 2) {
                        stringState = 1;
                    } else if (ch == '\\') {
                        stringState = 2;
                    } else if (ch == '"') {
                        stringState = 0;
                    }
                } else if (ch == '"') {
                    stringState = 1;
                } else if (ch == '{') {
                    objectDepth++;
                } else if (ch == '}' && --objectDepth == 0) break;
            }

            JSONObject document = new JSONObject(bodyBuffer.toString("UTF-8"));
            JSONObject statsObject = document.optJSONObject("stats");
            JSONObject inbound = statsObject == null ? null
                : statsObject.optJSONObject("inbound");
            JSONObject entry = inbound == null ? null : inbound.optJSONObject("tun-in");
            // optLong yields 0 when a counter is missing; a missing tun-in entry keeps both values
            // at 0.
            Long downlink = entry == null ? downlinkBytes : entry.optLong("downlink");
            Long uplink = entry == null ? uplinkBytes : entry.optLong("uplink");
            // The pair is ordered uplink first, downlink second.
            return new NetworkKey(uplink, downlink);
        } catch (Exception exception) {
            throw sneakyThrow(exception);
        }
    }

    /** Fetches the tunnel's public IP through its own SOCKS port. */
    public final String fetchPublicIp() {
        try {
            int port = socksPort;
            String userPassword = socksPassword;
            String reported = "";
            String stage = "local SOCKS connection";
            Socket socket = new Socket();
            // Publishing the socket lets teardown close it from another thread, which ends any
            // blocked connect or read here.
            probeSocket = socket;
            try {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 2000);
                socket.setSoTimeout(6000);
                InputStream socks = socket.getInputStream();
                DataInputStream data = new DataInputStream(socks);
                OutputStream socksOut = socket.getOutputStream();
                // SOCKS5 greeting offering exactly one method, username/password (2); the server
                // must choose that method.
                socksOut.write(new byte[]{5, 1, 2});
                socksOut.flush();
                if (data.readUnsignedByte() != 5 || data.readUnsignedByte() != 2) {
                    throw new IllegalStateException("Check failed.");
                }

                byte[] userBytes = "rr".getBytes(TextCharsets.UTF_8);
                byte[] passwordBytes = userPassword.getBytes(TextCharsets.UTF_8);
                // Username/password subnegotiation: version 1, then length-prefixed user and
                // password. The UUID password is 36 bytes, well within the one-byte length.
                socksOut.write(ArrayUtils.concat(
                    ArrayUtils.concat(
                        ArrayUtils.concat(new byte[]{1, (byte) userBytes.length}, userBytes),
                        new byte[]{(byte) passwordBytes.length}),
                    passwordBytes));
                socksOut.flush();
                // A status of 0 means the credentials were accepted.
                if (data.readUnsignedByte() != 1 || data.readUnsignedByte() != 0) {
                    throw new IllegalStateException("Check failed.");
                }

                byte[] hostBytes = "api.ipify.org".getBytes(TextCharsets.UTF_8);
                // CONNECT (1) to a domain-name address (3), so the proxy resolves the host; 0x01
                // 0xBB is port 443.
                socksOut.write(ArrayUtils.concat(
                    ArrayUtils.concat(new byte[]{5, 1, 0, 3, (byte) hostBytes.length}, hostBytes),
                    new byte[]{0x01, (byte) 0xBB}));
                socksOut.flush();
                // Reply version 5 with code 0 means the connection was established.
                if (data.readUnsignedByte() != 5 || data.readUnsignedByte() != 0) {
                    throw new IllegalStateException("Check failed.");
                }
                // Skips the reserved byte.
                data.readUnsignedByte();
                // The bound address length depends on its type: 4 bytes for IPv4, a length byte
                // for a name, 16 for IPv6. Two port bytes follow, and all of them are discarded.
                int addressLength = switch (data.readUnsignedByte()) {
                    case 1 -> 4;
                    case 3 -> data.readUnsignedByte();
                    case 4 -> 16;
                    default -> throw new IllegalStateException("SOCKS response");
                };
                data.readFully(new byte[addressLength + 2]);

                // stage names the step that was running when a failure occurs, and it is included
                // in the wrapped exception message.
                stage = "HTTPS handshake";
                // TLS is layered on the already-tunnelled socket, and closing the TLS socket also
                // closes the underlying one.
                try (SSLSocket secure = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(socket, "api.ipify.org", 443, true)) {
                    SSLParameters parameters = secure.getSSLParameters();
                    // HTTPS endpoint identification makes the handshake check the certificate
                    // against api.ipify.org.
                    parameters.setEndpointIdentificationAlgorithm("HTTPS");
                    secure.setSSLParameters(parameters);
                    secure.setSoTimeout(15000);
                    secure.startHandshake();
                    stage = "HTTPS response";
                    OutputStream httpOut = secure.getOutputStream();
                    httpOut.write("GET / HTTP/1.0\r\nHost: api.ipify.org\r\nConnection: close\r\n\r\n"
                        .getBytes(TextCharsets.UTF_8));
                    String response = StreamUtils.readAll(secure.getInputStream());
                    // The body after the first blank line, trimmed, is the address. A response
                    // with no blank line throws here and is reported under the HTTPS response
                    // stage.
                    reported = response.split("\r\n\r\n", 2)[1].trim();
                }
                return reported;
            } catch (Exception exception) {
                // Every failure is rewrapped as an IOException whose message carries the stage and
                // the exception class name, with the cause attached.
                throw new IOException(
                    stage + ": " + exception.getClass().getSimpleName(), exception);
            } finally {
                // Runs on success and failure alike, so probeSocket never keeps pointing at a
                // closed socket.
                socket.close();
                probeSocket = null;
            }
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
    }

    public volatile Socket probeSocket;

    public final void teardown() throws IOException {
        try {
            // The probe is closed first so that a blocked fetchPublicIp returns, and any error
            // from closing it is ignored.
            Socket currentProbe = probeSocket;
            if (currentProbe != null) currentProbe.close();
        } catch (Throwable ignored) { }
        if (xrayProcessId > 0) NativeProcess.stop(xrayProcessId);
        xrayProcessId = -1;
        if (tunnelDescriptor != null) {
            tunnelDescriptor.close();
        }
        tunnelDescriptor = null;
        if (metricsSocket != null) {
            metricsSocket.delete();
        }
        metricsSocket = null;
        // Clears the password so the SOCKS credentials are not kept after the session.
        socksPassword = "";
        stopForeground(STOP_FOREGROUND_REMOVE);
        // stopSelf leads to onDestroy, which finds these fields already cleared and then resets
        // the controller and reports the state.
        stopSelf();
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
