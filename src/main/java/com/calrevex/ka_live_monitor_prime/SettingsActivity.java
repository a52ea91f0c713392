package com.calrevex.ka_live_monitor_prime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.j0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import compat.CollectionUtils;
import compat.DecorActionBar;

import e1.r_2;
import e1.v_2;

import prefs.PreferenceManager2;

import widgets.ToolbarWrapper;

import bars.AppBar;

public class SettingsActivity extends CollectionUtils {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Only a fresh start adds the fragment. On re-creation the fragment manager restores the
        // existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {

            j0_2 fragmentManager = H.d();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            SettingsActivity.SettingsFragment fragment = new SettingsActivity.SettingsFragment();
            transaction.e(R.id.settings, fragment, (String)null, 2);
            transaction.d(false);
        }

        AppBar actionBar = getAppBar();
        if (actionBar != null) {
            DecorActionBar decorBar = (DecorActionBar) actionBar;
            ToolbarWrapper toolbar = (ToolbarWrapper) decorBar.decorToolbar;
            // Options are read before the change so other bits survive. For example, 10 becomes
            // 14, and 14 stays 14.
            int options = toolbar.displayOptions;
            decorBar.homeAsUpSet = true;
            // turn on display option flag 4 while keeping the others
            toolbar.setDisplayOptions(options & ~4 | 4);
        }

    }

    /**
     * Inflates root_preferences and shows either the whole tree or the sub-screen named by
     * rootKey.
     */
    public static class SettingsFragment extends r_2 {
        @Override
        public final void S(String rootKey) {

            PreferenceManager2 preferenceManager2 = this.m0;
            if (preferenceManager2 == null) {
                // m0 is only set once onCreate has run. Calling this earlier is an error.
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                Context context = M();
                // The inflating flag is set for the duration of inflation and cleared after the
                // pending editor is applied.
                preferenceManager2.inflating = true;
                v_2 preferenceInflater = new v_2(context, preferenceManager2);
                XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);

                PreferenceGroup group;
                // The parser is closed even when inflation throws.
                try {
                    group = preferenceInflater.c(parser);
                } finally {
                    parser.close();
                }

                PreferenceScreen root = (PreferenceScreen) group;
                Preference screen = root;
                screen.j(preferenceManager2);
                SharedPreferences.Editor editor = preferenceManager2.editor;
                if (editor != null) {
                    editor.apply();
                }

                preferenceManager2.inflating = false;
                // A null rootKey shows the root. Otherwise the key must name a PreferenceScreen,
                // and a null lookup result also fails instanceof and throws.
                if (rootKey != null) {
                    Preference preference = root.x(rootKey);
                    if (!(preference instanceof PreferenceScreen)) {
                        throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                    }

                    screen = preference;
                }

                PreferenceScreen newScreen = (PreferenceScreen) screen;
                PreferenceGroup old = preferenceManager2.screen;
                // Setting the same screen again does nothing. The old screen gets m() before it is
                // replaced.
                if (newScreen != old) {
                    if (old != null) {
                        old.m();
                    }

                    preferenceManager2.screen = newScreen;
                    if (newScreen != null) {
                        this.o0 = true;
                        if (this.p0) {
                            Handler handler = this.r0;
                            // This checks for a pending message 1 first, so repeated calls queue
                            // at most one.
                            if (!handler.hasMessages(1)) {
                                handler.obtainMessage(1).sendToTarget();
                            }
                        }
                    }
                }
            }
        }
    }
}
