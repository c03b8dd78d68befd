/*
 * App helpers for composables and the location list: the change flags a restarted group passes on,
 * and a server's rank under one rule of the server ordering.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

public final class AppHelpers {
    private AppHelpers() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /**
     * The rank of server under rule; a lower rank sorts first. Rules by "country", "protocol" or
     * "server" (its key) rank by the position of the server's value in the rule's values, values not
     * named coming last. "rating" ranks by the ordering's rating of the server's key, higher first,
     * unrated last. "latency" ranks by the measured latency in latencies (server key to
     * milliseconds), lower first and unmeasured last, when measured is set; else all alike. Unknown
     * kinds rank all alike.
     */
    public static int serverRank(boolean measured, Map latencies, ServerOrdering ordering, ConfigSource server, OrderingRule rule) {
        switch (rule.kind) {
            case "country":
                return position(rule, server.countryCode);
            case "protocol":
                return position(rule, server.protocol);
            case "server":
                return position(rule, server.key());
            case "rating": {
                Object rating = ordering.ratings.get(server.key());
                return rating == null ? Integer.MAX_VALUE : -(int) Math.round(((Number) rating).doubleValue() * 1000.0);
            }
            case "latency": {
                Object latency = measured ? latencies.get(server.key()) : null;
                return !measured ? 0 : latency == null ? Integer.MAX_VALUE : ((Number) latency).intValue();
            }
            default:
                return 0;
        }
    }

    private static int position(OrderingRule rule, String value) {
        int index = value == null ? -1 : rule.values.indexOf(value);
        return index < 0 ? rule.values.size() : index;
    }
}
