// Stand-in for androidx.sqlite framework helpers (renamed by the shrinker): SupportSQLiteQuery — onEvent binds its arguments to the program (bindTo).
package service;

public interface ServiceInterface {
    void onEvent(app.sqlite.Event program);
}
