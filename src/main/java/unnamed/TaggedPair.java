/*
 * Tagged union: the byte kind fixes what primary and secondary hold, and whichever constructor ran
 * sets all three. Each method casts the slots to the types its kind needs, so calling it on a pair
 * of another kind throws ClassCastException. Kind 1 pairs a preferences name with its
 * SharedPreferences, for an installation id and for JSON encrypted with an Android Keystore key.
 * Kind 3 guards an EntryStore with a private lock, kind 7 posts update notifications and kind 11
 * submits work to a TaskExecutor. The text-boundary methods expect a CharSequence and an
 * IndexTracker.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;

import com.raldeza.app.MainActivity;
import com.raldeza.tv.R;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public final class TaggedPair implements ProfileOps, ProfileLike {
	public final byte kind;
	public Object primary;
	public Object secondary;

	/**
	 * Only kinds 5 and 8 fill the slots here; any other byte leaves both null.
	 */
	public TaggedPair(byte kind) {
		this.kind = kind;
		switch (kind) {
		case 5:
			this.primary = new NotificationControl((byte)12);
			this.secondary = new ObjectPool(16);
			break;
		case 8:
			this.primary = new ReferenceTable(new Reference[16]);
			this.secondary = new ReferenceQueue();
			break;
		}
	}


	// Steps back until the boundary is not followed by whitespace.
	@Override
	public int previousStart(int index) {
		// Returns -1 once the tracker has no earlier boundary. For example, if the tracker yields
		// 4 and charAt(4) is a space, it steps again from 4.
		CharSequence text = (CharSequence) primary;

		do {
			index = ((IndexTracker) this.secondary).stepBack(index);
			if (index == -1) return -1;
		} while (Character.isWhitespace(text.charAt(index)));

		return index;
	}

	// Steps forward until the boundary is not preceded by whitespace.
	@Override
	public int nextEnd(int index) {
		// The character checked is at index - 1 because an end index lies one past the last character.
		CharSequence text = (CharSequence) this.primary;

		do {
			index = ((IndexTracker) this.secondary).stepForward(index);
			if (index == -1) return -1;
		} while (Character.isWhitespace(text.charAt(index - 1)));

		return index;
	}

	@Override
	public Object convert(Object value) {
		return ((Invokable) this.secondary).call(value);
	}

	@Override
	public int nextStart(int index) {
		CharSequence text = (CharSequence) this.primary;

		do {
			index = ((IndexTracker) this.secondary).stepForward(index);
			if (index == -1) return -1;
			// An index equal to the length has no character to start at, and charAt would throw,
			// so it is reported as -1.
			if (index == text.length()) return -1;
		} while (Character.isWhitespace(text.charAt(index)));

		return index;
	}

	@Override
	public int previousEnd(int index) {
		CharSequence text = (CharSequence) this.primary;

		do {
			index = ((IndexTracker) this.secondary).stepBack(index);
			if (index == -1) return -1;
			// Index 0 has no preceding character for charAt(index - 1), so it counts as no boundary.
			if (index == 0) return -1;
		} while (Character.isWhitespace(text.charAt(index - 1)));

		return index;
	}

	@Override
	public Object combineValues(ScopeHandle scope, Object value) {
		return ((ScopedSaveFunction) this.primary).combine(scope, value);
	}

	public boolean hasEntry(EntryKey key) {
		boolean found;
		// Locks the Object made by the EntryStore constructor, the same monitor getEntry and
		// findEntry use, so this lookup does not interleave with them.
		synchronized (this.secondary) {
			found = ((EntryStore) this.primary).entryMap.containsKey(key);
		}

		return found;
	}

	public TaggedPair(final Context context, final String name) {
		this.kind = 1;
		this.primary = name;
		// Mode 0 is Context.MODE_PRIVATE; the name in primary is also the keystore alias in
		// getOrCreateSecretKey.
		this.secondary = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getInstallationId() {
		final SharedPreferences prefs = (SharedPreferences)this.secondary;
		String id;
		// The first call stores a random UUID under "installation" with an asynchronous apply;
		// later calls return the stored value.
		if ((id = prefs.getString("installation", null)) == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("installation", id).apply();
			id.getClass();
		}
		return id;
	}

	public SecretKey getOrCreateSecretKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
		final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		// The AndroidKeyStore must be loaded, with a null parameter, before keys can be queried.
		keyStore.load(null);
		final String alias = (String)this.primary;
		final Key key = keyStore.getKey(alias, null);
		SecretKey existing = null;
		// A missing alias, or a key under it that is not a SecretKey, both lead to generating a
		// new key.
		if (key instanceof SecretKey) {
			existing = (SecretKey) key;
		}

		if (existing != null) {
			return existing;
		} else {
			final KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
			// Purpose 3 combines encrypt (1) and decrypt (2); the key is restricted to GCM with no
			// padding, matching the cipher used by load and save.
			generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[] { KeyProperties.BLOCK_MODE_GCM }).setEncryptionPaddings(new String[] { KeyProperties.ENCRYPTION_PADDING_NONE }).build());
			final SecretKey generated = generator.generateKey();
			generated.getClass();
			return generated;
		}
	}

	public JSONObject loadEncryptedJson() {
		final SharedPreferences prefs = (SharedPreferences)this.secondary;
		final String stored = prefs.getString("encrypted", null);
		if (stored == null) {
			return new JSONObject();
		} else {
			// Any parse, key or decryption failure reaches the catch, which clears the whole
			// preference file, including the installation id, so getInstallationId will then
			// create a new one.
			try {
				final JSONObject envelope = new JSONObject(stored);
				final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				// Mode 2 is decryption. Base64 flag 2 is NO_WRAP, as on the save side, and 128 is
				// the GCM tag length in bits, so altered ciphertext fails in doFinal.
				cipher.init(Cipher.DECRYPT_MODE, this.getOrCreateSecretKey(), new GCMParameterSpec(128, Base64.decode(envelope.getString("iv"), Base64.NO_WRAP)));
				final byte[] decrypted = cipher.doFinal(Base64.decode(envelope.getString("data"), Base64.NO_WRAP));
				decrypted.getClass();
				return new JSONObject(new String(decrypted, StandardCharsets.UTF_8));
			} catch (Exception e) {
				// Unreadable or undecryptable data is discarded.
				prefs.edit().clear().apply();
				return new JSONObject();
			}
		}
	}

	public TaggedPair(final JobStore jobStore, final TaskExecutor executor) {
		this.kind = 11;
		// The getClass calls act as null checks and throw before either slot is set.
		jobStore.getClass();
		executor.getClass();

		this.primary = jobStore;
		this.secondary = executor;
	}

	public StoredEntry getEntry(final EntryKey key) {
		key.getClass();
		synchronized (this.secondary) {
			// Unlike findEntry, this uses takeEntry.
			return ((EntryStore) this.primary).takeEntry(key);
		}
	}

	public boolean showUpdateNotification(NotificationInfo info, boolean required) {
		info.getClass();
		final Context context = (Context) this.primary;
		final NotificationManager notificationManager = (NotificationManager) this.secondary;
		// Returns false without posting when notifications are disabled, when the channel
		// importance is 0 (blocked by the user), or when notify throws SecurityException.
		if (!notificationManager.areNotificationsEnabled()) return false;

		final Configuration configuration = new Configuration(context.getResources().getConfiguration());

		// Texts are resolved in a context built from a copy of the configuration. Its locale comes
		// from orFallback, given the shared locale state's tag and the device's first locale
		// language.
		final String preferredTag = ((LocaleSetting) ServiceHub.shared.forContext(context).localeState.getValue()).languageTag;
		String language = configuration.getLocales().get(0).getLanguage();

		language.getClass();
		final Locale locale = Locale.forLanguageTag(JsonHelpers.orFallback(preferredTag, language));
		configuration.setLocale(locale);
		final Context localized = context.createConfigurationContext(configuration);
		// Importance 3 is IMPORTANCE_DEFAULT; re-creating an existing channel keeps the user's
		// importance, which is checked next.
		notificationManager.createNotificationChannel(new NotificationChannel("rabbittune-updates", localized.getString(R.string.update_channel), NotificationManager.IMPORTANCE_DEFAULT));

		final NotificationChannel notificationChannel = notificationManager.getNotificationChannel("rabbittune-updates");
		if (notificationChannel != null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) return false;

		final Intent intent = new Intent(context, MainActivity.class);
		// Flag 67108864 is FLAG_IMMUTABLE; id 25 is reused by notify, so a new update notice
		// replaces the earlier one.
		final PendingIntent contentIntent = PendingIntent.getActivity(context, 25, intent, PendingIntent.FLAG_IMMUTABLE);
		// required picks the update-required title, otherwise a title with versionName; blank details
		// fall back to the download text.
		final Notification.Builder builder = (new Notification.Builder(localized, "rabbittune-updates")
				.setSmallIcon(R.drawable.ic_rabbit)
				.setContentTitle(required ? localized.getString(R.string.update_required_title) : localized.getString(R.string.update_available, info.versionName)))
				.setContentText(StringUtils.isBlankText(info.details) ? localized.getString(R.string.update_download) : info.details)
				.setContentIntent(contentIntent);
		builder.setAutoCancel(true);

		final Notification notification = builder.build();
		notification.getClass();

		try {
			notificationManager.notify(25, notification);
			return true;
		} catch (SecurityException e) {
			return false;
		}
	}

	public void startWork(StoredEntry entry, NotificationControl extras) {
		entry.getClass();
		final TaskExecutor taskExecutor = (TaskExecutor) secondary;
		// Needs kind 11; the task runs on the executor, not on the caller's thread.
		taskExecutor.executor.execute(new DispatchTask(this, entry, extras, (byte) 5));
	}

	public void stopWork(final StoredEntry entry, final int reason) {
		entry.getClass();
		final TaskExecutor taskExecutor = (TaskExecutor) this.secondary;
		taskExecutor.executor.execute(new JobTask((JobStore) this.primary, entry, false, reason));
	}

	public StoredEntry findEntry(final EntryKey key) {
		synchronized (this.secondary) {
			// Reads through entryFor under the EntryStore lock without taking the entry.
			return ((EntryStore) this.primary).entryFor(key);
		}
	}

	public void saveEncryptedJson(JSONObject json) {
		try {
			json.getClass();

			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// Mode 1 is encryption; with no IV given the cipher makes a fresh one, which is saved
			// beside the ciphertext for loadEncryptedJson.
			cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey());
			final JSONObject envelope = (new JSONObject()).put("iv", Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
			final String plain = json.toString();
			plain.getClass();
			byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
			bytes.getClass();

			final JSONObject sealed = envelope.put("data", Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP));

			((SharedPreferences)this.secondary).edit().putString("encrypted", sealed.toString()).apply();
		} catch (Throwable thrown) {
			// Failures propagate as undeclared exceptions; preferences are written only after
			// every earlier step succeeded.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public String toString() {
		switch (this.kind) {
		case 9:
			// Only kind 9 has its own form, printing the two Insets values.
			return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
		}
		return super.toString();
	}

	public TaggedPair(final Context context) {
		this.kind = 7;
		this.primary = context;
		this.secondary = context.getSystemService(NotificationManager.class);
	}
	public TaggedPair(final Object primary, final Object secondary, final byte kind) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
	}

	public TaggedPair(final WindowInsetsAnimation.Bounds bounds) {
		this.kind = 9;
		this.primary = Insets.toCompatInsets(bounds.getLowerBound());
		this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
	}

	public TaggedPair(final EntryStore entryStore) {
		this.kind = 3;
		this.primary = entryStore;
		// A fresh Object serves as the private monitor for hasEntry, getEntry and findEntry.
		this.secondary = new Object();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so callers need no throws clause;
		// the erased cast does nothing and the original exception is thrown as is.
		throw (T) thrown;
	}

	/** The notification manager of kind 7. */
	public NotificationManager getNotificationManager() {
		return (NotificationManager) this.secondary;
	}
}
