package com.valvora.MFBOSS;

import com.valvora.MFBOSS.activity.AccountSettings;

/**
 * Settings, opened from the dashboard menus: the account settings (AccountSettings).
 */
public class SettingActivity extends AccountSettings {
}
