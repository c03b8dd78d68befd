/*
 * Closeable source of Dao objects, each opened by a string argument.
 */
package unnamed;

public interface QueryFactory extends AutoCloseable {
    Dao openDao(final String sql);
}
