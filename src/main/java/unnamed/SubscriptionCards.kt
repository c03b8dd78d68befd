/*
 * The account's subscription card (StringUtils.subscriptionCard): a clickable surface holding SubscriptionCard's
 * body, fed from the session (plan, username), the expiry date and a clock that ticks each
 * minute for the time bar; its restart is SubscriptionCard variant 1.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.raldeza.tv.R
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.delay

object SubscriptionCards {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun card(
        state: AppState, onClick: () -> Any?, modifier: Modifier, compact: Boolean, updating: Boolean, contentModifier: Modifier,
        highlighted: Boolean, composer: Composer, changed: Int,
    ) {
        // This key opens the group that endRestartGroup below closes; the two calls must stay
        // paired.
        composer.startRestartGroup(-1784093470)
        composeIn(composer) {
            // The clock starts at the current time and its loop updates it every minute while the
            // card stays composed; reading it recomposes the time bar.
            val clock = produceState(System.currentTimeMillis()) {
                while (true) {
                    delay(60_000L)
                    value = System.currentTimeMillis()
                }
            }
            // Without a subscription, or with no expiry, expiry stays null.
            val expiresAt = state.subscription?.expiresAt
            val expiry = expiresAt?.let {
                // Instant.parse needs an ISO-8601 instant such as 2030-01-01T00:00:00Z, otherwise
                // it throws; the date is shown in medium style for the default locale.
                stringResource(R.string.subscription_expires, DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date.from(Instant.parse(it))))
            }
            Surface(onClick = { onClick.invoke() }, modifier = modifier, shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.surface) {
                Box(contentModifier) {
                    // The body is built from the card's inputs and invoked at once with the
                    // current composer and changed 0.
                    val body = SubscriptionCard(compact, state.subscription, updating, expiry, clock, highlighted, state.username)
                    (body as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0)
                }
            }
        }
        // endRestartGroup returns null when nothing in the group can restart; otherwise the scope
        // re-runs card with the same arguments.
        composer.endRestartGroup()?.updateScope(
            SubscriptionCard(state, onClick, modifier, compact, updating, contentModifier, highlighted, changed) as (Composer, Int) -> Unit,
        )
    }
}
