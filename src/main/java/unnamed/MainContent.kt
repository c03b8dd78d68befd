/*
 * The app's root screen inside the theme: sign-in while there is no session, home once there is.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.SystemClock
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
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
import kotlinx.coroutines.job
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
    // remember keeps the session from the first lookup, so recompositions of Root reuse that
    // SessionManager instead of calling the holder again.
    val session = remember { SessionManager.holder.get(activity) }
    // The initializer runs only when the owner has no ProxyViewModel yet; later compositions and
    // configuration changes get the existing model.
    val model = viewModel { ProxyViewModel(activity.application) }
    // Each new uiState value recomposes Root, and state.username decides below which screen is
    // shown.
    val state by model.uiState.collectAsState()
    val lifecycle = LocalLifecycleOwner.current
    // The foreground sync loop runs while the app is in front.
    LaunchedEffect(model) {
        // Keyed on model, the effect restarts only if a different model instance arrives;
        // startLoop is handed this effect's job before the lifecycle loop begins.
        model.startLoop(coroutineContext.job)
        // repeatOnLifecycle starts a fresh BackoffRetryLoop each time the lifecycle reaches
        // STARTED and cancels it when the lifecycle falls below that. The call suspends until the
        // effect itself is cancelled.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { BackoffRetryLoop(model).run(this) }
    }
    // A new session asks the loop for a sync at once.
    LaunchedEffect(state.username) { if (state.username != null) model.resetChannel.trySend(Unit) }
    val frame: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(
                modifier = Modifier.safeDrawingPadding().padding(48.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Any non-null username shows Home, and null shows SignIn; the Column keeps the
                // same padding and spacing for both.
                if (state.username == null) SignIn(session, state) else Home(activity, session, state, model)
            }
        }
    }
    // The theme receives frame wrapped as a ComposableLambda and composes it inside itself; the
    // cast gives frame the compiled (Composer, Int) shape the wrapper takes.
    AppTypography.ThemePreview(ComposableLambda(-1, true, frame as (Composer, Int) -> Unit), currentComposer, 0)
}

/** Runs the sign-out (variant 1) or message-dismiss (variant 0) step under the session lock. */
private suspend fun SessionManager.logoutStep(variant: Int): Any? = withContext(Dispatchers.IO) {
    // withContext moves the step onto the IO dispatcher. suspendCoroutineUninterceptedOrReturn
    // hands the current continuation to LogoutCoroutine, so a direct result returns at once and a
    // suspended one resumes this call later.
    suspendCoroutineUninterceptedOrReturn { LogoutCoroutine(this@logoutStep, null, variant.toByte()).invoke(null, it) }
}

@Composable
private fun SignIn(session: SessionManager, state: AppState) {
    val scope = rememberCoroutineScope()
    // Both fields use plain remember, so their text lives only while SignIn stays composed.
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.displaySmall)
    Text(stringResource(R.string.sign_in), style = MaterialTheme.typography.titleLarge)
    Field(stringResource(R.string.username), username, "username", InputOptions(1, 6), VisualTransformation.None) { username = it }
    Field(stringResource(R.string.password), password, "password", InputOptions(7, 7), PasswordVisualTransformation()) { password = it }
    when {
        // The branches are checked in order, so loading hides any error. An error string other
        // than these two shows no message.
        state.loading -> Text(stringResource(R.string.signing_in))
        state.error == "invalid-login" -> Text(stringResource(R.string.error_invalid_login), color = MaterialTheme.colorScheme.error)
        state.error == "login-unavailable" -> Text(stringResource(R.string.error_login_unavailable), color = MaterialTheme.colorScheme.error)
    }
    // The sign-in runs on IO in SignIn's own scope, so it is cancelled if SignIn leaves the
    // composition. While state.loading is true the button is disabled, so further taps start
    // nothing.
    Button(
        onClick = { scope.launch(Dispatchers.IO) { session.loginCoroutine(username, password) } },
        enabled = !state.loading,
        modifier = Modifier.testTag("sign-in"),
    ) { Text(stringResource(R.string.sign_in)) }
}

/** A text field's decoration that shows the field alone. */
private object InnerFieldOnly : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    /**
     * The inner field composable is called directly with changed masked by 0xe, so nothing is
     * drawn around the field.
     */
    override fun invoke(inner: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) = inner(composer, changed and 0xe)
}

