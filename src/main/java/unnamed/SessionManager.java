/*
 * Serves two independent roles, chosen by which constructor runs: the four-argument one computes a
 * decay animation over vectors, and the Context one manages a stored login session. Fields are
 * typed Object and cast where they are used, so each method works only with the fields its own
 * constructor filled. The animation methods treat context, prefs, lock and sessionFlow as vector
 * holders. The session methods treat them as a Context, preferences, a lock and a MutableStateFlow. On
 * the session side, parseSession turns stored JSON into state, post talks to the server,
 * saveTokens stores tokens, and background sync is scheduled and cancelled under one unique work
 * name.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.raldeza.app.connection.ConnectionSyncWorker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.MutexKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionManager implements TimedValueSource {
   public static final SessionHolder holder = new SessionHolder();
   /** The backend's base address; the start may point it elsewhere, e.g. at a stand-in server. */
   public static volatile String baseUrl = System.getProperty("api.base", "https://api.vendor.example/api/v1/apps/client");
   public static volatile SessionManager instance;
   /** Kotlin callers call SessionManager.syncNow(manager, flags) as a suspend function through this. */
   public static final SettingsStore syncNow = SettingsStore.INSTANCE;
   public final Object context;
   public final Object prefs;
   public final Object sessionFlow;
   public long lastDuration;
   public final Object lock;
   public final MutableStateFlow sessionValue;
   public final Object syncState;
   public final Object sessionStore;

   /**
    * Sets up a decay animation. prefs holds the start vector converted from initialValue and lock
    * holds a copy of the initial velocity. The constructor then computes the target value, the
    * total duration and the end velocity once.
    */
   public SessionManager(RemoteCodec codec, SyncSpec spec, Object initialValue, VectorData initialVelocity) {
      VectorHolder holder = new VectorHolder(codec.decaySpec);
      this.context = holder;
      this.sessionStore = spec;
      this.syncState = initialValue;
      this.prefs = (VectorData) spec.convertToVector.call(initialValue);
      this.lock = CollectionUtils.copyOf(initialVelocity);
      Invokable fromVector = spec.convertFromVector;
      VectorData target = (VectorData) ((VectorHolder) this.context).targetVector;
      // The holder's target vector is created lazily with the start vector's shape and reused
      // after that.
      if (target == null) {
         target = ((VectorData) this.prefs).newVector();
         ((VectorHolder) this.context).targetVector = target;
      }

      int size = target.size();
      int index = 0;
      VectorData targetVector;
      while (true) {
         targetVector = (VectorData) holder.targetVector;
         if (index >= size) {
            break;
         }

         if (targetVector == null) {
            Checks.fail("targetVector");
            throw null;
         }

         CurveHolder curveHolder = (CurveHolder) holder.spec;
         float start = ((VectorData) this.prefs).get(index);
         float velocity = initialVelocity.get(index);
         Curve curve = (Curve) curveHolder.curve;
         double exponent = curve.exponentFor(velocity);
         double ratio = DecayConstants.ratio;
         float scale = curve.friction * curve.coefficient;
         // Each dimension moves by exp(ratio / (ratio - 1) * exponent) * friction * coefficient in
         // the direction of its velocity. For example, start 100 with a negative velocity gives a
         // target of 100 minus that distance, while a zero velocity has signum 0 and leaves the
         // target at 100.
         float distance = (float) (Math.exp(ratio / (ratio - 1.0) * exponent) * scale);
         targetVector.set(Math.signum(velocity) * distance + start, index);
         ++index;
      }

      if (targetVector == null) {
         Checks.fail("targetVector");
         throw null;
      }

      // This final value is what valueAt returns once the animation has finished.
      this.sessionValue = StateFlowKt.MutableStateFlow(fromVector.call(targetVector));
      VectorHolder durationHolder = (VectorHolder) this.context;
      VectorData startVector = (VectorData) this.prefs;
      VectorData velocityVector = (VectorData) durationHolder.velocityVector;
      if (velocityVector == null) {
         velocityVector = startVector.newVector();
         durationHolder.velocityVector = velocityVector;
      }

      int count = velocityVector.size();
      long duration = 0L;
      // Longest time any dimension needs, in nanoseconds
      for (int i = 0; i < count; ++i) {
         CurveHolder curveHolder = (CurveHolder) durationHolder.spec;
         float velocity = initialVelocity.get(i);
         // Each dimension needs exp(exponent / (ratio - 1)) seconds. That is cast to whole
         // milliseconds before scaling to nanoseconds, so sub-millisecond parts are dropped:
         // 0.2504 s becomes 250 ms, then 250,000,000 ns. The slowest dimension sets the total.
         duration = Math.max(duration, (long) (Math.exp(((Curve) curveHolder.curve).exponentFor(velocity) / (DecayConstants.ratio - 1.0)) * 1000.0) * 1000000L);
      }

      this.lastDuration = duration;
      // The velocity evaluated at the full duration becomes the end velocity that vectorAt returns
      // after the finish.
      VectorData endVelocity = CollectionUtils.copyOf(((VectorHolder) this.context).velocityFromNanos(duration, (VectorData) this.prefs, initialVelocity));
      this.sessionFlow = endVelocity;
      int endCount = endVelocity.size();
      for (int i = 0; i < endCount; ++i) {
         VectorData velocities = (VectorData) this.sessionFlow;
         float value = velocities.get(i);
         velocities.set(CoroutineUtils.clampFloat(value, -0.0F, 0.0F), i);
      }
   }

   @Override
   public boolean isDone() {
      return false;
   }

   @Override
   public Object getValue() {
      return this.sessionValue.getValue();
   }

   @Override
   public Object valueAt(long playTimeNanos) {
      // Before the finish time each dimension is interpolated; from then on the precomputed final
      // value is returned.
      if (!isFinishedAt(playTimeNanos)) {
         Invokable fromVector = ((SyncSpec) this.sessionStore).convertFromVector;
         VectorHolder holder = (VectorHolder) this.context;
         VectorData start = (VectorData) this.prefs;
         VectorData velocity = (VectorData) this.lock;
         // The holder's value vector is created once and overwritten on every call.
         VectorData valueVector = (VectorData) holder.valueVector;
         if (valueVector == null) {
            valueVector = start.newVector();
            holder.valueVector = valueVector;
         }

         int size = valueVector.size();
         int index = 0;
         VectorData values;
         while (true) {
            values = (VectorData) holder.valueVector;
            if (index >= size) {
               break;
            }

            if (values == null) {
               Checks.fail("valueVector");
               throw null;
            }

            CurveHolder curveHolder = (CurveHolder) holder.spec;
            float startValue = start.get(index);
            float velocityValue = velocity.get(index);
            // Play time is truncated to whole milliseconds before the fraction is formed. For
            // example, 60 ms of a 240 ms sample gives 0.25, and a sample duration of 0 or less
            // gives 1, so the value jumps to the full distance.
            long playTimeMillis = playTimeNanos / 1000000L;
            CurveSample sample = ((Curve) curveHolder.curve).sampleFor(velocityValue);
            long durationMillis = sample.durationMillis;
            float fraction = durationMillis > 0L ? (float) playTimeMillis / durationMillis : 1.0F;
            float distance = sample.distance;
            // The value is start + signum(initial velocity) * distance * eased fraction, so a
            // dimension with zero velocity stays at its start.
            values.set(Math.signum(sample.initialVelocity) * distance * Easing.apply(fraction).value + startValue, index);
            ++index;
         }

         if (values == null) {
            Checks.fail("valueVector");
            throw null;
         }

         return fromVector.call(values);
      }
      return this.sessionValue.getValue();
   }

   @Override
   public VectorData vectorAt(long playTimeNanos) {
      if (!isFinishedAt(playTimeNanos)) {
         // The velocity comes from the holder, using the start vector and the initial velocity
         // kept in lock.
         return ((VectorHolder) this.context).velocityFromNanos(playTimeNanos, (VectorData) this.prefs, (VectorData) this.lock);
      }
      return (VectorData) this.sessionFlow;
   }

   @Override
   public long getDuration() {
      // The duration computed once in the constructor, in nanoseconds.
      return this.lastDuration;
   }

   @Override
   public SyncSpec getConfig() {
      return (SyncSpec) this.sessionStore;
   }

   /**
    * Sends body as a JSON POST to the base address plus path and returns the parsed JSON
    * reply. The base must use https and carry no user info, query or fragment; otherwise
    * Errors.fail is called and no request is made.
    */
   public static JSONObject post(String path, JSONObject body, String accessToken) throws IOException, URISyntaxException, JSONException, HttpException {
      URI uri = new URI(baseUrl);
      // Only a plain HTTPS base address without user info, query or fragment is accepted
      if (Checks.equal(uri.getScheme(), "https")) {
         if (uri.getUserInfo() == null && uri.getQuery() == null && uri.getFragment() == null) {
            // Trailing slashes are cut from the base before path is appended, so path is expected
            // to start with '/', as "/auth/refresh" does.
            String address = StringUtils.trimEnd(baseUrl, '/') + path;
            HttpURLConnection connection = (HttpURLConnection) new URI(address).toURL().openConnection();
            try {
               connection.setRequestMethod("POST");
               // 8 s to connect and 12 s to read. Redirects are not followed, so a 3xx reply
               // reaches the status check below and becomes an HttpException.
               connection.setConnectTimeout(8000);
               connection.setReadTimeout(12000);
               connection.setInstanceFollowRedirects(false);
               connection.setDoOutput(true);
               connection.setRequestProperty("Content-Type", "application/json");
               // Without a token the request carries no Authorization header, which is how refresh
               // calls it.
               if (accessToken != null) {
                  connection.setRequestProperty("Authorization", "Bearer ".concat(accessToken));
               }

               OutputStream out = connection.getOutputStream();
               Charset charset;
               try {
                  String text = body.toString();
                  charset = StandardCharsets.UTF_8;
                  out.write(text.getBytes(charset));
               } catch (Throwable error) {
                  // If the write fails, the stream is closed with any close error added as
                  // suppressed, and the original error is rethrown.
                  IoUtils.closeSuppressed(out, error);
                  throw error;
               }

               out.close();
               int responseCode = connection.getResponseCode();
               // Any status outside 200 to 299 throws HttpException carrying that status.
               if (200 > responseCode || responseCode >= 300) {
                  throw new HttpException(connection.getResponseCode());
               }

               // A 204 reply returns an empty object without reading a body.
               if (connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                  return new JSONObject();
               }

               BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset), 8192);
               JSONObject result;
               try {
                  StringWriter writer = new StringWriter();
                  char[] buffer = new char[8192];
                  // Reads the whole body in 8192-character chunks until read returns -1, decoding
                  // with the same charset used for the request.
                  for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                     writer.write(buffer, 0, read);
                  }

                  String text = writer.toString();
                  // The body must be a single JSON object; anything else makes the JSONObject
                  // constructor throw JSONException.
                  result = new JSONObject(Objects.requireNonNull(text));
               } catch (Throwable error) {
                  IoUtils.closeSuppressed(reader, error);
                  throw error;
               }

               reader.close();
               return result;
            } finally {
               // Runs on every exit path, errors included, so the connection is always released.
               connection.disconnect();
            }
         }

         Errors.fail("Failed requirement.");
         return null;
      }

      Errors.fail("Failed requirement.");
      return null;
   }

   /**
    * Turns stored session JSON into an AppState. A session without refreshToken gives the empty
    * logged-out state. Otherwise fields come from the optional snapshot object, and each missing
    * part is left null or empty. A non-null locations argument replaces the snapshot's own
    * locations.
    */
   public static AppState parseSession(JSONObject session, List locations) {
      if (!session.has("refreshToken")) {
         return new AppState();
      }

      JSONObject snapshot = session.optJSONObject("snapshot");
      boolean updateRequired;
      // updateRequired is true only when snapshot.requiredForVersion is exactly 8; a missing key
      // reads as 0.
      if (snapshot != null && snapshot.optInt("requiredForVersion") == 8) {
         updateRequired = true;
      } else {
         updateRequired = false;
      }

      JSONObject updateJson;
      NotificationInfo update;
      if (snapshot != null && (updateJson = snapshot.optJSONObject("update")) != null) {
         update = JsonUtils.parseUpdate(updateJson, updateRequired);
      } else {
         update = null;
      }

      // optString gives "" for a missing username rather than null.
      String username = session.optString("username");
      String message = JsonUtils.optStringOrNull("message", session);
      String displayName;
      if (snapshot != null) {
         displayName = snapshot.optString("displayName");
      } else {
         displayName = null;
      }

      // Without a snapshot the name is ""; with one, optString already returns "" for a missing
      // displayName.
      String name = displayName == null ? "" : displayName;
      String lastSync = snapshot != null ? JsonUtils.optStringOrNull("lastSync", snapshot) : null;
      boolean active = snapshot != null && snapshot.optBoolean("active");
      List locationList;
      if (locations == null) {
         JSONArray locationsJson;
         List parsedLocations;
         if (snapshot != null && (locationsJson = snapshot.optJSONArray("locations")) != null) {
            parsedLocations = JsonUtils.parseLocations(locationsJson);
         } else {
            parsedLocations = null;
         }

         // No snapshot, or no locations array, gives the shared empty list rather than null.
         locationList = parsedLocations == null ? Collections.emptyList() : parsedLocations;
      } else {
         locationList = locations;
      }

      JSONObject subscriptionJson;
      Subscription subscription;
      if (snapshot != null && (subscriptionJson = snapshot.optJSONObject("subscription")) != null) {
         Long used = StringsKt.toLongOrNull(subscriptionJson.optString("usedBytes"));
         // usedBytes is read as a string. An unparsable or negative value means no subscription at
         // all, and so does a missing planName.
         if (used != null) {
            if (used.longValue() < 0L) {
               used = null;
            }

            if (used != null) {
               long usedBytes = used;
               String planName = JsonUtils.optStringOrNull("planName", subscriptionJson);
               if (planName != null) {
                  // Only the "fa" and "en" names are looked up; other keys in planNames are
                  // ignored.
                  Iterable languages = CollectionUtils.listOf(new String[]{"fa", "en"});
                  ArrayList planNameList = new ArrayList<>();
                  for (String language : (Iterable<String>) languages) {
                     JSONObject planNames = subscriptionJson.optJSONObject("planNames");
                     NetworkKey entry;
                     if (planNames != null) {
                        String localized = JsonUtils.optStringOrNull(language, planNames);
                        if (localized != null) {
                           String trimmed = StringUtils.trim(localized).toString();
                           if (trimmed != null) {
                              int length = trimmed.length();
                              // A localized name is kept only when its trimmed length is 2 to 120.
                              // For example, "  Gold " becomes "Gold" (length 4) and is kept,
                              // while "X" is dropped.
                              if (2 > length || length >= 121) {
                                 trimmed = null;
                              }

                              if (trimmed != null) {
                                 entry = new NetworkKey(language, trimmed);
                              } else {
                                 entry = null;
                              }
                           } else {
                              entry = null;
                           }
                        } else {
                           entry = null;
                        }
                     } else {
                        entry = null;
                     }

                     if (entry != null) {
                        planNameList.add(entry);
                     }
                  }

                  Map localizedNames = MapUtils.toMap(planNameList);
                  String expiresAt = JsonUtils.optStringOrNull("expiresAt", subscriptionJson);
                  Long traffic = StringsKt.toLongOrNull(subscriptionJson.optString("trafficBytes"));
                  // Unlike usedBytes, a bad or negative trafficBytes only leaves that field null,
                  // and the subscription is still built.
                  Long trafficBytes = traffic != null && traffic.longValue() >= 0L ? traffic : null;
                  String startedAt = JsonUtils.optStringOrNull("startedAt", subscriptionJson);
                  subscription = new Subscription(planName, expiresAt, trafficBytes, usedBytes, localizedNames, startedAt);
               } else {
                  subscription = null;
               }
            } else {
               subscription = null;
            }
         } else {
            subscription = null;
         }
      } else {
         subscription = null;
      }

      JSONObject orderingJson;
      ServerOrdering ordering;
      if (snapshot != null && (orderingJson = snapshot.optJSONObject("serverOrdering")) != null) {
         Object parsed;
         try {
            // Any exception from the ordering parser is caught and becomes a null ordering instead
            // of failing the whole parse.
            parsed = OrderingParser.parse(orderingJson);
         } catch (Throwable e) {
            parsed = new Failure(e);
         }

         ordering = (ServerOrdering) (parsed instanceof Failure ? null : parsed);
      } else {
         ordering = null;
      }

      // An update counts as dismissed only when it is optional and its id equals the session's
      // dismissedUpdateId.
      boolean dismissed = !updateRequired && update != null && update.id.equals(JsonUtils.optStringOrNull("dismissedUpdateId", session));
      return new AppState(name, locationList, lastSync, message, null, username, subscription, active, update, updateRequired, dismissed, ordering);
   }

   /**
    * Runs a DeviceSyncTask on the background dispatcher, suspending through continuation. Bits 1
    * and 2 of flags are inverted into booleans: flags 1 gives false for the first and true for the
    * second. The task receives them in the order second, then first.
    */
   public static Object syncNow(SessionManager manager, Continuation continuation, int flags) {
      boolean firstFlagUnset = (flags & 1) == 0;
      boolean secondFlagUnset = (flags & 2) == 0;
      return BuildersKt.withContext(Dispatchers.getIO(), new DeviceSyncTask(manager, secondFlagUnset, firstFlagUnset), continuation);
   }

   public void logout(String message) {
      NetworkEventTracker cache = (NetworkEventTracker) this.syncState;
      // The cache is cleared while its monitor is held, so code synchronizing on the same cache
      // sees either the old contents or the fully cleared state with generation incremented.
      synchronized (cache) {
         cache.eventLog.clear();
         cache.lastSnapshot = null;
         cache.pendingEvent = null;
         cache.lastTimestamp = null;
         cache.sequence++;
      }

      ((TaggedPair) this.sessionStore).saveEncryptedJson(new JSONObject());
      ((TaggedPair) this.prefs).getNotificationManager().cancel(25);
      // With the stored session emptied and the notification cancelled, the periodic sync work is
      // then cancelled under the same unique name schedulePeriodicSync uses.
      WorkManager.getInstance((Context) this.context).cancelUniqueWork("raldeza-sync");
      MutableStateFlow state = (MutableStateFlow) this.sessionFlow;
      // The message is carried in the logged-out state that observers of sessionFlow receive.
      AppState loggedOut = new AppState(null, Collections.emptyList(), null, null, message);
      state.setValue(loggedOut);
   }

   public JSONObject refresh(JSONObject session) throws IOException, URISyntaxException, JSONException, HttpException {
      // getString throws JSONException when the stored session has no refreshToken. The refresh
      // request is sent without an access token.
      JSONObject body = new JSONObject().put("refreshToken", session.getString("refreshToken"));
      saveTokens(post("/auth/refresh", body, null), session);
      // Returns the store's contents, read again after saveTokens has written them.
      return ((TaggedPair) this.sessionStore).loadEncryptedJson();
   }

   public void saveTokens(JSONObject response, JSONObject session) throws JSONException {
      // org.json put returns the same object, so session itself is changed and is what gets
      // written.
      JSONObject updated = session.put("accessToken", response.getString("accessToken"))
            .put("refreshToken", response.getString("refreshToken"));
      long currentTimeMillis = System.currentTimeMillis();
      // expiresAt is an absolute time in milliseconds: expiresIn 3600 saved at time T becomes T +
      // 3,600,000.
      updated.put("expiresAt", response.getLong("expiresIn") * 1000L + currentTimeMillis);
      ((TaggedPair) sessionStore).saveEncryptedJson(session);
   }

   public void schedulePeriodicSync() {
      // Repeats every 900,000 ms (15 minutes), and the flex equals the interval.
      PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(ConnectionSyncWorker.class, 900000L, TimeUnit.MILLISECONDS, 900000L, TimeUnit.MILLISECONDS);
      // The work needs a CONNECTED network, and its trigger set is empty.
      Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
      builder.setConstraints(constraints);
      PeriodicWorkRequest request = builder.build();
      Context appContext = (Context) this.context;
      WorkManager workManager = WorkManager.getInstance(appContext);
      // Enqueued with the KEEP policy under the unique name that logout cancels.
      workManager.enqueueUniquePeriodicWork("raldeza-sync", ExistingPeriodicWorkPolicy.KEEP, request);
   }

   /**
    * Session-side constructor. It keeps the application context, opens the session store, sync
    * cache and preferences, and seeds sessionFlow with the state parsed from stored JSON. The same
    * MutableStateFlow is also kept as sessionValue.
    */
   public SessionManager(Context context) {
      this.context = context.getApplicationContext();
      this.sessionStore = new TaggedPair((Context) this.context, "raldeza-session");
      this.syncState = new NetworkEventTracker((Context) this.context);
      this.prefs = new TaggedPair((Context) this.context);
      this.lock = MutexKt.Mutex(false);
      MutableStateFlow state = StateFlowKt.MutableStateFlow(parseSession(((TaggedPair) this.sessionStore).loadEncryptedJson(), null));
      this.sessionFlow = state;
      this.sessionValue = state;
      // When there is no active session at startup, notification 25 is cancelled, the same as
      // logout does.
      if (((AppState) state.getValue()).username == null) {
         ((TaggedPair) this.prefs).getNotificationManager().cancel(25);
      }
   }
}
