/*
 * Walks the first-run setup wizard under Robolectric against a backend started by HomeSeed. The
 * static helpers build on each other. welcome starts the app with no saved city and accepts the
 * terms to reach the location step. denyLocation refuses the permission request to reach the city
 * search. pickAndSave searches, picks the first result and saves it. The tests then read the
 * SEHIRLER and AYARLAR preferences, the next activity and the alarms. await polls by wall-clock
 * time because city lookups are answered on a background thread.
 */
package app.citysearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.wizard.WizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.prayer.ui.HomeSeed;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    BackendServer server;

    @Before
    public void start() throws Exception {
        server = HomeSeed.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the app's background request has answered (no clock advance, so no timeout fires). */
    static void await(BooleanSupplier done) {
        // The limit is 20 seconds of real time, measured by the system clock and not by
        // Robolectric's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs only the main-thread tasks that are already due; yielding gives the background
            // request thread a chance to progress between passes.
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // Checks once more after the loop, so a timeout fails with "no answer" rather than
        // returning silently.
        assertTrue("no answer", done.getAsBoolean());
    }

    /** From the first start (no city) through the welcome step (terms accepted) to the location step. */
    static WizardActivity welcome() {
        // With no saved city, the test expects the holder to start the wizard at once.
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().get();
        Intent next = Shadows.shadowOf(holder).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so the wizard gets whatever extras the holder put in it.
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(wizard.currentFragment instanceof PermissionFragment);
        // The first press comes before the checkbox is ticked, so the wizard must stay on the same
        // step.
        wizard.findViewById(R.id.permissionok).performClick();
        assertTrue("terms must be accepted", wizard.currentFragment instanceof PermissionFragment);
        ((AppCompatCheckBox) wizard.findViewById(R.id.acceptpermissions)).setChecked(true);
        wizard.findViewById(R.id.permissionok).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(wizard.currentFragment instanceof LocationFragment);
        return wizard;
    }

    /** The location step with location denied falls back to the city search. */
    static WizardActivity toCitySearch() {
        return denyLocation(welcome());
    }

    static WizardActivity denyLocation(WizardActivity wizard) {
        // Reuses the permissions the location step actually requested, so the result lines up with
        // that request.
        String[] asked = Shadows.shadowOf(wizard).getLastRequestedPermission().requestedPermissions;
        // Both grant entries are denied; the test expects the wizard to fall back to the city
        // search.
        wizard.onRequestPermissionsResult(41, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(wizard.currentFragment instanceof CitySearchFragment);
        return wizard;
    }

    /** Searches the name, picks the first city found and saves it; the wizard ends. */
    static void pickAndSave(WizardActivity wizard, String name, String found) {
        CitySearchFragment search = (CitySearchFragment) wizard.currentFragment;
        search.searchView.setQuery(name, false);
        // Advances simulated time by 600 ms, so a search posted with a delay of up to that long
        // becomes due.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The adapter becomes a CityAdapter only when results arrive, which marks the end of the
        // lookup.
        await(() -> search.listView.getAdapter() instanceof CityAdapter);
        ListView list = search.listView;
        assertEquals(found, ((app.landebex.AlarmConfig) list.getAdapter().getItem(0)).name);
        // A click at position 0 with no view fires the list's item listener for the first city;
        // the wizard then returns to the location step.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocationFragment location = (LocationFragment) wizard.currentFragment;
        location.rootView.findViewById(R.id.save_button).performClick();
        // Saving ends the wizard with finish, which may come after a background call.
        await(() -> wizard.isFinishing());
    }

    @Test
    public void cityByNameIsSavedAndHomeShowsIt() {
        WizardActivity wizard = toCitySearch();
        pickAndSave(wizard, "ank", "Ankara");
        SharedPreferences cities = RuntimeEnvironment.getApplication().getSharedPreferences("SEHIRLER", 0);
        assertEquals("Ankara", cities.getString("sehir1sehiradi", null));
        Intent home = Shadows.shadowOf(wizard).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is built from the intent the wizard started, as the app would open it.
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // At least one alarm must be scheduled once a city exists.
        assertNotNull(Shadows.shadowOf(holder.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertTrue(HomeSeed.shown(holder.getWindow().getDecorView()).contains("Ankara|"));
    }

    @Test
    public void cityByLocationIsTheNearestOne() {
        // Grants location access and turns location on, so the location step waits for a fix
        // instead of falling back to the search.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.provider.Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "location_mode", 3);
        WizardActivity wizard = welcome();
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(38.46);
        fix.setLongitude(27.2);
        // The fix carries the current time; at 38.46, 27.2 the nearest seeded city is expected to
        // be Izmir.
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(wizard.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        LocationFragment location = (LocationFragment) wizard.currentFragment;
        // The condition drives the looper itself; city is set once the nearest-city lookup
        // answers.
        await(() -> { ShadowLooper.idleMainLooper(); return location.city != null; });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        location.rootView.findViewById(R.id.save_button).performClick();
        await(() -> wizard.isFinishing());
        assertEquals("Izmir", RuntimeEnvironment.getApplication().getSharedPreferences("SEHIRLER", 0).getString("sehir1sehiradi", null));
    }

    @Test
    public void cityListAddsASecondCityThroughTheWizard() throws Exception {
        // Slot 1 is seeded first, so the app opens home instead of the wizard.
        HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, 3);
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().get();
        holder.showFragment(holder.getFragment(56), 56, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // From the city list the wizard starts at the location step, so denyLocation is called on
        // it directly, with no welcome step.
        holder.findViewById(R.id.sehirekle).performClick();
        Intent next = Shadows.shadowOf(holder).getNextStartedActivity();
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pickAndSave(denyLocation(wizard), "izm", "Izmir");
        SharedPreferences cities = RuntimeEnvironment.getApplication().getSharedPreferences("SEHIRLER", 0);
        assertEquals("Istanbul", cities.getString("sehir1sehiradi", null));
        assertEquals("Izmir", cities.getString("sehir2sehiradi", null));
        // The active city moves to slot 2, the city just added.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).getInt("aktifsehir", 0));
    }

    @Test
    public void languagePickerSetsTheAppLanguage() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        wizard.findViewById(R.id.locale).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView languages = dialog.findViewById(R.id.list);
        // Clicks each row whose index is 3; the index, and not the row's position, chooses the
        // language.
        for (int i = 0; i < languages.getCount(); i++)
            if (((app.landebex.SoundItem) languages.getItemAtPosition(i)).index == 3) // German
                languages.performItemClick(null, i, 0);
        dialog.dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The choice is stored as its index under "local", and the configuration's locale then
        // reports "de".
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).getInt("local", 0));
        assertEquals("de", wizard.getResources().getConfiguration().locale.getLanguage());
        assertEquals(wizard.getString(R.string.german), ((android.widget.TextView) wizard.findViewById(R.id.languageName)).getText().toString());
    }

    @Test
    public void unknownOrShortNameListsNoCity() {
        CitySearchFragment search = (CitySearchFragment) toCitySearch().currentFragment;
        // An unknown name still ends in a CityAdapter, but with no rows.
        search.searchView.setQuery("zzqx", false);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        await(() -> search.listView.getAdapter() instanceof CityAdapter);
        assertEquals(0, search.listView.getAdapter().getCount());
        // A two-letter query clears the adapter straight away, with no idling and no request.
        search.searchView.setQuery("an", false);
        assertNull(search.listView.getAdapter());
    }
}