@Composable
private fun Field(label: String, value: String, tag: String, options: InputOptions, transform: VisualTransformation, onChange: (String) -> Unit) {
    // Remembered so the field keeps one interaction source across recompositions.
    val interactions = remember { MutableInteractionSource() }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(label, modifier = Modifier.width(120.dp).padding(top = 12.dp))
        // The field is controlled: it shows value, and each edit is cast to String and passed to
        // onChange, which writes the caller's state. It is 360 dp wide on a rounded
        // surface-variant background and carries tag for tests.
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
private fun Home(activity: MainActivity, session: SessionManager, state: AppState, model: ProxyViewModel) {
    val scope = rememberCoroutineScope()
    val settings = remember { NotificationControl.notifications.getSettings(activity) }
    @Suppress("UNCHECKED_CAST")
    val statusState = model.status.collectAsState() as State<ConnectionStatus>
    val status = statusState.value
    // The chosen location's key; null is the smart location, which takes the first row.
    var chosenKey by rememberSaveable { mutableStateOf<String?>(null) }
    // Round trips to the leased servers by key, null until they are measured.
    var latencies by remember { mutableStateOf<Map<String, Int?>?>(null) }
    // Keyed on the list of server keys, probing reruns only when the leased servers or their order
    // change. Until a probe finishes, latencies keeps its earlier value, which is null the first
    // time.
    LaunchedEffect(state.servers.map { it.key() }) { latencies = probeLatencies(activity, state.servers) }
    // Sorted again only when the locations, the ordering or the latencies change, not on every counter report.
    val rows = remember(state.locations, state.serverOrdering, latencies) {
        // There is no comparator without a serverOrdering. The flag tells LocationLambda whether
        // latencies were measured, and a null map is passed on as empty.
        val comparator = state.serverOrdering?.let { LocationLambda(it.rules, latencies != null, latencies ?: emptyMap<String, Int?>(), it, 1) }
        // Without an ordering, rows keep the synced order of state.locations.
        if (comparator == null) state.locations else state.locations.sortedWith { a, b -> comparator.render(a, b) as Int }
    }
    // chosen is null both for the smart location and when the chosen key is no longer among rows;
    // connect then falls back to the first row.
    val chosen = rows.find { it.key() == chosenKey }
    val listFocus = remember { FocusRequester() }
    val speeds = rememberSpeeds(statusState)
    var settingsOpen by rememberSaveable { mutableStateOf(false) }
    // Back is intercepted only while settings are open, and then it just closes the panel.
    BackHandler(settingsOpen) { settingsOpen = false }
    val installing = remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once each time Home enters the composition. It asks for the
    // notification permission only on API 33 and up, and only if it is not yet granted.
    LaunchedEffect(Unit) {
        if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    // Connects a server (the smart location's for null), asking for Android's VPN consent first.
    val connect: (ConfigSource?) -> Unit = connect@{ choice ->
        val server = choice ?: rows.firstOrNull() ?: return@connect
        // prepare returns null when VPN consent is already given, and then the server is switched
        // at once. Otherwise the server is stored on the activity and the consent screen is
        // launched.
        val consent = VpnService.prepare(activity)
        if (consent == null) {
            settings.switchServer(server)
        } else {
            activity.pendingRequest = server
            activity.vpnConsentLauncher.launch(consent)
        }
    }
    // A launch from the connect notification connects.
    val launches = activity.launchCounter.getValue()
    // Either key changing re-checks the condition. For example, with launches at 1 before the
    // first sync, rows are empty and nothing happens; when rows arrive, rows.isEmpty() flips, the
    // effect reruns, and it connects if the status is still Disconnected.
    LaunchedEffect(launches, rows.isEmpty()) { if (launches > 0 && rows.isNotEmpty() && status.state == ConnectionState.Disconnected) connect(chosen) }
    Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        // The side panel: the settings once asked for, else the banner with the update or the server's message.
        if (settingsOpen) {
            Box(Modifier.weight(0.4f)) { SettingsPanel(state) { scope.launch { session.logoutStep(1) } } }
        } else {
            // The update is passed only while it has not been dismissed. Its install action shares
            // the installing flag that ConnectionCard is given. Dismissing runs logoutStep variant
            // 0.
            UpdateBannerContent(
                StateHolder(remember { mutableStateOf(0.6f) }), StateHolder(rememberUpdatedState(MaterialTheme.colorScheme.surface)),
                StateHolder(remember { mutableStateOf(0.3f) }), remember { FocusHandle() }, remember { FocusHandle() },
                state.update.takeUnless { state.updateDismissed }, Action { UpdateInstaller.start(scope, activity.applicationContext, state.update, installing) }, state,
                Action { scope.launch { session.logoutStep(0) } }, true, BannerStyle(RoundedCornerShape(8.dp)), remember { FocusHandle() },
                Action { settingsOpen = true }, true, stringResource(R.string.app_name), emptyList<String>(), false, 300L, 0L,
                remember { FocusHandle() }, null, null,
            ).invoke(currentComposer, 0)
        }
        Column(Modifier.width(260.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                // A click connects only from Disconnected, does nothing while Disconnecting, and
                // disconnects in any other state. The boolean after the icon is true only when
                // rows exist and the status is not Disconnecting. The icon's producer is
                // remembered per painter.
                ConnectionCard(
                    DataSourceHolder(statusState), CardState(status.state == ConnectionState.Connecting, Session(speeds.connectedSince)),
                    Callback {
                        when (status.state) {
                            ConnectionState.Disconnected -> connect(chosen)
                            ConnectionState.Disconnecting -> Unit
                            else -> settings.disconnectWith("disconnected")
                        }
                    },
                    Callback { settingsOpen = true }, painterResource(R.drawable.ic_rabbit).let { remember(it) { Producer { it } } }, rows.isNotEmpty() && status.state != ConnectionState.Disconnecting,
                    chosen?.name, rows, installing.value, status.state == ConnectionState.Connected,
                    speeds.download, speeds.upload, Callback { listFocus.requestFocus() },
                    Callback { if (status.state == ConnectionState.Disconnected) connect(chosen) }, chosen?.name, status.name,
                ).invoke(this, currentComposer, 0)
            }
        }
        // The location list: the smart location, then a row per synced location in the ordering's order.
        Column(Modifier.weight(0.4f).verticalScroll(rememberScrollState()).focusRequester(listFocus).focusGroup()) {
            // The leading null is the smart location row, which comes before the sorted rows.
            for (server in listOf(null) + rows) {
                val key = server?.key()
                // Keying by location key keeps each row's remembered highlight with its location
                // when the rows are reordered.
                key(key) {
                    val highlighted = remember { mutableStateOf(false) }
                    // Choosing always records chosenKey. It reconnects only while not Disconnected
                    // and only if the target's key differs from the current server's; the smart
                    // row resolves to the first row. For example, when connected to A with rows
                    // [A, B], choosing the smart row resolves to A and does nothing, while
                    // choosing B connects B.
                    val choose = {
                        chosenKey = key
                        if (status.state != ConnectionState.Disconnected && status.serverKey != (server ?: rows.firstOrNull())?.key()) connect(server)
                    }
                    Box(
                        Modifier.testTag("location").onFocusChanged { highlighted.value = it.isFocused }
                            .selectable(selected = key == chosenKey, onClick = choose),
                    ) {
                        val ms = key?.let { latencies?.get(it) }
                        // A status is passed only once latencies exist; its first value depends on
                        // whether this row has a measured time.
                        LocationLambda(server, key == chosenKey, latencies?.let { StatusInfo(if (ms == null) 1 else 0, ms) }, highlighted, 2).render(currentComposer, 0)
                    }
                }
            }
        }
    }
}

/** The card's speeds: bytes per second between the last two counter reports, and since when it is connected. */
private class Speeds(val download: Long, val upload: Long, val connectedSince: Long?)

@Composable
private fun rememberSpeeds(status: State<ConnectionStatus>): Speeds {
    var speeds by remember { mutableStateOf(Speeds(0, 0, null)) }
    /**
     * snapshotFlow emits whenever status.value changes. last and lastAt are local to this
     * collection and carry each report over to the next one.
     */
    LaunchedEffect(status) {
        var last: ConnectionStatus? = null
        var lastAt = 0L
        snapshotFlow { status.value }.collect { current ->
            val now = SystemClock.elapsedRealtime()
            // A rate is measured only between two Connected reports with time advancing, which
            // keeps now - lastAt above zero. For example, download bytes going from 1,000,000 to
            // 1,500,000 over 2,000 ms give 500,000 * 1000 / 2000 = 250,000 bytes per second; a
            // counter that drops yields 0.
            val previous = last.takeIf { it?.state == ConnectionState.Connected && current.state == ConnectionState.Connected && now > lastAt }
            speeds = Speeds(
                previous?.let { (current.downloadBytes - it.downloadBytes).coerceAtLeast(0) * 1000 / (now - lastAt) } ?: 0,
                previous?.let { (current.uploadBytes - it.uploadBytes).coerceAtLeast(0) * 1000 / (now - lastAt) } ?: 0,
                if (current.state == ConnectionState.Connected) speeds.connectedSince ?: System.currentTimeMillis() else null,
            )
            last = current
            lastAt = now
        }
    }
    return speeds
}
