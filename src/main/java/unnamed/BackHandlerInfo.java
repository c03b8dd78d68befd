/*
 * Immutable value pairing an owner object with a long compositeKey; it is compared and hashed by
 * both fields.
 */
package unnamed;

public final class BackHandlerInfo extends OwnedInfo {
    public final Object owner;
    public final long compositeKey;

    public BackHandlerInfo(long compositeKey, Object owner) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackHandlerInfo)) {
            return false;
        }
        BackHandlerInfo backHandlerInfo = (BackHandlerInfo) obj;
        // owner has to be non-null, because equals and hashCode call methods on it directly.
        if (!this.owner.equals(backHandlerInfo.owner) || this.compositeKey != backHandlerInfo.compositeKey) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: owner hash times 31 plus Long.hashCode of the
        // key, so equal values always get equal hashes.
        return Long.hashCode(this.compositeKey) + (this.owner.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackHandlerInfo(owner=");
        sb.append(this.owner);
        sb.append(", compositeKey=");
        sb.append(this.compositeKey);
        sb.append(")");
        return sb.toString();
    }
}
