/*
 * Chooses by mode what to run: mode 0 passes an ln0 built from source and repository to nv.coroutineScope, mode
 * 1 passes an h60 to ie0.collectLatest, and any other mode assembles an iy from several wrappers of repository
 * before handing it to ie0.collectLatest.
 */
package unnamed

class ActionRunner(private val source: o31, private val repository: ap1, private val mode: Byte) {

    suspend fun run(scope: bs) {
        if (mode.toInt() == 0) {
            nv.coroutineScope(ln0(source, repository, null, 0))
            return
        }
        if (mode.toInt() == 1) {
            ie0.collectLatest(source, h60(repository, null))
            return
        }
        val fourRepository = jn0(repository, 0)
        val sixRepository = sh(fourRepository, 2)
        val sixthRepository = a7(repository, 7)
        val firstRepository = kn0(repository, 0)
        val secondRepository = kn0(repository, 1)
        val firstGeneralled = l(firstRepository, 7)
        val i = b2(8)
        val defaultValue = ky.defaultValue
        val ref = k71()
        val uva = iy(i, ref, null, sixRepository, sixthRepository, secondRepository, firstGeneralled, null)
        ie0.collectLatest(source, uva)
    }

}
