/*
 * A text input adapter whose local-to-screen mapping t6 refers to.
 */
package unnamed

interface kk0
