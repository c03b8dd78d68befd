/*
 * Producer that writes a fixed key and SettingsSection into two setters and returns
 * CoroutineConstants.UNIT. Action 0 picks account, and every other value picks notifications.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class TabSelection implements Producer {
	public final byte action;
	public final MutableState keySetter;
	public final MutableState valueSetter;

	@Override
	public final Object call() {
		byte action = this.action;
		MutableState valueSetter = this.valueSetter;
		MutableState keySetter = this.keySetter;
		Unit result = Unit.INSTANCE;
		switch (action) {
			case 0: {
				// In both branches the key is written before the section.
				keySetter.setValue("account");
				valueSetter.setValue(SettingsSection.Account);
				return result;
			}
			default: {
				keySetter.setValue("notifications");
				valueSetter.setValue(SettingsSection.Notifications);
				return result;
			}
		}
	}

	/**
	 * The first setter receives the key string and the second the section.
	 */
	public TabSelection(MutableState keySetter, MutableState valueSetter, byte action) {
		super();
		this.action = action;
		this.keySetter = keySetter;
		this.valueSetter = valueSetter;
	}
}
