/*
 * Mutable SeekBase state made of a position, a buffering flag and the current DataSource.
 */
package unnamed;

public final class SeekState extends SeekBase {
	public long position;
	public boolean buffering;
	public DataSource source;
}
