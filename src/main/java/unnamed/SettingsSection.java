/*
 * The sections of the settings screen.
 */
package unnamed;

public enum SettingsSection {
	Account,
	Notifications
}
