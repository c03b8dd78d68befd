/*
 * What DatabaseFactory makes and reads, built on androidx.sqlite: the
 * open-helper factory, the configuration (name and the open callback), the open callback
 * (SupportSQLiteOpenHelper.Callback), the database open helper (FrameworkSQLiteOpenHelper); the
 * shared observer list, its lock and the merging of two observers; Kotlin's collection size hint.
 */
package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

interface ConfigFactory {
    fun create(config: DatabaseConfiguration): Database?
}

interface Database : SupportSQLiteOpenHelper

class DatabaseConfiguration(@JvmField val name: String?, @JvmField val options: Options?)

abstract class Options(version: Int) : SupportSQLiteOpenHelper.Callback(version)

/** The framework's open helper for name in context, kept in the no-backup directory when noBackup. */
class SqliteDatabase(context: Context, name: String, options: Options, noBackup: Boolean, allowDataLossOnRecovery: Boolean) :
    Database,
    SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration(context, name, options, noBackup, allowDataLossOnRecovery)
    )

object TaskRegistry {
    @JvmField
    val LOCK: Any = Any()

    @JvmField
    var observers: Iterable<Any?> = emptyList()

    /** Both observers called in turn; the context's only when merge is set. */
    @JvmStatic
    fun mergeObservers(key: Invokable?, context: Invokable?, merge: Boolean): Invokable? {
        val parent = if (merge) context else null
        return if (key != null && parent != null && key !== parent) Invokable { value -> key.call(value); parent.call(value) }
        else key ?: parent
    }
}

object SizeHints {
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
