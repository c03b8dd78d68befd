/*
 * Stand-in for the xray core process launcher (a native library that starts the packaged xray
 * executable on the VPN tunnel), which cannot run here. start runs the core's work in this
 * process instead, from the JSON config it is given (copied at once: the caller wipes it): the
 * SOCKS5 inbound ("protocol": "socks", password auth against its accounts) on its listen address
 * and port, each CONNECT relayed to its destination, and the metrics inbound
 * ("dokodemo-door" listening on a unix socket path) answering "GET /debug/vars" with the bytes
 * really relayed, per inbound tag, as {"stats":{"inbound":{tag:{"uplink":n,"downlink":m}}}}.
 * Packets on the TUN descriptor are not read (no tunnel reaches this JVM), so the TUN inbound
 * counts nothing. A destination may be pointed at this machine by the system property
 * "xray.routes": comma-separated "host:port=host:port" pairs ("*" as host matches any host).
 * start answers -1 when the executable is missing or the config cannot be served, as the core
 * would exit; isRunning stays true until stop.
 */
package com.raldeza.xray;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each successful start keeps one Core under a new pid from a shared counter, so the first pid is
 * 1001; start opens every listener before handing out that pid, and if any inbound fails, the
 * listeners already opened are closed and no pid is kept. stop removes the Core and closes its
 * sockets, and isRunning only looks the pid up.
 */
public final class NativeProcess {
    private static final AtomicInteger nextPid = new AtomicInteger(1000);
    private static final Map<Integer, Core> running = new ConcurrentHashMap<>();

    private NativeProcess() {
    }

    public static int start(String executable, byte[] config, int tunFd) {
        if (executable == null || !new File(executable).isFile()) return -1;
        Core core = new Core();
        try {
            core.serve(new JSONObject(new String(config, StandardCharsets.UTF_8)));
        } catch (JSONException | IOException | RuntimeException exception) { 
            core.close();
            return -1;
        }
        int pid = nextPid.incrementAndGet();
        running.put(pid, core);
        return pid;
    }

    public static void stop(int pid) {
        Core core = running.remove(pid);
        if (core != null) core.close();
    }

    public static boolean isRunning(int pid) {
        return running.containsKey(pid);
    }

    /** One running core: its listeners, open connections and per-inbound byte counters. */
    private static final class Core {
        final List<AutoCloseable> open = new ArrayList<>();
        final Map<String, AtomicLong[]> counters = new ConcurrentHashMap<>();
        File metricsFile;
        volatile boolean closed;

        void serve(JSONObject config) throws JSONException, IOException {
            JSONArray inbounds = config.getJSONArray("inbounds");
            for (int i = 0; i < inbounds.length(); i++) {
                JSONObject inbound = inbounds.getJSONObject(i);
                String tag = inbound.optString("tag");
                counters.put(tag, new AtomicLong[]{new AtomicLong(), new AtomicLong()});
                String protocol = inbound.optString("protocol");
                if (protocol.equals("socks")) {
                    serveSocks(tag, inbound);
                } else if (protocol.equals("dokodemo-door") && inbound.optString("listen").startsWith("/")) {
                    serveMetrics(inbound.getString("listen"));
                }
            }
        }

        void serveSocks(String tag, JSONObject inbound) throws JSONException, IOException {
            JSONObject settings = inbound.optJSONObject("settings");
            boolean password = settings != null && "password".equals(settings.optString("auth"));
            Map<String, String> accounts = new HashMap<>();
            JSONArray list = settings == null ? null : settings.optJSONArray("accounts");
            for (int i = 0; list != null && i < list.length(); i++) {
                accounts.put(list.getJSONObject(i).getString("user"), list.getJSONObject(i).getString("pass"));
            }
            ServerSocket server = new ServerSocket(inbound.getInt("port"), 50,
                InetAddress.getByName(inbound.optString("listen", "0.0.0.0")));
            open.add(server);
            daemon(() -> {
                while (!closed) {
                    Socket client;
                    try {
                        client = server.accept();
                    } catch (IOException exception) {
                        return;
                    }
                    track(client);
                    daemon(() -> socks(tag, client, password, accounts));
                }
            });
        }

        /** One SOCKS5 session (RFC 1928, password auth per RFC 1929); only CONNECT is served. */
        void socks(String tag, Socket client, boolean password, Map<String, String> accounts) {
            try {
                DataInputStream in = new DataInputStream(client.getInputStream());
                OutputStream out = client.getOutputStream();
                if (in.readUnsignedByte() != 5) throw new IOException("not SOCKS5");
                byte[] methods = new byte[in.readUnsignedByte()];
                in.readFully(methods);
                int wanted = password ? 2 : 0;
                boolean offered = false;
                for (byte method : methods) offered |= method == wanted;
                out.write(new byte[]{5, (byte) (offered ? wanted : 0xFF)});
                out.flush();
                if (!offered) throw new IOException("no acceptable method");
                if (password) {
                    if (in.readUnsignedByte() != 1) throw new IOException("auth version");
                    String user = readString(in, in.readUnsignedByte());
                    String pass = readString(in, in.readUnsignedByte());
                    boolean ok = pass.equals(accounts.get(user));
                    out.write(new byte[]{1, (byte) (ok ? 0 : 1)});
                    out.flush();
                    if (!ok) throw new IOException("auth failed");
                }
                if (in.readUnsignedByte() != 5) throw new IOException("request version");
                int command = in.readUnsignedByte();
                in.readUnsignedByte();
                String host;
                switch (in.readUnsignedByte()) {
                    case 1: {
                        byte[] address = new byte[4];
                        in.readFully(address);
                        host = InetAddress.getByAddress(address).getHostAddress();
                        break;
                    }
                    case 3:
                        host = readString(in, in.readUnsignedByte());
                        break;
                    case 4: {
                        byte[] address = new byte[16];
                        in.readFully(address);
                        host = InetAddress.getByAddress(address).getHostAddress();
                        break;
                    }
                    default:
                        reply(out, 8);
                        throw new IOException("address type");
                }
                int port = in.readUnsignedShort();
                if (command != 1) {
                    reply(out, 7);
                    throw new IOException("command " + command);
                }
                Socket remote = new Socket();
                track(remote);
                try {
                    remote.connect(route(host, port), 10000);
                } catch (IOException exception) {
                    reply(out, 5);
                    throw exception;
                }
                reply(out, 0);
                AtomicLong[] count = counters.get(tag);
                daemon(() -> pump(client, remote, count[0]));
                pump(remote, client, count[1]);
            } catch (IOException exception) {
                closeQuietly(client);
            }
        }

