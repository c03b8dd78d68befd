/*
 * Pairs a DataRepository with its own SharedOps instance, created with code 2.
 */
package unnamed;

public final class RepositoryHolder {
    public final DataRepository repository;
    public final SharedOps ops;

    public RepositoryHolder(DataRepository repository) {
        this.repository = repository;
        this.ops = new SharedOps((byte)2);
    }
}
