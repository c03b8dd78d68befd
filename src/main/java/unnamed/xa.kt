/*
 * A server (lease or location), as the obfuscated callers name ConfigSource.
 */
package unnamed

typealias xa = ConfigSource
