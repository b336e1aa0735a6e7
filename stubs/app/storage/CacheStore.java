// Stand-in for app.storage.CacheStore, the ad-log store interface of the bundled Pangle (ByteDance) ad SDK (renamed; no
// served package holds it): the lifecycle callbacks and the database getter that app/cache/DatabaseHolder overrides.
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface CacheStore {
    void onInit();

    void onAttach();

    void onReset();

    void onPause();

    void onResume();

    void onStop();

    SQLiteDatabase getDatabase(Context context);
}
