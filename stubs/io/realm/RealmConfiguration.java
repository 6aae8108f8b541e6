// Stand-in for Realm: RealmConfiguration. The stand-in keeps one in-memory store per directory,
// with the key it was made with.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final byte[] key;

    private RealmConfiguration(String path, byte[] key) {
        this.path = path;
        this.key = key;
    }

    public static class Builder {

        private File directory;
        private byte[] key;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * Any key length is accepted, whereas Realm throws IllegalArgumentException unless the key
         * is 64 bytes long.
         */
        public Builder encryptionKey(byte[] key) {
            this.key = key;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, "default.realm").getPath(), key);
        }
    }
}
