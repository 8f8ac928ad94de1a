// Stand-in for Firebase Remote Config: no network; fetch() reads key=value lines from the file named by
// the system property "remoteconfig.file", and tasks complete at once.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    /** System property naming the properties file that fetch() reads. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    public FirebaseRemoteConfigSettings settings;
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the fetched values with the file's; fails with an IOException when there is no file. */
    public synchronized Task<Void> fetch() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new IOException("System property " + FILE_PROPERTY + " is not set"));
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException | IllegalArgumentException e) {
            return Tasks.forException(new IOException("Cannot read remote config file " + path, e));
        }
        fetched.clear();
        for (String key : properties.stringPropertyNames()) {
            fetched.put(key, properties.getProperty(key));
        }
        return Tasks.forResult(null);
    }

    /** Copies the fetched values into the active ones; true if anything was fetched since the last call. */
    public synchronized Task<Boolean> activate() {
        boolean any = !fetched.isEmpty();
        // Merges the fetched values into the active ones, so a key dropped from the file keeps its
        // last active value, whereas Firebase Remote Config replaces the whole active set with the
        // fetched one.
        active.putAll(fetched);
        fetched.clear();
        return Tasks.forResult(any);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