        void serveMetrics(String path) throws IOException {
            metricsFile = new File(path);
            ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            server.bind(socketAddress(path));
            open.add(server);
            daemon(() -> {
                while (!closed) {
                    SocketChannel channel;
                    try {
                        channel = server.accept();
                    } catch (IOException exception) {
                        return;
                    }
                    track(channel);
                    daemon(() -> metrics(channel));
                }
            });
        }

        void metrics(SocketChannel channel) {
            try (channel) {
                InputStream in = Channels.newInputStream(channel);
                StringBuilder head = new StringBuilder();
                while (!head.toString().endsWith("\r\n\r\n")) {
                    int next = in.read();
                    if (next < 0) return;
                    head.append((char) next);
                }
                String body;
                String status;
                if (head.toString().startsWith("GET /debug/vars ")) {
                    JSONObject inbound = new JSONObject();
                    for (Map.Entry<String, AtomicLong[]> entry : counters.entrySet()) {
                        inbound.put(entry.getKey(), new JSONObject()
                            .put("uplink", entry.getValue()[0].get())
                            .put("downlink", entry.getValue()[1].get()));
                    }
                    body = new JSONObject().put("stats", new JSONObject().put("inbound", inbound)).toString();
                    status = "200 OK";
                } else {
                    body = "404 page not found\n";
                    status = "404 Not Found";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                channel.write(ByteBuffer.wrap(("HTTP/1.0 " + status + "\r\nContent-Type: application/json\r\n"
                    + "Content-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8)));
                channel.write(ByteBuffer.wrap(bytes));
            } catch (IOException | JSONException ignored) {
            }
        }

        /** Copies from one socket to the other, counting the bytes, until either side ends. */
        void pump(Socket from, Socket to, AtomicLong count) {
            byte[] buffer = new byte[16384];
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    out.flush();
                    count.addAndGet(n);
                }
            } catch (IOException ignored) {
            } finally {
                closeQuietly(from);
                closeQuietly(to);
            }
        }

        synchronized void track(AutoCloseable closeable) {
            if (closed) closeQuietly(closeable);
            else open.add(closeable);
        }

        synchronized void close() {
            closed = true;
            for (AutoCloseable closeable : open) closeQuietly(closeable);
            open.clear();
            if (metricsFile != null) metricsFile.delete();
        }
    }

    /**
     * The unix socket address of path. A path longer than a socket address holds (as a test
     * host's data folders give) is reached through a short link to its folder in the temp folder.
     */
    public static UnixDomainSocketAddress socketAddress(String path) throws IOException {
        java.nio.file.Path file = java.nio.file.Path.of(path);
        if (path.length() < 100) return UnixDomainSocketAddress.of(file);
        java.nio.file.Path link = java.nio.file.Path.of("/tmp",
            "xr-" + Integer.toHexString(file.getParent().toString().hashCode()));
        try {
            java.nio.file.Files.createSymbolicLink(link, file.getParent());
        } catch (java.nio.file.FileAlreadyExistsException exists) {
            // Made by the other side or an earlier start.
        }
        return UnixDomainSocketAddress.of(link.resolve(file.getFileName()));
    }

    /** The destination, or where "xray.routes" points it. */
    static InetSocketAddress route(String host, int port) {
        for (String pair : System.getProperty("xray.routes", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String from = pair.substring(0, eq).trim();
            String to = pair.substring(eq + 1).trim();
            int colon = from.lastIndexOf(':');
            String fromHost = from.substring(0, colon);
            if ((fromHost.equals("*") || fromHost.equalsIgnoreCase(host))
                && Integer.parseInt(from.substring(colon + 1)) == port) {
                int toColon = to.lastIndexOf(':');
                return new InetSocketAddress(to.substring(0, toColon), Integer.parseInt(to.substring(toColon + 1)));
            }
        }
        return new InetSocketAddress(host, port);
    }

    static void reply(OutputStream out, int code) throws IOException {
        out.write(new byte[]{5, (byte) code, 0, 1, 0, 0, 0, 0, 0, 0});
        out.flush();
    }

    static String readString(DataInputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void daemon(Runnable task) {
        Thread thread = new Thread(task, "xray-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    static void closeQuietly(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
