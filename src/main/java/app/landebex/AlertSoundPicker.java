/*
 * Resolves the notification sound chosen for a preference key, where a stored int kind picks a
 * built-in track by its soundResIds index, a custom mp3 whose path is stored under the key plus
 * "path", or silence. The static helpers build keys with soundKeyFor, supply missing values with
 * soundIndexFor and copy the chosen audio into filesDir/uyari through writeSoundFile. The
 * two-argument constructor gathers built-in, internal and external entries into soundEntries.
 * showSoundDialog lists these with any extraItems and passes this picker to the listener objects
 * it installs, while createPlayer and soundName read the same stored kind to play or name the
 * choice.
 */
package app.landebex;

import android.view.View;
import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;

import app.callback.SuccessCallback;
import app.util5.AppUtils;
import time.TimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public final class AlertSoundPicker implements SuccessCallback {

  /** Told when a new sound has been saved for the key. */
  public interface SelectionCallback {
    void onChanged();
  }

  /**
   * Order matters: a stored kind of 0..20 and every default from soundIndexFor index this array
   * directly, the constructors' names follow the same order, and the checks against 21 elsewhere
   * assume exactly these 21 entries.
   */
  public static final int[] soundResIds = {
      R.raw.uyaritonu,
      R.raw.uyari2,
      R.raw.uyari3,
      R.raw.wakeup,
      R.raw.alarm,
      R.raw.yuksekfrekans,
      R.raw.ezan1,
      R.raw.ezan2,
      R.raw.ezan3,
      R.raw.sabah,
      R.raw.bulbul,
      R.raw.dingdong,
      R.raw.sabahsaba,
      R.raw.ogle,
      R.raw.ikindi,
      R.raw.aksam,
      R.raw.yatsi,
      R.raw.davul,
      R.raw.saat,
      R.raw.sela,
      R.raw.mekke
  };

  public final Context context;
  public final DownloadClickListener selectHandler;
  public final SoundItemClickListener itemClickListener;
  public final String[] labels;
  /**
   * Filled only by the two-argument constructor, in display order: silence first, then the 21
   * built-ins, then mp3 files from soundDir and the external folder. It stays null after the
   * one-argument constructor.
   */
  public ArrayList soundEntries;
  public ListView listView;
  public MediaPlayer player;
  public SoundEntry selectedSound;
  /**
   * True when there is no connection, the built-in list wasn't loaded, or onSuccess ran;
   * showSoundDialog fetches extra items only while it is false.
   */
  public boolean offline = false;
  public SelectionCallback callback;
  /**
   * Null until the first showSoundDialog call made while online, which creates it before loading
   * starts, so later dialogs skip the load while it stays non-null.
   */
  public ArrayList extraItems;
  public ArrayList dialogItems;
  public String soundDir;
  public boolean loaded = false;
  public boolean pending = false;
  public SoundEntry tempSound;

  /**
   * Clears filesDir/uyari and writes one file for each slot 1..11 from the stored choices of the
   * profile whose id is in the "AYARLAR" preferences, so the folder then holds at most one file
   * per slot.
   */
  public static void restoreDefaultSounds(final Context context, final String countryCode) {
    int slot = 1;
    SharedPreferences sharedPreferences = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
    int profileId = sharedPreferences.getInt("profileid", 0);
    File file = new File(context.getFilesDir() + "/uyari");
    try {
      // If the folder is missing, listFiles returns null and requireNonNull throws into the catch;
      // the loop below still runs, since writeSoundFile creates the folder itself.
      File[] listFiles = file.listFiles();
      Objects.requireNonNull(listFiles);
      for (File oldFile : listFiles) {
        oldFile.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    while (slot < 12) {
      // The preference read uses the profile-suffixed key, but the file is named without the
      // suffix. For example, profile 3 and slot=2 read "ogleezansesi3" and write
      // uyari/ogleezansesi.mp3.
      writeSoundFile(context, soundKeyFor(slot, profileId), sharedPreferences, countryCode, slot);
      slot++;
    }
  }

  /**
   * Copies the chosen sound for preferenceKey into filesDir/uyari. With slot == -1 the file is named
   * after preferenceKey itself; otherwise it is named after the unsuffixed key for slot.
   */
  public static void writeSoundFile(final Context context, final String preferenceKey, final SharedPreferences preferences,
                                    final String defaultCountryCode, int slot) {
    InputStream raw;
    // An unset key falls back to the same default the picker shows, so an untouched setting still
    // yields a file.
    int trackIndex = preferences.getInt(preferenceKey, soundIndexFor(preferenceKey, defaultCountryCode));
    String customPath = preferences.getString(preferenceKey.concat("path"), "");
    int[] resIds = soundResIds;
    // -1 marks a custom file, -99 silence
    if (trackIndex == -1) {
      File customFile = new File(customPath);
      if (customFile.exists()) {
        try {
          raw = new FileInputStream(customFile);
        } catch (FileNotFoundException e) {
          raw = context.getResources().openRawResource(resIds[soundIndexFor(preferenceKey, defaultCountryCode)]);
        }
      } else {
        raw = context.getResources().openRawResource(resIds[soundIndexFor(preferenceKey, defaultCountryCode)]);
      }
    } else if (trackIndex < 21) {
      raw = context.getResources().openRawResource(trackIndex == -99 ? R.raw.sessiz : resIds[trackIndex]);
    } else {
      raw = null;
    }
    if (raw != null) {
      // Example: key "ogleezansesi3" with slot 2 writes uyari/ogleezansesi.mp3, while the same key
      // with slot -1 writes uyari/ogleezansesi3.mp3.
      File file = slot == -1 ?
          new File(context.getFilesDir() + "/uyari/" + preferenceKey + ".mp3") :
          new File(context.getFilesDir() + "/uyari/" + soundKeyFor(slot, 0) + ".mp3");
      if (file.exists()) file.delete();
      File dir = new File(context.getFilesDir() + "/uyari");
      if (!dir.exists()) dir.mkdirs();
      try {
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        try {
          // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
          while (true) {
            int read = raw.read(buffer);
            if (read <= 0) break;
            fos.write(buffer, 0, read);
          }
        } finally {
          raw.close();
          fos.close();
        }
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }

  /**
   * Gives the built-in index used when a key has no stored value, by substring tests on the key,
   * so a profile-suffixed key such as "sabahezansesi4" matches too. Example: "yatsiezansesi2"
   * gives 20 with country "sa" and 5 with "TR"; a key matching nothing gives 0. defaultCountryCode
   * must not be null.
   */
  public static int soundIndexFor(final String preferenceKey, final String defaultCountryCode) {
    int defaultSoundIndex = 0;
    // In these countries the default ezan sound is the "Makkah" one (index 20)
    boolean isForeignServer = defaultCountryCode.equalsIgnoreCase("ID") || defaultCountryCode.equalsIgnoreCase("IN") ||
        defaultCountryCode.equalsIgnoreCase("AE") || defaultCountryCode.equalsIgnoreCase("SA") ||
        defaultCountryCode.equalsIgnoreCase("KW") || defaultCountryCode.equalsIgnoreCase("MY") ||
        defaultCountryCode.equalsIgnoreCase("DZ") || defaultCountryCode.equalsIgnoreCase("BD");
    if (preferenceKey.contains("sabahezansesi")) {
      // Indices point into soundResIds: 9 is R.raw.sabah, 5 R.raw.yuksekfrekans, 18 R.raw.saat, 17
      // R.raw.davul, 19 R.raw.sela and 0 R.raw.uyaritonu.
      defaultSoundIndex = 9;
    } else if (preferenceKey.contains("ogleezansesi")) {
      defaultSoundIndex = isForeignServer ? 20 : 5;
    } else if (preferenceKey.contains("ikindiezansesi")) {
      defaultSoundIndex = isForeignServer ? 20 : 5;
    } else if (preferenceKey.contains("aksamezansesi")) {
      defaultSoundIndex = isForeignServer ? 20 : 5;
    } else if (preferenceKey.contains("yatsiezansesi")) {
      defaultSoundIndex = isForeignServer ? 20 : 5;
    } else if (preferenceKey.contains("imsakuyarisesi")) {
      defaultSoundIndex = 0;
    } else if (preferenceKey.contains("gunesuyarisesi")) {
      defaultSoundIndex = 18;
    } else if (preferenceKey.contains("ogleuyarisesi") || preferenceKey.contains("ikindiuyarisesi") || preferenceKey.contains("aksamuyarisesi") || preferenceKey.contains("yatsiuyarisesi")) {
      defaultSoundIndex = 0;
    } else if (preferenceKey.contains("tses")) {
      defaultSoundIndex = 18;
    } else if (preferenceKey.contains("ppses")) {
      defaultSoundIndex = 17;
    } else if (preferenceKey.contains("cses")) {
      defaultSoundIndex = 19;
    } else if (preferenceKey.contains("sses")) {
      defaultSoundIndex = 17;
    }
    return defaultSoundIndex;
  }

  /**
   * Maps 1..11 to a base key and appends profileId only when it is positive; for example, (8, 2)
   * gives "ogleuyarisesi2". Any other slot gives "", or just the digits when profileId > 0 (for
   * example, (0, 2) gives "2").
   */
  public static String soundKeyFor(final int slot, final int profileId) {
    String prefKey = slot == 1 ? "sabahezansesi" : slot == 2 ? "ogleezansesi" : slot == 3 ? "ikindiezansesi" : slot == 4 ? "aksamezansesi" : slot == 5 ? "yatsiezansesi" : slot == 6 ? "imsakuyarisesi" : slot == 7 ? "gunesuyarisesi" : slot == 8 ? "ogleuyarisesi" : slot == 9 ? "ikindiuyarisesi" : slot == 10 ? "aksamuyarisesi" : slot == 11 ? "yatsiuyarisesi" : "";
    return profileId > 0 ? (prefKey + profileId) : prefKey;
  }

  /**
   * Fills labels only; soundEntries stays null, so soundName and the dialog's entry list depend on
   * the two-argument constructor.
   */
  public AlertSoundPicker(Context context) {
    this.selectHandler = new DownloadClickListener(this);
    this.itemClickListener = new SoundItemClickListener(this);
    this.context = context;
    String[] names = null;
    try {
      // Names follow soundResIds order, the last being a fixed string; if any lookup throws,
      // labels ends up null.
      names = new String[]{context.getString(R.string.ses_uyaritonu), context.getString(R.string.ses_uyari2), context.getString(R.string.ses_uyari3), context.getString(R.string.ses_wakeup), context.getString(R.string.ses_alarm), context.getString(R.string.ses_yuksekfrekans), context.getString(R.string.ses_ezan1), context.getString(R.string.ses_ezan2), context.getString(R.string.ses_ezan3), context.getString(R.string.ses_sabah), context.getString(R.string.ses_bulbul), context.getString(R.string.ses_dingdong), context.getString(R.string.ses_sabahsaba), context.getString(R.string.ses_ogle), context.getString(R.string.ses_ikindi), context.getString(R.string.ses_aksam), context.getString(R.string.ses_yatsi), context.getString(R.string.ses_davul), context.getString(R.string.ses_saat), context.getString(R.string.ses_sela), "Makkah"};
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.labels = names;
  }

  /**
   * Builds soundEntries in display order and makes sure the internal sound folder and its .nomedia
   * marker exist.
   */
  public AlertSoundPicker(Context context, int i) {
    this.selectHandler = new DownloadClickListener(this);
    this.itemClickListener = new SoundItemClickListener(this);
    this.context = context;
    String[] names = null;
    try {
      try {
        names = new String[]{context.getString(R.string.ses_uyaritonu), context.getString(R.string.ses_uyari2), context.getString(R.string.ses_uyari3), context.getString(R.string.ses_wakeup), context.getString(R.string.ses_alarm), context.getString(R.string.ses_yuksekfrekans), context.getString(R.string.ses_ezan1), context.getString(R.string.ses_ezan2), context.getString(R.string.ses_ezan3), context.getString(R.string.ses_sabah), context.getString(R.string.ses_bulbul), context.getString(R.string.ses_dingdong), context.getString(R.string.ses_sabahsaba), context.getString(R.string.ses_ogle), context.getString(R.string.ses_ikindi), context.getString(R.string.ses_aksam), context.getString(R.string.ses_yatsi), context.getString(R.string.ses_davul), context.getString(R.string.ses_saat), context.getString(R.string.ses_sela), "Makkah"};
      } catch (Exception e) {
        e.printStackTrace();
      }
      this.soundEntries = new ArrayList();
      // Silence is added first so it heads the list; its kind is the value writeSoundFile and
      // createPlayer treat as no sound.
      SoundEntry item = new SoundEntry();
      item.kind = -99;
      item.name = "Ses yok / Silence";
      this.soundEntries.add(item);
      // Each built-in's kind equals its soundResIds index, which is how a stored kind finds its
      // label. If names is null this throws into the outer catch, leaving only the silence entry
      // and loaded false.
      for (int index = 0; index < 21; index++) {
        SoundEntry soundEntry = new SoundEntry();
        soundEntry.kind = index;
        soundEntry.name = names[index];
        soundEntry.path = "";
        this.soundEntries.add(soundEntry);
      }
      this.loaded = true;
      this.soundDir = context.getFilesDir() + "/uyarisesleri/";
      File file = new File(this.soundDir);
      if (!file.exists()) {
        file.mkdirs();
      }
      // A .nomedia file keeps Android's media scanner from indexing the folder's sounds.
      File noMediaFile = new File(this.soundDir, ".nomedia");
      if (!noMediaFile.exists()) {
        try {
          noMediaFile.createNewFile();
        } catch (IOException e2) {
          e2.printStackTrace();
        }
      }
      File[] listFiles = new File(this.soundDir).listFiles();
      if (listFiles != null) {
        for (File soundFile : listFiles) {
          // Only names whose text after the last dot is exactly "mp3" or "MP3" are listed, so
          // "a.Mp3" is skipped; the whole file name, extension included, becomes the label.
          String[] parts = soundFile.getName().split("\\.");
          String extension = parts[parts.length - 1];
          if (extension.equals("mp3") || extension.equals("MP3")) {
            SoundEntry fileEntry = new SoundEntry();
            fileEntry.name = soundFile.getName();
            fileEntry.path = soundFile.getPath();
            fileEntry.kind = -1;
            this.soundEntries.add(fileEntry);
          }
        }
      }
      scanExternalSounds();
    } catch (Exception e3) {
      e3.printStackTrace();
    }
    this.labels = names;
  }

  /**
   * Builds a MediaPlayer for the stored choice and records that choice in selectedSound.
   * Successful paths only call setDataSource, leaving preparation to the caller, and silence
   * returns a player with no source. When setting a source fails, the player is replaced by
   * MediaPlayer.create on R.raw.ezan1, which comes back already prepared, or null if that fails
   * too.
   */
  public final MediaPlayer createPlayer(final String preferenceKey, final String preferencesName, final String defaultCountryCode) {
    SharedPreferences prefs = this.context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    this.selectedSound = new SoundEntry();
    this.selectedSound.kind = prefs.getInt(preferenceKey, soundIndexFor(preferenceKey, defaultCountryCode));
    this.selectedSound.path = prefs.getString(preferenceKey.concat("path"), "");
    MediaPlayer player = new MediaPlayer();
    if (this.selectedSound.kind == -1) {
      File f = new File(this.selectedSound.path);
      if (f.exists()) {
        try {
          player.setDataSource(this.selectedSound.path);
        } catch (Exception e) {
          // An existing custom file that can't be set as source falls back to the key's default
          // built-in, and only then to ezan1.
          AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(soundResIds[soundIndexFor(preferenceKey, defaultCountryCode)]);
          try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
          } catch (Exception e2) {
            player = MediaPlayer.create(this.context, R.raw.ezan1);
            e2.printStackTrace();
          } finally {
            closeFd(afd);
          }
        }
      } else {
        AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(soundResIds[soundIndexFor(preferenceKey, defaultCountryCode)]);
        try {
          player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } catch (Exception e) {
          player = MediaPlayer.create(this.context, R.raw.ezan1);
        } finally {
          closeFd(afd);
        }
      }
    } else if (this.selectedSound.kind < 21) {
      Resources res = this.context.getResources();
      if (this.selectedSound.kind == -99) {
        return player;
      }
      AssetFileDescriptor afd = res.openRawResourceFd(soundResIds[this.selectedSound.kind]);
      try {
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      } catch (Exception e) {
        e.getLocalizedMessage();
        player = MediaPlayer.create(this.context, R.raw.ezan1);
        e.printStackTrace();
      } finally {
        closeFd(afd);
      }
    } else {
      // Kinds of 21 or more use the key's default, like a missing custom file.
      AssetFileDescriptor afd = this.context.getResources()
          .openRawResourceFd(soundResIds[soundIndexFor(preferenceKey, defaultCountryCode)]);
      try {
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      } catch (Exception e) {
        e.getLocalizedMessage();
        player = MediaPlayer.create(this.context, R.raw.ezan1);
        e.printStackTrace();
      } finally {
        closeFd(afd);
      }
    }
    return player;
  }

  private static void closeFd(AssetFileDescriptor afd) {
    if (afd == null) return;
    try {
      afd.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the label for the choice stored under preferenceKey in the application-wide prefs, not
   * in a named preferences file. Custom choices match on exact path, others on kind; if neither
   * matches, the entry whose kind is fallbackKind is used, and "" if there is none. Example: a
   * stored 7 returns the built-in added with kind 7, which sits at list position 8 behind silence.
   */
  public final String soundName(final int fallbackKind, final String preferenceKey) {
    int i;
    SharedPreferences sharedPreferences = ((EzanVaktiApplication)
        this.context.getApplicationContext()).prefs;
    int kind = sharedPreferences.getInt(preferenceKey, fallbackKind);
    ArrayList entries = this.soundEntries;
    // A custom path no longer in the list drops to the fallbackKind search below.
    if (kind == -1) {
      String path = sharedPreferences.getString(preferenceKey.concat("path"), "");
      for (int index = 0; index < entries.size(); index++) {
        if (((SoundEntry) entries.get(index)).kind == -1 && ((SoundEntry) entries.get(index)).path.equals(path)) {
          return ((SoundEntry) entries.get(index)).name;
        }
      }
    } else {
      try {
        for (int index = 0; index < entries.size(); index++) {
          if (((SoundEntry) entries.get(index)).kind == kind) {
            return ((SoundEntry) entries.get(index)).name;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    for (i = 0; i < entries.size(); i++) {
      if (((SoundEntry) entries.get(i)).kind == fallbackKind) {
        return ((SoundEntry) entries.get(i)).name;
      }
    }
    return "";
  }

  /**
   * Opens a full-screen list of soundEntries plus extraItems, puts the stored choice in
   * selectedSound, installs item, save, stop and dismiss handlers, and on the first online call
   * starts loading extra items.
   */
  public final void showSoundDialog(final String preferenceKey, final String dialogTitle, final String preferencesName, final String defaultCountryCode) {
    final Context context = this.context;
    final SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    this.selectedSound = new SoundEntry();
    this.selectedSound.kind = prefs.getInt(preferenceKey, soundIndexFor(preferenceKey, defaultCountryCode));
    try {
      String path = prefs.getString(preferenceKey.concat("path"), "");
      File f = new File(path);
      // A custom choice whose file has vanished is shown as the key's default built-in; only an
      // existing file keeps its path.
      if (this.selectedSound.kind == -1 && f.exists()) {
        this.selectedSound.path = prefs.getString(preferenceKey.concat("path"), "");
      } else if (this.selectedSound.kind == -1) {
        this.selectedSound.kind = soundIndexFor(preferenceKey, defaultCountryCode);
      }
    } catch (Exception e) {
    }
    final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
    dialog.setContentView(R.layout.sound_list_dialog);
    dialog.findViewById(R.id.sound_dialog_root).setBackgroundColor(context.getResources().getColor(R.color.sound_dialog_background));
    this.listView = (ListView) dialog.findViewById(R.id.listView);
    Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
    // Only a HolderActivity host gets the visible add button, wired to OpenDocumentClickListener.
    if (context instanceof HolderActivity) {
      FloatingActionButton floatingActionButton = (FloatingActionButton) dialog.findViewById(R.id.fab_add);
      floatingActionButton.setVisibility(View.VISIBLE);
      floatingActionButton.setOnClickListener(new OpenDocumentClickListener(this, dialog));
    }
    try {
      if (TextUtils.isEmpty(dialogTitle)) {
        toolbar.setTitle("");
      } else {
        toolbar.setTitle(dialogTitle);
      }
    } catch (Exception e2) {
    }
    // Offline means no connection or an unloaded built-in list; either way no extra items are
    // fetched.
    this.offline = !AppUtils.isConnectedOrTv(context);
    if (!this.loaded) {
      this.offline = true;
    }
    // A fresh list each time, so later additions to soundEntries or extraItems don't reach this
    // adapter by themselves. With the one-argument constructor, addAll(null) throws into the empty
    // catch and the list starts empty.
    this.dialogItems = new ArrayList();
    try {
      this.dialogItems.addAll(this.soundEntries);
      if (this.extraItems != null) {
        this.dialogItems.addAll(this.extraItems);
      }
    } catch (Exception e4) {
    }
    this.listView.setAdapter(new SoundListAdapter(this, context, this.dialogItems));
    this.listView.setOnItemClickListener(this.itemClickListener);
    dialog.setCancelable(true);
    try {
      dialog.show();
    } catch (Exception e6) {
    }
    dialog.setOnDismissListener(new PlayerDismissListener(this));
    if (!this.offline) {
      if (this.extraItems == null) {
        this.extraItems = new ArrayList();
        // Connectivity is checked again; if it dropped since the check above, onSuccess(null) runs
        // at once instead of starting ManifestLoaderThread.
        if (!AppUtils.isConnectedOrTv(context)) {
          onSuccess(null);
        } else {
          new ManifestLoaderThread(this).start();
        }
      }
    }
    dialog.findViewById(R.id.btn_save)
          .setOnClickListener(new SaveSoundClickListener(this, prefs, preferenceKey, defaultCountryCode, dialog));
    dialog.findViewById(R.id.btn_stop).setOnClickListener(new StopSoundClickListener(this, dialog));
  }

  /**
   * Appends mp3 files from the app's external "sesler" folder to soundEntries as custom entries,
   * so soundEntries must already exist. A null external folder or any other error is swallowed; a
   * folder created just now has nothing to scan.
   */
  public final void scanExternalSounds() {
    try {
      File externalDir = this.context.getExternalFilesDir("sesler");
      if (!externalDir.exists()) {
        externalDir.mkdirs();
      } else {
        File[] listFiles = externalDir.listFiles();
        if (listFiles != null) {
          for (File file : listFiles) {
            String[] parts = file.getName().split("\\.");
            String extension = parts[parts.length - 1];
            if (extension.equals("mp3") || extension.equals("MP3")) {
              SoundEntry item = new SoundEntry();
              item.name = file.getName();
              item.path = file.getPath();
              item.kind = -1;
              this.soundEntries.add(item);
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Maps 0..5 to uyari_sesi labels and 6..10 to ezan_sesi labels, the reverse grouping of
   * soundKeyFor, where slots 1..5 are the ezan keys; by name, i=6 corresponds to slot 1 and i=0 to
   * slot 6. Other values return "".
   */
  public final String buildTimeLabel(final int i) {
    Context context = this.context;
    StringBuilder builder;
    int nameRes;
    int suffixRes;
    switch (i) {
      case 0:
        builder = new StringBuilder();
        nameRes = R.string.imsak;
        suffixRes = R.string.uyari_sesi;
        break;
      case 1:
        builder = new StringBuilder();
        nameRes = R.string.gunes;
        suffixRes = R.string.uyari_sesi;
        break;
      case 2:
        builder = new StringBuilder();
        nameRes = R.string.ogle;
        suffixRes = R.string.uyari_sesi;
        break;
      case 3:
        builder = new StringBuilder();
        nameRes = R.string.ikindi;
        suffixRes = R.string.uyari_sesi;
        break;
      case 4:
        builder = new StringBuilder();
        nameRes = R.string.aksam;
        suffixRes = R.string.uyari_sesi;
        break;
      case 5:
        builder = new StringBuilder();
        nameRes = R.string.yatsi;
        suffixRes = R.string.uyari_sesi;
        break;
      case 6:
        builder = new StringBuilder();
        nameRes = R.string.sabahezani;
        suffixRes = R.string.ezan_sesi;
        break;
      case 7:
        builder = new StringBuilder();
        nameRes = R.string.oglezani;
        suffixRes = R.string.ezan_sesi;
        break;
      case 8:
        builder = new StringBuilder();
        nameRes = R.string.ikindiezani;
        suffixRes = R.string.ezan_sesi;
        break;
      case 9:
        builder = new StringBuilder();
        nameRes = R.string.aksamezani;
        suffixRes = R.string.ezan_sesi;
        break;
      case 10:
        builder = new StringBuilder();
        nameRes = R.string.yatsiezani;
        suffixRes = R.string.ezan_sesi;
        break;
      default:
        return "";
    }
    return TimeUtil.buildLabel(context, nameRes, builder, " ", suffixRes);
  }

  @Override
  public final void onSuccess(Object object) {
    this.offline = true;
    Context context = this.context;
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).runOnUiThread(new PendingSoundsUpdater(this));
    }
  }
}
