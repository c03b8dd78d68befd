/*
 * The latency of a server as its location row shows it: kind 1 unknown (not measured or no
 * answer), else measured in latencyMs.
 */
package unnamed

class StatusInfo(@JvmField val kind: Int, @JvmField val latencyMs: Int?)
