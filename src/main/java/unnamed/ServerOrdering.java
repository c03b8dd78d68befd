/*
 * Immutable value holding a revision string, a list of rules and a map of ratings; it is compared,
 * hashed and printed using all three.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ServerOrdering {
    public final String revision;
    public final ArrayList rules;
    public final Map ratings;

    public ServerOrdering(String revision, ArrayList rules, Map ratings) {
        this.revision = revision;
        this.rules = rules;
        this.ratings = ratings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerOrdering)) {
            return false;
        }
        ServerOrdering that = (ServerOrdering) other;
        // All three fields have to be non-null, because equals and hashCode call into each one.
        // List equality depends on element order, while map equality does not.
        if (!this.revision.equals(that.revision) || !this.rules.equals(that.rules) || !this.ratings.equals(that.ratings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (revision * 31 + rules) * 31 + ratings, the usual 31-based combination taken in
        // field order.
        return this.ratings.hashCode() + ((this.rules.hashCode() + (this.revision.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServerOrdering(revision=");
        sb.append(this.revision);
        sb.append(", rules=");
        sb.append(this.rules);
        sb.append(", ratings=");
        sb.append(this.ratings);
        sb.append(")");
        return sb.toString();
    }
}
