/*
 * Parcelable carrier for an IntentSender, an Intent that may be null, a request code and flags.
 * The parcel constructor reads the four fields in exactly the order writeToParcel writes them, so
 * the two must be changed together. CREATOR builds instances through ParcelCreator.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingSenderRequest implements Parcelable {
	public static final Parcelable.Creator<PendingSenderRequest> CREATOR = new ParcelCreator((byte)2);
	public final IntentSender sender;
	public final Intent intent;
	public final int requestCode;
	public final int flags;

	@Override
	public int describeContents() {
		return 0;
	}

	public PendingSenderRequest(final Parcel parcel) {
		final Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
		// A missing sender throws NullPointerException here, while a null intent is accepted.
		parcelable.getClass();
		final IntentSender intentSender = (IntentSender)parcelable;
		final Intent intent = parcel.readParcelable(Intent.class.getClassLoader());
		final int requestCodeValue = parcel.readInt();
		final int flagsValue = parcel.readInt();
		this.sender = intentSender;
		this.intent = intent;
		this.requestCode = requestCodeValue;
		this.flags = flagsValue;
	}

	@Override
	public void writeToParcel(final Parcel parcel, int parcelableFlags) {
		parcel.getClass();
		// This order (sender, intent, requestCode, flags) must match the parcel constructor.
		parcel.writeParcelable(this.sender, parcelableFlags);
		parcel.writeParcelable(this.intent, parcelableFlags);
		parcel.writeInt(this.requestCode);
		parcel.writeInt(this.flags);
	}
}
