/*
 * A coroutine job.
 */
package unnamed

import kotlinx.coroutines.Job

typealias ye0 = Job
