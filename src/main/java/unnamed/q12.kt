/*
 * An observer of a content Uri (Android's ContentObserver).
 */
package unnamed

typealias q12 = android.database.ContentObserver
