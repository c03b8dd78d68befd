/*
 * A value made on first use for the app: kind 16 is the stored profiles (a JsonStore); no other
 * kind has a value of its own here.
 */
package unnamed

import android.content.Context

open class MultiTypeHolder(private val owner: Any?, private val kind: Int) {
    val value: Any? by lazy { if (kind == 16) JsonStore(owner as Context) else null }
}
