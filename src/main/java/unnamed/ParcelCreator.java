/*
 * Parcelable.Creator picked by a kind byte. Kind 2, the only kind the code uses, builds
 * PendingSenderRequest from its parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
	public final byte kind;

	public ParcelCreator(byte kind) {
		this.kind = kind;
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return new PendingSenderRequest(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new PendingSenderRequest[size];
	}
}
