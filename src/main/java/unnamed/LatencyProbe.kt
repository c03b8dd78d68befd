/*
 * Measures round-trip latency to a host with ICMP echo over the best non-VPN internet network,
 * returning milliseconds or null. measure ranks the networks, resolves the host on the winner and
 * opens a datagram ICMP or ICMPv6 socket. measureRoundTrip protects, binds and connects that
 * socket, then sends three requests built by echoRequest. The socket is closed in measure whether
 * the measurement returns or throws.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import java.io.FileDescriptor
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import org.amnezia.awg.backend.GoBackend

class LatencyProbe(private val host: String?, private val context: ProviderHolder) {
    /**
     * Cancellation is rethrown; any other exception, such as a failed lookup, a socket error or a
     * failed protect check, becomes null.
     */
    suspend fun measure(scope: CoroutineScope): Int? = try {
        if (host.isNullOrBlank()) null
        else {
            val cm = context.provider as ConnectivityManager
            val candidates = cm.allNetworks.mapNotNull { network ->
                cm.getNetworkCapabilities(network)?.takeIf { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && !it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) }?.let { NetworkKey(network, it) }
            }
            // Example: validated Wi-Fi scores 5, validated cellular 4 and unvalidated Wi-Fi 1;
            // equal scores keep the first network found, and no candidate gives null.
            val network = candidates.maxByOrNull { it.capabilities.score() }?.network ?: return null
            // Strips IPv6 brackets, so "[::1]" becomes "::1"; a plain name passes through
            // unchanged.
            val literal = (if (host.startsWith("[")) host.substring(1) else host).removeSuffix("]")
            val addr = network.getAllByName(literal)
            scope.ensureActive()
            val target = addr.firstOrNull { it is Inet4Address } ?: addr.firstOrNull() ?: return null
            val v6 = target is Inet6Address
            val fd = Os.socket(if (v6) OsConstants.AF_INET6 else OsConstants.AF_INET, OsConstants.SOCK_DGRAM or if (Build.VERSION.SDK_INT >= 29) OsConstants.SOCK_CLOEXEC else 0, if (v6) OsConstants.IPPROTO_ICMPV6 else OsConstants.IPPROTO_ICMP)
            try { measureRoundTrip(scope, network, target, fd, v6) } finally { Os.close(fd) }
        }
    } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

    // Validated networks rank first, Wi-Fi breaks ties
    private fun NetworkCapabilities.score(): Int = (if (hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) 4 else 0) + (if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) 1 else 0)

    // Sends three echo requests and returns the median round trip in milliseconds
    private suspend fun measureRoundTrip(scope: CoroutineScope, network: Network, target: InetAddress, socket: FileDescriptor, v6: Boolean): Int? {
        // The duplicate is closed by use while the original socket stays open; a false result
        // makes check throw.
        ParcelFileDescriptor.dup(socket).use { check(protect(it.fd)) }
        network.bindSocket(socket)
        Os.connect(socket, target, 0)
        val token = ByteArray(16)
        SecureRandom().nextBytes(token)
        val samples = ArrayList<Int>()
        for (seq in 0 until 3) {
            scope.ensureActive()
            val packet = echoRequest(v6, seq, token)
            val start = SystemClock.elapsedRealtimeNanos()
            Os.write(socket, packet, 0, packet.size)
            // Each request waits at most one second, polling in 100 ms slices so cancellation is
            // rechecked between waits.
            val deadline = SystemClock.elapsedRealtime() + 1000L
            val pollfd = StructPollfd()
            pollfd.fd = socket
            pollfd.events = OsConstants.POLLIN.toShort()
            val reply = ByteArray(256)
            while (SystemClock.elapsedRealtime() < deadline) {
                scope.coroutineContext.ensureActive()
                if (Os.poll(arrayOf(pollfd), 100) <= 0) continue
                // Readiness without POLLIN, such as an error condition, ends this attempt with no
                // sample.
                if ((pollfd.revents.toInt() and OsConstants.POLLIN) == 0) break
                // Replies that don't match this sequence number and token are skipped and the wait
                // goes on.
                if (!IcmpEcho.isReply(reply, Os.read(socket, reply, 0, 256), seq, token, v6)) continue
                // Rounded up, so 2.3 ms records 3; anything under a millisecond records 1.
                var elapsedMs = ceil((SystemClock.elapsedRealtimeNanos() - start) / 1E06).toInt()
                if (elapsedMs < 1) {
                    elapsedMs = 1
                }
                samples.add(elapsedMs)
                break
            }
            if (seq < 2) delay(100L)
        }
        val sorted = samples.sorted()
        // With three samples the middle one is taken, with two the larger, with none null.
        return if (sorted.isEmpty()) null else sorted[sorted.size / 2]
    }

    // Keeps the probe socket out of the tunnel once the VPN service is available
    private fun protect(fd: Int): Boolean =
        if (VpnServiceHolder.future.queue.isEmpty()) true
        else try {
            (VpnServiceHolder.future.task.get(0L, TimeUnit.NANOSECONDS) as GoBackend.VpnService).protect(fd)
        } catch (e: Exception) {
            false
        }

    // ICMP echo request; for ICMPv6 the kernel fills in the checksum
    private fun echoRequest(v6: Boolean, seq: Int, token: ByteArray): ByteArray {
        val size = token.size + 8
        val packet = ByteArray(size)
        // Type 8 is the ICMP echo request and 128 the ICMPv6 one; the sequence number goes high
        // byte first into bytes 6 and 7, the payload from byte 8.
        packet[0] = (if (v6) 128 else 8).toByte()
        packet[6] = (seq ushr 8).toByte()
        packet[7] = seq.toByte()
        System.arraycopy(token, 0, packet, 8, token.size)
        if (!v6) {
            var sum = 0
            for (i in 0 until size step 2) {
                val next = i + 1
                // Sums 16-bit big-endian words, padding an odd last byte with zero; with the
                // 16-byte token the packet is 24 bytes, so 12 words.
                sum += ((packet[i].toInt() and 0xff) shl 8) or (if (next < size) packet[next].toInt() and 0xff else 0)
            }
            while (true) {
                // Folds carries back in, so 0x23456 becomes 0x3456 + 2 = 0x3458, whose complement
                // 0xCBA7 is stored.
                val carry = sum ushr 16
                if (carry == 0) break
                sum = (sum and 0xffff) + carry
            }
            val checksum = sum.inv() and 0xffff
            packet[2] = (checksum ushr 8).toByte()
            packet[3] = checksum.toByte()
        }
        return packet
    }
}
