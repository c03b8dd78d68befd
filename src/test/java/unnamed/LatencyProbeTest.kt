/*
 * Measures round trips to servers with ICMP echo and name resolution handled by shadow classes,
 * and checks three things. First, probeLatencies gives milliseconds for reachable hosts and null
 * for silent or unresolvable ones; the location rows render both, and the latency rule sorts
 * measured servers first. Second, a probe binds its socket only to a validated, internet-capable
 * network without VPN transport, and gives null when there is none. Third, the result is the
 * median of three round trips. Networks come only from the network helper, since the connectivity
 * field clears all networks as the test is built.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Latency probing for the location list with ICMP echo answered by this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIcmpOs::class, ShadowIcmpOs.Descriptors::class, ShadowResolvingNetwork::class])
class LatencyProbeTest {
    /**
     * Not annotated as a rule: it runs inside the chain below, so the activity is registered
     * before this rule launches it.
     */
    val screen = createAndroidComposeRule<ComponentActivity>()

    // The test activity the rows are shown in, which the app's manifest does not declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
            .addActivityIfNotPresent(ComponentName(ApplicationProvider.getApplicationContext(), ComponentActivity::class.java))
        // Returning the base statement unchanged means this outer rule only registers the activity
        // when rules are applied, ahead of the inner compose rule.
        base
    }.around(screen)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Every test starts with no networks, so only those built through network() are there for the
     * probe to choose from.
     */
    private val connectivity = context.getSystemService(ConnectivityManager::class.java).also { shadowOf(it).clearAllNetworks() }

    /**
     * Builds and registers a connected network with the given transports. Internet and validated
     * default to true, so each test states only what it takes away. The NetworkInfo always says
     * Wi-Fi, while the capabilities carry the real transports.
     */
    private fun network(id: Int, vararg transports: Int, internet: Boolean = true, validated: Boolean = true): Network {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val network = ShadowNetwork.newInstance(id)
        shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        return network
    }

    /**
     * The probe target is the JSON host field; the other fields are fixed.
     */
    private fun xray(id: String, host: String) = ConfigSource(id, "Server $id", protocol = "hysteria2", configuration =
        """{"host":"$host","port":443,"serverName":"node.example","auth":"secret","obfsPassword":"salt"}""")

    /**
     * Probes one host with a provider over the shadowed connectivity manager, in the caller's
     * coroutine scope; the tests expect null when no usable network exists.
     */
    private fun probe(host: String) = runBlocking { LatencyProbe(host, ProviderHolder(connectivity)).measure(this) }

    @Test
    fun locationRowsShowMeasuredLatencyAndTheUnknownBadgeAndTheLatencyRuleOrdersThem() {
        network(10, NetworkCapabilities.TRANSPORT_WIFI)
        // Its peer endpoint names localhost, so the name resolves and the host answers.
        val awg = ConfigSource("awg", "Server awg", protocol = "amneziawg", configuration = "[Interface]\n" +
            "PrivateKey = AQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQE=\nAddress = 10.64.0.2/32\nDNS = 10.64.0.1\n\n[Peer]\n" +
            "PublicKey = AgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgI=\nEndpoint = localhost:51820\nAllowedIPs = 0.0.0.0/0, ::/0\n")
        // A documentation address (not this machine's) that nothing answers, and a malformed name.
        val servers = listOf(xray("silent", "203.0.113.9"), xray("loop", "127.0.0.1"), awg, xray("unresolved", "nowhere..invalid"))

        val latencies = runBlocking { probeLatencies(context, servers) }

        assertTrue(latencies["loop"]!! > 0 && latencies["awg"]!! > 0)
        // Keeping only the null values and comparing the result also proves that loop and awg are
        // the only entries with a figure.
        assertEquals(mapOf("silent" to null, "unresolved" to null), latencies.filterValues { it == null })
        screen.setContent {
            for (server in servers) key(server.id) {
                val ms = latencies[server.key()]
                // A null latency is passed with status 1 and no figure, a measured one with status
                // 0 and its milliseconds; the two null rows give the dash count checked below.
                LocationLambda(server, false, StatusInfo(if (ms == null) 1 else 0, ms), mutableStateOf(false), 2.toByte()).render(currentComposer, 0)
            }
        }
        // The two may measure the same milliseconds.
        assertTrue(screen.onAllNodesWithText("${latencies["loop"]} ms").fetchSemanticsNodes().isNotEmpty())
        assertTrue(screen.onAllNodesWithText("${latencies["awg"]} ms").fetchSemanticsNodes().isNotEmpty())
        // One em dash per unanswered server, two in all.
        assertEquals(2, screen.onAllNodesWithText("\u2014").fetchSemanticsNodes().size)

        // A single latency rule with no parameters, whose comparator orders two servers by their
        // measured milliseconds.
        val rules = arrayListOf(OrderingRule("latency", emptyList()))
        val byLatency = LocationLambda(rules, true, latencies, ServerOrdering("r1", rules, emptyMap<String, Any>()), 1.toByte())
        val sorted = servers.sortedWith { left, right -> byLatency.render(left, right) as Int }
        // Compared as a set because the two measured values may tie or come in either order.
        assertEquals(setOf("loop", "awg"), sorted.take(2).map { it.key() }.toSet())
    }

    @Test
    fun probeGoesOverTheValidatedPhysicalNetworkAndNoneGivesNull() {
        // Of these four, only the cellular network has internet and validation without VPN
        // transport, so it is the one the probe may bind.
        val vpn = network(20, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN)
        val offline = network(21, NetworkCapabilities.TRANSPORT_WIFI, internet = false)
        val unvalidated = network(22, NetworkCapabilities.TRANSPORT_WIFI, validated = false)
        val cellular = network(23, NetworkCapabilities.TRANSPORT_CELLULAR)

        assertNotNull(probe("127.0.0.1"))
        // Bound socket counts show which network carried the probe: only the fourth, the cellular
        // one.
        assertEquals(listOf(0, 0, 0, 1), listOf(vpn, offline, unvalidated, cellular).map { shadowOf(it).boundSocketCount() })

        // With a VPN network left as the only one, nothing physical remains and the probe returns
        // null.
        shadowOf(connectivity).clearAllNetworks()
        network(24, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN)
        assertNull(probe("127.0.0.1"))
    }

    @Test
    fun latencyIsTheMedianOfTheThreeRoundTrips() {
        network(30, NetworkCapabilities.TRANSPORT_WIFI)
        ShadowIcmpOs.pathDelaysMs = longArrayOf(900, 200, 20)

        // Sorted, the delays are 20, 200 and 900 ms, so a median gives about 200 plus the local
        // round trip, inside 200 until 370 and away from 20 and 900.
        val ms = probe("127.0.0.1")!!

        // Below the mean (about 373) and the first and last round trips.
        assertTrue("median of about 900, 200 and 20 ms, got $ms", ms in 200 until 370)
    }
}
