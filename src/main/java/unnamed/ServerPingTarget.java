/*
 * An id paired with an optional host, with value equality and hashing over both.
 */
package unnamed;

public final class ServerPingTarget {
    public final String id;
    public final String host;

    public ServerPingTarget(String id, String host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ServerPingTarget)) {
            return false;
        }
        ServerPingTarget that = (ServerPingTarget) object;
        if (!Equality.areEqual(this.id, that.id)) {
            return false;
        }
        return Equality.areEqual(this.host, that.host);
    }

    @Override
    public final int hashCode() {
        // id is dereferenced, so it must be non-null; a null host hashes as 0, so two targets with
        // the same id and null hosts are equal and share a hash.
        int hash = this.id.hashCode() * 31;
        String host = this.host;
        int hostHash = 0;
        if (host != null) {
            hostHash = host.hashCode();
        }
        return hash + hostHash;
    }

    @Override
    public final String toString() {
        return "ServerPingTarget(id=" + this.id + ", host=" + this.host + ")";
    }
}
