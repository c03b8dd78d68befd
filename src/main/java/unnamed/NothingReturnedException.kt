/*
 * The exception thrown where a function that never returns has returned.
 */
package unnamed

class NothingReturnedException : RuntimeException()
