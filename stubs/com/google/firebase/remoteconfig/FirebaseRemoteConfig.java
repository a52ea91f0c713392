// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served by any
// registry here). The Firebase console is a local properties file, named by the system property
// "firebase.remoteconfig.source" (unset: a project with no values). fetchAndActivate reads it
// unless the last read is more recent than the minimum fetch interval, then makes the fetched
// values the active ones. One instance per application, as Firebase keeps one per app.
package com.google.firebase.remoteconfig;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    public static final String SOURCE_PROPERTY = "firebase.remoteconfig.source";
    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;
    private static Application instanceApplication;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Long lastFetchMillis;
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = null;
        try {
            // No FirebaseApp is needed here, unlike in Firebase, whose getInstance throws
            // IllegalStateException when the default app was never initialized.
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // No running application: one instance for the process.
        }
        if (instance == null || instanceApplication != application) {
            instance = new FirebaseRemoteConfig();
            instanceApplication = application;
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes with whether the active values changed; listeners run on the main thread. */
    public Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis == null || now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
            Map<String, String> values = new HashMap<>();
            String source = System.getProperty(SOURCE_PROPERTY);
            if (source != null) {
                Properties properties = new Properties();
                try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(source)), StandardCharsets.UTF_8)) {
                    properties.load(reader);
                } catch (IOException e) {
                    return Tasks.forException(e);
                }
                for (String key : properties.stringPropertyNames()) {
                    values.put(key, properties.getProperty(key));
                }
            }
            fetched = values;
            lastFetchMillis = now;
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE_VALUES.contains(getString(key).trim().toLowerCase());
    }
}
