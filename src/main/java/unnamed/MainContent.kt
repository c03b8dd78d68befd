/*
 * The app's root screen inside the theme: sign-in while there is no session, home once there is.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.raldeza.app.MainActivity
import com.raldeza.tv.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class MainContent(private val activity: MainActivity, private val kind: Byte) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { Root(activity) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun Root(activity: MainActivity) {
    val session = remember { SessionManager.holder.get(activity) }
    val model = viewModel { ProxyViewModel(activity.application) }
    val state by model.uiState.collectAsState()
    val lifecycle = LocalLifecycleOwner.current
    // The foreground sync loop runs while the app is in front.
    LaunchedEffect(model) { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { BackoffRetryLoop(model).run(this) } }
    // A new session asks the loop for a sync at once.
    LaunchedEffect(state.username) { if (state.username != null) model.resetChannel.trySend(Unit) }
    val frame: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(
                modifier = Modifier.safeDrawingPadding().padding(48.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (state.username == null) SignIn(session, state) else Home(session, state, model)
            }
        }
    }
    AppTypography.ThemePreview(ComposableLambda(-1, true, frame as (Composer, Int) -> Unit), currentComposer, 0)
}

/** Runs the sign-out (variant 1) or message-dismiss (variant 0) step under the session lock. */
private suspend fun SessionManager.logoutStep(variant: Int): Any? = withContext(Dispatchers.IO) {
    suspendCoroutineUninterceptedOrReturn { LogoutCoroutine(this@logoutStep, null, variant.toByte()).f(null, it) }
}

@Composable
private fun SignIn(session: SessionManager, state: AppState) {
    val scope = rememberCoroutineScope()
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.displaySmall)
    Text(stringResource(R.string.sign_in), style = MaterialTheme.typography.titleLarge)
    Field(stringResource(R.string.username), username, "username", InputOptions(1, 6), VisualTransformation.None) { username = it }
    Field(stringResource(R.string.password), password, "password", InputOptions(7, 7), PasswordVisualTransformation()) { password = it }
    when {
        state.loading -> Text(stringResource(R.string.signing_in))
        state.error == "invalid-login" -> Text(stringResource(R.string.error_invalid_login), color = MaterialTheme.colorScheme.error)
        state.error == "login-unavailable" -> Text(stringResource(R.string.error_login_unavailable), color = MaterialTheme.colorScheme.error)
    }
    Button(
        onClick = { scope.launch(Dispatchers.IO) { session.loginCoroutine(username, password) } },
        enabled = !state.loading,
        modifier = Modifier.testTag("sign-in"),
    ) { Text(stringResource(R.string.sign_in)) }
}

/** A text field's decoration that shows the field alone. */
private object InnerFieldOnly : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(inner: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) = inner(composer, changed and 0xe)
}

@Composable
private fun Field(label: String, value: String, tag: String, options: InputOptions, transform: VisualTransformation, onChange: (String) -> Unit) {
    val interactions = remember { MutableInteractionSource() }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(label, modifier = Modifier.width(120.dp).padding(top = 12.dp))
        TextInputs.renderSection(
            value, Invokable { onChange(it as String) },
            Modifier.width(360.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp)).padding(12.dp).testTag(tag), true,
            AppTypography.createTextStyle(18, 26, Weight.MEDIUM), options, KeyboardActions(), true, 1, 1, transform,
            MultiLambda(4), interactions, SolidColor(MaterialTheme.colorScheme.onBackground), InnerFieldOnly,
            currentComposer, 0,
        )
    }
}

@Composable
private fun Home(session: SessionManager, state: AppState, model: ProxyViewModel) {
    val scope = rememberCoroutineScope()
    val connection by model.status.collectAsState()
    Text(state.displayName ?: state.username.orEmpty(), style = MaterialTheme.typography.headlineSmall)
    Text(
        stringResource(
            when ((connection as ConnectionStatus).state) {
                ConnectionState.Connected -> R.string.status_connected
                ConnectionState.Connecting -> R.string.status_connecting
                else -> R.string.status_disconnected
            },
        ),
        modifier = Modifier.testTag("connection"),
    )
    state.message?.let { message ->
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(message, modifier = Modifier.testTag("message").padding(top = 12.dp))
            Button(onClick = { scope.launch { session.logoutStep(0) } }, modifier = Modifier.testTag("dismiss")) {
                Text(stringResource(R.string.dismiss))
            }
        }
    }
    for (server in state.servers.ifEmpty { state.locations }) Text(server.name, modifier = Modifier.testTag("server"))
    Button(onClick = { scope.launch { session.logoutStep(1) } }, modifier = Modifier.testTag("sign-out")) {
        Text(stringResource(R.string.sign_out))
    }
}
