/*
 * The icons the subscription card draws, under the name it uses for IconKind.
 */
package unnamed;

public final class SubscriptionCardIcons {
    public static final IconKind User = IconKind.User;
    public static final IconKind Chevron = IconKind.Chevron;

    private SubscriptionCardIcons() {
    }
}
