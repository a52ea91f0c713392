/*
 * Shows the app's settings screen. On first creation, onCreate inflates the layout, puts a
 * SettingsFragment into the settings container, and enables the Up arrow. The fragment fills
 * itself from the root_preferences XML, starting at rootKey when one is given.
 */
package com.calrevex.ka_live_monitor_prime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On a restore, the FragmentManager re-creates the existing fragment itself, so adding one
        // here would create a duplicate.
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SettingsActivity.SettingsFragment fragment = new SettingsActivity.SettingsFragment();
            // replace removes whatever sits in the settings container before adding this fragment;
            // the tag is left null.
            transaction.replace(R.id.settings, fragment, (String)null);
            transaction.commit();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // turn on display option flag 4 while keeping the others
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // A null rootKey inflates the whole hierarchy, while a non-null key roots the screen
            // at the preference screen with that key.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
