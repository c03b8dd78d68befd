/*
 * A Robolectric shadow of android.system.Os that handles ICMP echo sockets itself and passes other
 * descriptors to the real calls through OsReflector. socket registers an EchoSocket under the
 * returned descriptor, and connect stores the peer. write queues an echo reply when answers allows
 * one. poll reports a socket readable once its first reply is due, and read then takes that reply.
 * The sockets map is the state all of these calls share; close removes an entry and deletes its
 * file, and Descriptors.dup reopens that file.
 */
package unnamed;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * ICMP echo datagram sockets (Os.socket with IPPROTO_ICMP or IPPROTO_ICMPV6), which Robolectric
 * lacks; other descriptors go to the real calls. A socket is a descriptor on a file standing for
 * it (Descriptors duplicates it). This machine answers an echo request when the connected address is its own (loopback or an
 * interface's address) and a real reachability exchange with it (InetAddress.isReachable)
 * succeeds: the reply carries the request's sequence number and payload. Any other address gets
 * no reply, so nothing leaves the machine. The real time spent in these calls is added to
 * Robolectric's clock, by which the probe measures. pathDelaysMs, which a test may set, holds a
 * socket's replies back for that long, per request in the order sent.
 */
@Implements(Os.class)
public class ShadowIcmpOs {
    /**
     * Indexed by how many requests the socket has written. With {0, 300}, the first request is
     * answered at once, the second is held 300 ms, and later ones are answered at once. The field
     * is volatile so a test's new array is seen by other threads.
     */
    public static volatile long[] pathDelaysMs = new long[0];
    /**
     * Keyed by the FileDescriptor object itself, since FileDescriptor keeps Object's equality.
     * Only the descriptor that socket returned finds its entry.
     */
    private static final Map<FileDescriptor, EchoSocket> sockets = new ConcurrentHashMap<>();

    private static final class EchoSocket {
        final File path;
        final RandomAccessFile file;
        final boolean v6;
        /**
         * Replies wait here in send order; the concurrent queue lets write add to it while poll
         * peeks.
         */
        final Queue<Reply> replies = new ConcurrentLinkedQueue<>();
        volatile InetAddress peer;
        int sent;

        EchoSocket(File path, RandomAccessFile file, boolean v6) {
            this.path = path;
            this.file = file;
            this.v6 = v6;
        }
    }

    private static final class Reply {
        final byte[] bytes;
        /**
         * The System.nanoTime value from which poll treats the reply as readable.
         */
        final long readyAt;

        Reply(byte[] bytes, long readyAt) {
            this.bytes = bytes;
            this.readyAt = readyAt;
        }
    }

    @Resetter
    public static void reset() {
        pathDelaysMs = new long[0];
        sockets.clear();
    }

    @Implementation
    protected static FileDescriptor socket(int domain, int type, int protocol) throws ErrnoException {
        // Only the two ICMP protocols are emulated; any other protocol creates a real socket.
        if (protocol != OsConstants.IPPROTO_ICMP && protocol != OsConstants.IPPROTO_ICMPV6) {
            return reflector(OsReflector.class).socket(domain, type, protocol);
        }
        try {
            // The temporary file gives the socket a real descriptor that dup can reopen by its
            // path.
            File file = File.createTempFile("icmp", ".socket");
            RandomAccessFile open = new RandomAccessFile(file, "rw");
            sockets.put(open.getFD(), new EchoSocket(file, open, protocol == OsConstants.IPPROTO_ICMPV6));
            return open.getFD();
        } catch (IOException e) {
            throw new ErrnoException("socket", OsConstants.EMFILE, e);
        }
    }

    @Implementation
    protected static void connect(FileDescriptor fd, InetAddress address, int port) throws Exception {
        EchoSocket socket = sockets.get(fd);
        if (socket == null) {
            reflector(OsReflector.class).connect(fd, address, port);
            return;
        }
        // Only the peer is recorded; whether it answers is decided for each request in write.
        socket.peer = address;
    }

    @Implementation
    protected static int write(FileDescriptor fd, byte[] bytes, int byteOffset, int byteCount) throws Exception {
        EchoSocket socket = sockets.get(fd);
        if (socket == null) {
            return reflector(OsReflector.class).write(fd, bytes, byteOffset, byteCount);
        }
        long start = System.nanoTime();
        byte[] packet = Arrays.copyOfRange(bytes, byteOffset, byteOffset + byteCount);
        long[] delays = pathDelaysMs;
        // The delay is picked by request number before this request is counted, so the first write
        // uses index 0.
        long delayMs = socket.sent < delays.length ? delays[socket.sent] : 0L;
        socket.sent++;
        // At least 8 bytes (the ICMP header size) with type 8 for IPv4 or 128 for IPv6 marks an
        // echo request. Anything else is accepted as written but never answered.
        if (packet.length >= 8 && packet[0] == (byte) (socket.v6 ? 128 : 8) && answers(socket.peer)) {
            // Changing the type to echo reply (0 or 129) and keeping every other byte returns the
            // request's identifier, sequence number and payload.
            packet[0] = (byte) (socket.v6 ? 129 : 0);
            socket.replies.add(new Reply(packet, System.nanoTime() + delayMs * 1_000_000L));
        }
        spent(start);
        return byteCount;
    }

    @Implementation
    protected static int poll(StructPollfd[] fds, int timeoutMs) throws Exception {
        boolean ours = false;
        // One emulated descriptor in the array is enough for this shadow to handle the whole poll;
        // real descriptors mixed in are reported as not ready.
        for (StructPollfd pollfd : fds) ours |= sockets.containsKey(pollfd.fd);
        if (!ours) {
            return reflector(OsReflector.class).poll(fds, timeoutMs);
        }
        long start = System.nanoTime();
        while (true) {
            int ready = 0;
            for (StructPollfd pollfd : fds) {
                EchoSocket socket = sockets.get(pollfd.fd);
                Reply next = socket == null ? null : socket.replies.peek();
                // Only the head reply is checked, so a delayed reply also holds back the replies
                // queued behind it.
                pollfd.revents = (short) (next != null && next.readyAt <= System.nanoTime() ? OsConstants.POLLIN : 0);
                if (pollfd.revents != 0) ready++;
            }
            // Returns as soon as any socket is ready or the timeout has passed in real time; a
            // timeout of 0 gives a single pass.
            if (ready > 0 || System.nanoTime() - start >= timeoutMs * 1_000_000L) {
                spent(start);
                return ready;
            }
            Thread.sleep(1L);
        }
    }

    @Implementation
    protected static int read(FileDescriptor fd, byte[] bytes, int byteOffset, int byteCount) throws Exception {
        EchoSocket socket = sockets.get(fd);
        if (socket == null) {
            return reflector(OsReflector.class).read(fd, bytes, byteOffset, byteCount);
        }
        Reply reply = socket.replies.poll();
        // An empty queue fails with EAGAIN.
        if (reply == null) throw new ErrnoException("read", OsConstants.EAGAIN);
        // A reply longer than the buffer is cut to byteCount, and its remaining bytes are dropped
        // together with the reply.
        int length = Math.min(byteCount, reply.bytes.length);
        System.arraycopy(reply.bytes, 0, bytes, byteOffset, length);
        return length;
    }

    @Implementation
    protected static void close(FileDescriptor fd) throws ErrnoException {
        EchoSocket socket = sockets.remove(fd);
        if (socket == null) {
            reflector(OsReflector.class).close(fd);
            return;
        }
        try {
            // Closing the file releases the descriptor, and deleting the path removes the backing
            // file.
            socket.file.close();
            socket.path.delete();
        } catch (IOException e) {
            throw new ErrnoException("close", OsConstants.EIO, e);
        }
    }

    /** This machine answers for its own addresses, after a real exchange with the address. */
    private static boolean answers(InetAddress peer) {
        try {
            // An address counts as this machine's own when it is loopback or assigned to a local
            // interface. A real isReachable with a 1000 ms timeout must then succeed as well.
            boolean own = peer.isLoopbackAddress() || NetworkInterface.getByInetAddress(peer) != null;
            return own && peer.isReachable(1000);
        } catch (IOException e) {
            return false;
        }
    }

    private static void spent(long start) {
        // The real elapsed time is added to Robolectric's clock, so timings measured with that
        // clock include the emulated work.
        ShadowSystemClock.advanceBy(Duration.ofNanos(System.nanoTime() - start));
    }

    /** ParcelFileDescriptor.dup of an ICMP socket (Robolectric's dup of a bare descriptor has no fd). */
    @Implements(ParcelFileDescriptor.class)
    public static class Descriptors extends ShadowParcelFileDescriptor {
        @Implementation
        protected static ParcelFileDescriptor dup(FileDescriptor fd) throws IOException {
            EchoSocket socket = sockets.get(fd);
            // The copy is a new read-write descriptor on the same file, and it is not entered in
            // sockets.
            return socket == null ? ShadowParcelFileDescriptor.dup(fd) : ParcelFileDescriptor.open(socket.path, ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    @ForType(Os.class)
    interface OsReflector {
        /**
         * Direct calls reach the real Os methods, so a call passed on from the shadow does not
         * loop back into it.
         */
        @Static @Direct
        FileDescriptor socket(int domain, int type, int protocol);

        @Static @Direct
        void connect(FileDescriptor fd, InetAddress address, int port);

        @Static @Direct
        int write(FileDescriptor fd, byte[] bytes, int byteOffset, int byteCount);

        @Static @Direct
        int poll(StructPollfd[] fds, int timeoutMs);

        @Static @Direct
        int read(FileDescriptor fd, byte[] bytes, int byteOffset, int byteCount);

        @Static @Direct
        void close(FileDescriptor fd);
    }
}
