/*
 * When a shared flow runs (as SharingStarted does): from the subscription count it makes the flow
 * of start and stop commands.
 */
package unnamed;

public interface StartStrategy {
    FlowSource createSource(SourceOwner subscriptionCount);
}
