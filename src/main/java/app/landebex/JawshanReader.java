/*
 * Reads one row of the jawshan table from the cevsen.db_ file into a CityInfo, decoding each
 * column through readBase64Column. loadJawshan checks that the file exists before opening it, and
 * the cursor and database are closed in a finally block. Every path returns the same CityInfo:
 * SQLite errors are dropped silently, other errors are printed, and cityId stays -1 unless a
 * Start_Offset value was parsed.
 */
package app.landebex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Base64;

import java.io.File;
import java.nio.charset.Charset;

public final class JawshanReader {
    public final Context context;

    public JawshanReader(Context context) {
        this.context = context;
    }

    // Stored values are Base64 text holding Base64(column name + index) followed by the Base64-encoded value
    public static String readBase64Column(Cursor cursor, String column) {
        // The column's position is part of the expected prefix, so a value in column "Text" at
        // position 2 must start with the encoding of "Text2".
        int index = cursor.getColumnIndex(column);
        String prefixSource = column + index;
        // Flag 8 is Base64.URL_SAFE and is used for every encode and decode here, so stored text
        // must use the URL-safe alphabet.
        String prefix = new String(Base64.encode(prefixSource.getBytes(), 8), Charset.forName("UTF-8"));
        String encoded = cursor.getString(index);
        String decoded = new String(Base64.decode(encoded, 8), Charset.forName("UTF-8"));
        // The first prefix.length() characters of the decoded text are dropped. Decoded text
        // shorter than the prefix throws StringIndexOutOfBoundsException, which the caller's catch
        // blocks absorb.
        String stripped = decoded.substring(prefix.length());
        return new String(Base64.decode(stripped, 8), Charset.forName("UTF-8"));
    }

    public final CityInfo loadJawshan(int languageIndex, int bookId) {
        Context context = this.context;
        CityInfo cityInfo = new CityInfo();
        // -1 means nothing was parsed. It is returned when the file is missing, no row matches, or
        // an error comes before Start_Offset is read.
        cityInfo.cityId = -1;
        try {
            String cevsenDbFile = "" + context.getDatabasePath("cevsen.db_");
            // Checked first because getReadableDatabase would otherwise create an empty file under
            // this name.
            if (!new File(cevsenDbFile).exists()) {
                return cityInfo;
            }
            CevsenDbHelper dbHelper = new CevsenDbHelper(context, "cevsen.db_", null, 1);
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT *  FROM jawshan WHERE Id=" + bookId, null);
            try {
                // With several matching rows, the last row's values win. With none, the fields
                // stay unset.
                while (cursor.moveToNext()) {
                    cityInfo.districtId = cursor.getInt(0);
                    // languageIndex 1 picks the Turkish transliteration column; any other value
                    // picks the English one.
                    String prefix = languageIndex == 1 ? "Transliteration_TR" : "Transliteration_EN";
                    cityInfo.adminArea = readBase64Column(cursor, prefix);
                    cityInfo.cityName = readBase64Column(cursor, "Text");
                    cityInfo.countryName = readBase64Column(cursor, "Translation_TR");
                    cityInfo.countryCode = readBase64Column(cursor, "Translation_EN");
                    cityInfo.label = readBase64Column(cursor, "Translation_DE");
                    try {
                        String offsetText = JawshanReader.readBase64Column(cursor, "Start_Offset");
                        // The text is scaled by 1000 and truncated to an int: "2.5" gives 2500,
                        // "0.0017" gives 1. A value that fails to parse is only logged and leaves
                        // cityId unchanged.
                        cityInfo.cityId = (int) (Double.parseDouble(offsetText) * 1000);
                    } catch (Exception offsetError) {
                        offsetError.printStackTrace();
                    }
                }
            } finally {
                cursor.close();
                database.close();
            }
        } catch (SQLiteException ignore) {
        } catch (Exception error) {
            error.printStackTrace();
        }
        return cityInfo;
    }
}
