/*
 * Names that the library copies of a nested read-only task, change-list operations, the select
 * statement, a concurrent block run and a mode-switching effect call, written from their callers
 * with only the members they call. The app never reaches these copies; where a
 * callee's library body reads internals these copies lack, it says so and throws.
 */
package unnamed

import android.database.Cursor
import androidx.compose.runtime.MutableState
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.coroutines.Continuation

// ChainedTask: the task it extends and the parent it attaches to.

/** The scheduler a task was created with (no member is called). */
interface Scheduler

/** A task with its creation time; nested tasks attach to it and complete it when they run. */
abstract class BaseTask(@JvmField val time: Long, @JvmField val scheduler: Scheduler) {
    @JvmField
    var done = false

    /** How many nested tasks are attached and not yet completed. */
    @JvmField
    var attached = 0

    fun version(): Long = time

    fun attach() {
        attached++
    }

    fun complete() {
        attached--
    }

    /** The base task holds nothing to release. */
    open fun release() {}

    /** Nothing waits on the base task. */
    open fun notifyDone() {}

    abstract fun run()
    abstract fun get(): Invokable?
    abstract fun isChained(): Boolean
    abstract fun minusKey(key: Invokable): BaseTask
}

// DefaultTask and CompositeAction: a change-list operation and the target it acts on.

interface Job

interface Attributes

interface Frame

interface Visitor

interface Target {
    fun finish()
}

/** An operation with its int and object argument counts; the third argument is the defaults mask. */
abstract class AbstractTask(@JvmField val ints: Int, @JvmField val objects: Int, mask: Int) {
    abstract fun execute(job: Job, attributes: Attributes, target: Target, frame: Frame, visitor: Visitor)
}

object TargetOps {
    /** The library body walks slot-table internals these copies lack; the app never reaches it. */
    @JvmStatic
    fun applyAttributes(target: Target, attributes: Attributes, index: Int): Unit = throw UnsupportedOperationException("applyAttributes")
}

// ConnectionQueryFactory: the statements it opens.

/** A driver statement that a QueryFactory opens. */
interface Statement : Dao

/** The statement for SQL that returns rows: binds are kept until step opens a cursor with them. */
class ValueStatement(connection: DbConnection, sql: String) : StatementBase(connection, sql) {
    @JvmField
    var bindTypes = IntArray(0)

    @JvmField
    var longBindings = LongArray(0)

    @JvmField
    var doubleBindings = DoubleArray(0)

    @JvmField
    var stringBindings = arrayOfNulls<String>(0)

    @JvmField
    var blobBindings = arrayOfNulls<ByteArray>(0)

    private var cursor: Cursor? = null

    private fun bind(type: Int, index: Int) {
        checkNotClosed()
        val size = index + 1
        if (bindTypes.size < size) {
            bindTypes = bindTypes.copyOf(size)
            longBindings = longBindings.copyOf(size)
            doubleBindings = doubleBindings.copyOf(size)
            stringBindings = stringBindings.copyOf(size)
            blobBindings = blobBindings.copyOf(size)
        }
        bindTypes[index] = type
    }

    override fun bindNull(index: Int) = bind(5, index)

    override fun bindLong(index: Int, v: Long) {
        bind(1, index)
        longBindings[index] = v
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        bind(4, index)
        blobBindings[index] = value
    }

    override fun bindText(value: String, index: Int) {
        bind(3, index)
        stringBindings[index] = value
    }

    private fun row(): Cursor {
        checkNotClosed()
        return cursor ?: run { SupportUtils.throwSqlError("no row", 21); throw IllegalStateException() }
    }

    override fun step(): Boolean {
        checkNotClosed()
        val rows = cursor ?: connection.database.query(object : SupportSQLiteQuery {
            override val sql = this@ValueStatement.sql
            override val argCount = bindTypes.size

            override fun bindTo(statement: SupportSQLiteProgram) {
                for (index in 1 until bindTypes.size) when (bindTypes[index]) {
                    1 -> statement.bindLong(index, longBindings[index])
                    2 -> statement.bindDouble(index, doubleBindings[index])
                    3 -> statement.bindString(index, stringBindings[index]!!)
                    4 -> statement.bindBlob(index, blobBindings[index]!!)
                    5 -> statement.bindNull(index)
                }
            }
        }).also { cursor = it }
        return rows.moveToNext()
    }

    override fun reset() {
        checkNotClosed()
        cursor?.close()
        cursor = null
    }

    override fun getBlob(index: Int): ByteArray = row().getBlob(index)

    override fun getColumnCount(): Int = cursor?.columnCount ?: 0

    override fun getColumnName(index: Int): String = row().getColumnName(index)

    override fun getLong(index: Int): Long = row().getLong(index)

    override fun getText(index: Int): String = row().getString(index)

    override fun isNull(index: Int): Boolean = row().isNull(index)

    override fun close() {
        if (!closed) reset()
        closed = true
    }
}

// ConcurrentRunner: the block it runs and the collector it hands over.

/** A block run with a collector, lazily or not. */
interface BlockRunner {
    suspend fun execute(lazy: Boolean, collector: ConcurrentCollector): Any?
}

class ConcurrentCollector(
    @JvmField val continuation: Continuation<Any?>?,
    @JvmField val invokable: Invokable,
    @JvmField val block: BlockRunner,
    @JvmField val needsCoroutine: Boolean,
    @JvmField val lazy: Boolean,
)

// ModeSwitchCoroutine and Wrapper: the controller, made from a Config.

interface Config

class Controller(@JvmField val config: Config)

object ModeActions {
    /** The library body of this action reads state these copies lack; the app never reaches it. */
    suspend fun perform(
        controller: Controller,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
        third: MutableState<Any?>,
        fourth: MutableState<Any?>,
        flags: Int,
        extra: Any?,
        mask: Int,
    ): Unit = throw UnsupportedOperationException("perform")
}
