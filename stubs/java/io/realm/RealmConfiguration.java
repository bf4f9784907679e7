/*
 * Stand-in for Realm's io.realm.RealmConfiguration (Realm's native library runs on Android devices
 * only). Names the store: the path of the realm file under the files folder of the context given
 * to Realm.init. Realms opened with configurations of the same path share one in-memory store.
 */
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public static class Builder {
        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        // The in-memory store keeps objects of the classes themselves, so it has no schema to
        // migrate: the schema options are accepted and change nothing.
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(this.directory, this.fileName).getAbsolutePath());
        }
    }
}
