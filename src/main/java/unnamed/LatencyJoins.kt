/*
 * What LatencyProbe and LatencyUtils call, and the entry point
 * that measures the location list's servers: one ServerPingTarget per server (its key and the host
 * its configuration connects to), each measured by a LatencyProbe over the best physical network.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** The system service the probe reads the networks from (the ConnectivityManager). */
class ProviderHolder(@JvmField val provider: Any?)

/** A network and its capabilities, under the names LatencyProbe gives the pair's halves. */
val <A> NetworkKey<A, *>.network: A get() = first
val <B> NetworkKey<*, B>.capabilities: B get() = second

object IcmpEcho {
    /** Whether the len bytes read are the echo reply (ICMP type 0, ICMPv6 129) to request seq with token. */
    @JvmStatic
    fun isReply(reply: ByteArray, len: Int, seq: Int, token: ByteArray, v6: Boolean): Boolean =
        len >= 8 + token.size && reply[0] == (if (v6) 129 else 0).toByte() &&
            ((reply[6].toInt() and 0xff) shl 8 or (reply[7].toInt() and 0xff)) == seq &&
            token.indices.all { reply[8 + it] == token[it] }
}

/**
 * The AmneziaWG backend's VPN service once it runs, kept as that library keeps it: a one-slot queue
 * the running service fills and a task that hands it out. Empty while no such service runs.
 */
object VpnServiceHolder {
    @JvmField val future = ServiceFuture()
}

class ServiceFuture {
    @JvmField val queue = LinkedBlockingQueue<Any>(1)
    @JvmField val task = FutureTask<Any> { queue.peek() }
}

/**
 * The server's ping target: its key and the host it connects to (an xray node's host, an
 * AmneziaWG peer's endpoint without its port), or no host when its configuration holds none.
 */
fun ConfigSource.pingTarget(): ServerPingTarget = ServerPingTarget(key(), runCatching {
    when (protocol) {
        in SupportedProtocols.names -> MiscUtils.validateProxyConfig(protocol!!, configuration!!).config.getString("host")
        "amneziawg" -> NotificationControl.parseConfig(this)?.peers?.firstOrNull()?.endpoint?.orElse(null)?.substringBeforeLast(':')
        else -> null
    }
}.getOrNull())

/**
 * Measures the listed servers together, one ServerPingTarget each: server key -> round trip in
 * ms, or null for a server with no host, a host that does not resolve, or no answer.
 */
suspend fun probeLatencies(context: Context, servers: List<ConfigSource>): Map<String, Int?> = coroutineScope {
    val holder = ProviderHolder(context.getSystemService(ConnectivityManager::class.java))
    servers.map { it.pingTarget() }.distinct().map { target ->
        async(Dispatchers.IO) { target.id to LatencyProbe(target.host, holder).measure(this) }
    }.awaitAll().toMap()
}

// LatencyUtils' other parts (library copies the app never reaches), written from its calls.
class TaggedAction(@JvmField val tag: Int)

class DefaultHandler

class InlineCallback(@JvmField val kind: Int)

class DefaultModifier

class FieldRegistry

class ClockFlags

class HmacProvider

interface Repository

class AdRepository(
    @JvmField val keySpec: FieldRegistry,
    @JvmField val clock: ClockFlags,
    @JvmField val timeoutSpec: Boolean,
    @JvmField val codeTable: Boolean,
    @JvmField val rateExtractor: HmacProvider,
) : Repository

interface TimeSource {
    suspend fun run(priority: MutationPriority, task: MeasureTask)

    fun elapsed(start: Long): Long
}

class MeasureTask(@JvmField val source: TimeSource, @JvmField val offset: Long, @JvmField val holder: IdentityEasing, completion: Continuation<Unit>?)

class Position(@JvmField val value: Long)
