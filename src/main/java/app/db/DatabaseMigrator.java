/*
 * Checks a SQLite database file and installs a new copy of it. validate opens a given file and
 * runs checks in a fixed order: schema version, required tables present and non-empty, then a
 * geolocation query. It returns the first failure as a MigrationStatus. installDatabase copies a
 * new database from a stream into a temporary file and carries over rows of four tables from the
 * existing file. It moves the temporary file over ituner.sqlite only when its size equals the
 * bundled asset's. The helpers other than log serve these two paths.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseMigrator {

    /**
     * Outcome of validate, one value per check in the order validate runs them. OTHER covers any
     * exception, including a missing or unparsable version row.
     */
    public enum MigrationStatus {
        NO_ERRORS,
        DB_MISSING,
        WRONG_SCHEMA,
        TABLE_RADIO_MISSING,
        TABLE_RADIO_CITY_MISSING,
        TABLE_RADIO_GENRES_MISSING,
        TABLE_COUNTRY_MISSING,
        TABLE_CITY_MISSING,
        TABLE_STATE_MISSING,
        TABLE_SETTINGS_MISSING,
        GEOLOCATION_ERROR,
        OTHER
    }


    public static MigrationStatus validate(String staticDbPath) {

        // Only the radio table checks return this variable.
        MigrationStatus myMigrationStatus = MigrationStatus.TABLE_RADIO_MISSING;

        // Checked before opening, since opening a missing path would throw and be reported as
        // OTHER.
        if (!new File(staticDbPath).exists()) {
            return MigrationStatus.DB_MISSING;
        }

        SQLiteDatabase db = null;

        try {
            // NO_LOCALIZED_COLLATORS opens the file read-write without Android's locale collator
            // setup.
            db = SQLiteDatabase.openDatabase(staticDbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            int version = readVersion(db);
            // Under readVersion's a * 1000000 + b * 1000 + c encoding, 1040000 is the version
            // string 1.40.0 (or 1.40); any other version fails.
            if (version != 1040000) {
                return MigrationStatus.WRONG_SCHEMA;
            }

            // Each table check also fails when the table exists but has no rows, so a file with
            // the right version but an empty required table still fails.
            if (isTableMissing(db, "radio")) {
                return myMigrationStatus;
            }

            if (isTableMissing(db, "radio")) {
                return myMigrationStatus;
            }

            if (isTableMissing(db, "radios_cities")) {
                return MigrationStatus.TABLE_RADIO_CITY_MISSING;
            }

            if (isTableMissing(db, "radios_genres")) {
                return MigrationStatus.TABLE_RADIO_GENRES_MISSING;
            }

            if (isTableMissing(db, "country")) {
                return MigrationStatus.TABLE_COUNTRY_MISSING;
            }

            if (isTableMissing(db, "city")) {
                return MigrationStatus.TABLE_CITY_MISSING;
            }

            if (isTableMissing(db, "state")) {
                return MigrationStatus.TABLE_STATE_MISSING;
            }

            if (isTableMissing(db, "settings")) {
                return MigrationStatus.TABLE_SETTINGS_MISSING;
            }

            // Runs last, once all tables are known to hold rows; it fails when the nearest-radio
            // query cannot run against this schema.
            if (!checkGeolocation(db)) {
                return MigrationStatus.GEOLOCATION_ERROR;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return MigrationStatus.OTHER;
        } finally {
            // close the database
            if (db != null) {
                db.close();
            }
        }
        return MigrationStatus.NO_ERRORS;
    }

    /**
     * staticDbPath is only the source of rows to keep; the destination is always the app's
     * ituner.sqlite database path. Returns true only when the copied file's byte count equals the
     * ituner.sqlite asset's. The caller's stream is read to the end and closed here.
     */
    public static boolean installDatabase(InputStream stream, String staticDbPath, Context context) throws IOException {

        // Maps a table name to the rows read from the old file; a table that could not be read
        // gets no key.
        HashMap<String, ArrayList<ContentValues>> rowsMap = new HashMap();

        if (new File(staticDbPath).exists()) {
            try {
                // Each table has its own try, so a table absent from the old file loses only its
                // own rows.
                final SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(staticDbPath, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);

                try {
                    Cursor cur = oldDb.query("user_selected_entities", new String[]{"*"}, null, null, null, null, null);
                    rowsMap.put("user_selected_entities", cursorToRows(cur));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Cursor cur = oldDb.query("tops", new String[]{"*"}, null, null, null, null, null);
                    rowsMap.put("tops", cursorToRows(cur));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Cursor cur = oldDb.query("podcasts", new String[]{"*"}, null, null, null, null, null);
                    rowsMap.put("podcasts", cursorToRows(cur));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Cursor cur = oldDb.query("records", new String[]{"*"}, null, null, null, null, null);
                    rowsMap.put("records", cursorToRows(cur));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                oldDb.close();
            } catch (Exception e) {
                Timber.d("Exception loadMigrationCursors");
                e.printStackTrace();
            }
        }

        // The temporary file sits next to the final database, so the later rename stays in the
        // same directory.
        String dbFullPath = context.getDatabasePath("ituner.sqlite").getAbsolutePath();
        // our data destination
        String destinationPath = dbFullPath.replaceAll("ituner.sqlite", "ituner_temp.sqlite");

        File destinationFile = new File(destinationPath);
        // Clears a leftover temporary file and makes sure the databases directory exists before
        // the copy.
        destinationFile.delete();
        destinationFile.getParentFile().mkdirs();
        destinationFile.createNewFile();
        OutputStream os = new FileOutputStream(destinationPath);

        byte[] buffer = new byte[1024 * 128];
        int length;

        // Copies in 128 KiB chunks. The loop ends when read returns -1 at end of stream, and also
        // on a 0-byte read.
        while ((length = stream.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }

        os.flush();
        os.close();
        stream.close();

        // Sizes are measured before the old rows are written back, so the restored rows do not
        // change the comparison.
        boolean sizesHaveMatched = false;

        try {
            // If either count throws, sizesHaveMatched stays false and the file is not moved into
            // place.
            int s1 = countBytes(context.getAssets().open("ituner.sqlite"));
            int s2 = countBytes(new FileInputStream(destinationFile));
            sizesHaveMatched = s1 == s2;
        } catch (Exception e) {
            Timber.e("Error counting bytes");
            e.printStackTrace();
        }

        try {
            // Restoring runs whatever the size result, so on a mismatch the temporary file keeps
            // the restored rows but is not moved.
            if (!rowsMap.isEmpty()) {
                final SQLiteDatabase newDb = SQLiteDatabase.openDatabase(destinationPath, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
                for (String tableName : rowsMap.keySet()) {
                    final ArrayList<ContentValues> rows = rowsMap.get(tableName);
                    for (ContentValues cv : rows) {
                        try {
                            // replace() is INSERT OR REPLACE, so a carried-over row overwrites a
                            // shipped row with the same primary or unique key. Values go in as
                            // text from cursorToRows. A row that fails, for example on a column
                            // the new schema lacks, is skipped.
                            newDb.replace(tableName, null, cv);
                            Timber.d("saving table: %s", tableName);
                        } catch (Exception e) {
                            // rows that cannot be copied are skipped
                        }
                    }
                }
                newDb.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Deletes the current database, creates an empty file and renames the temporary file over
        // it. Each step's boolean is only logged to Timber and Crashlytics; the return value
        // reflects only the size match.
        if (sizesHaveMatched) {
            // move the temporary database file to the chosen database path
            File oldDatabase = new File(dbFullPath);
            final boolean isDeleted = oldDatabase.delete();
            final boolean parentsAreCreated = oldDatabase.getParentFile().mkdirs();
            final boolean fileIsCreated = oldDatabase.createNewFile();
            final boolean isRenamed = destinationFile.renameTo(oldDatabase);
            Timber.v("Deleting old database... %s", isDeleted);
            FirebaseCrashlytics.getInstance().log("Deleting old database... " + isDeleted);
            Timber.v("Creating parent directories... %s", parentsAreCreated);
            FirebaseCrashlytics.getInstance().log("Creating parent directories... " + parentsAreCreated);
            Timber.v("Creating empty database file... %s", fileIsCreated);
            FirebaseCrashlytics.getInstance().log("Creating empty database file... " + fileIsCreated);
            Timber.v("Renaming final database... %s", isRenamed);
            FirebaseCrashlytics.getInstance().log("Renaming final database..." + isRenamed);
        }

        return sizesHaveMatched;
    }

    /**
     * Counts each byte until read returns -1, then closes the stream. The sum is an int, so it is
     * exact only below 2 GiB.
     */
    public static int countBytes(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024 * 128];
        int aux, sum = 0;

        while ((aux = stream.read(buffer)) != -1) {
            sum += aux;
        }

        stream.close();

        return sum;
    }

    public static int readVersion(SQLiteDatabase db) {
        Cursor cur = null;
        int ret = 0;
        try {
            // Read the database version setting
            cur = db.rawQuery("SELECT value FROM settings WHERE key LIKE 'setting_key.database_version'", new String[]{});
            // If the settings row is absent, moveToFirst returns false and getString throws. The
            // exception is logged and rethrown, so validate reports OTHER.
            cur.moveToFirst();
            // "a.b.c" becomes a * 1000000 + b * 1000 + c
            String[] parts = cur.getString(0).split("\\.");
            int partsLen = parts.length;
            // Runs at least three rounds, so short versions are padded with zeros: "1.40" gives 1,
            // then 1040, then 1040000. A fourth part adds another factor of 1000, and a
            // non-numeric part throws NumberFormatException.
            for (int i = 0, leni = Math.max(3, partsLen); i < leni; ++i) {
                String part;
                if (i < partsLen) {
                    part = parts[i];
                } else {
                    part = null;
                }
                ret *= 1000;
                ret += part != null ? Integer.parseInt(part) : 0;
            }
        } catch (Exception ex) {
            Timber.e(ex, "Unexpected error while retrieving version");
            // Only unchecked exceptions can reach here, so rethrowing needs no throws clause.
            throw ex;
        } finally {
            // Close the cursor if needed
            if (cur != null) {
                cur.close();
            }
        }
        return ret;
    }

    // runs a nearest-radio query around a fixed point to check the geolocation tables
    public static boolean checkGeolocation(SQLiteDatabase db) {
        try {
            // With this point and a 20-degree margin, the box runs from latitude 21.15851 to
            // 61.15851 and longitude -28.633609 to 11.366391, so neither the clamp nor the wrap
            // applies.
            final Double latitude = 41.15851d;
            final Double longitude = -8.633609d;
            final double byCoord = 20;
            // bounding coordinates & latitude
            final double maxLatitude = latitude + byCoord > 90 ? 90 : latitude + byCoord;
            final double minLatitude = latitude - byCoord < -90 ? -90 : latitude - byCoord;
            // bounding coordinates and longitude
            final double maxLongitude = longitude + byCoord > 180 ? longitude + byCoord - 360 : longitude + byCoord;
            final double minLongitude =longitude - byCoord < -180 ? longitude - byCoord + 360 : longitude - byCoord;
            // cos² of the latitude, about 0.567 here, scales squared longitude differences so a
            // degree of longitude counts less than a degree of latitude. In SQL, ?7 multiplies
            // only the longitude term because * binds tighter than +.
            final double coslatitude = Math.pow(Math.cos(Math.toRadians(latitude)), 2);
            Cursor cur = db.rawQuery("SELECT r.id, c.name || CASE WHEN rc.frequency!='' THEN ' - ' || rc.frequency ELSE '' END\n" +
                    "FROM radio r\n" +
                    "INNER JOIN radios_cities rc ON rc.radio=r.id\n" +
                    "INNER JOIN city c ON rc.city=c.id\n" +
                    "WHERE NOT r.hidden\n" +
                    "    AND c.latitude>?1\n" +
                    "    AND c.latitude<?2\n" +
                    "    AND c.longitude>?3\n" +
                    "    AND c.longitude<?4\n" +
                    "ORDER BY (ABS(?5-c.latitude) * ABS(?5-c.latitude)) + (ABS(?6-c.longitude) * ABS(?6-c.longitude)) * ?7 ASC, r.ord ASC\n" +
                    "LIMIT ?8", new String[]{String.valueOf(minLatitude), String.valueOf(maxLatitude), String.valueOf(minLongitude), String.valueOf(maxLongitude), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(coslatitude), String.valueOf(20)});
            // The rows are not read: success only means SQLite could prepare and run the query, so
            // an empty result still passes.
            cur.moveToFirst();
            cur.close();
            return true;
        } catch (Exception e) {
            // Any SQL error, such as a missing table or column, makes the check return false.
            Timber.d("Error validation Geolocation");
            e.printStackTrace();
            db.close();
            return false;
        }
    }

    // true when the table is absent or has no rows
    public static boolean isTableMissing(SQLiteDatabase db, String tableName) {
        boolean tableMissing = true;
        // check if the table exists
        try {
            // A table shares tbl_name with its indexes and triggers, hence DISTINCT. LIKE matches
            // ASCII case-insensitively and treats _ as a single-character wildcard.
            Cursor cur = db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name LIKE ?", new String[]{tableName});
            if (cur != null) {
                int total = cur.getCount();
                cur.close();
                tableMissing = total == 0;
            }
        } catch (Exception ex) {
        }

        // check if the table has any data
        if (!tableMissing) {
            boolean hasData = false;
            try {
                // Quotes the name as a string literal with ' doubled, which SQLite accepts as a
                // table name. getCount runs the query through to count the rows.
                Cursor cur = db.rawQuery("SELECT * FROM '" + tableName.replace("'", "''") + "'", null);
                if (cur != null) {
                    int total = cur.getCount();
                    hasData = total != 0;
                    cur.close();
                }
            } catch (Exception ex) { }

            // A failing count counts as no data, so the table is reported missing.
            tableMissing = !hasData;
        }

        return tableMissing;
    }

    /**
     * Reads every row with each column as a string, with NULL staying null. It closes the cursor
     * and returns the list; a null or empty cursor gives an empty list.
     */
    public static ArrayList<ContentValues> cursorToRows(Cursor cursor) {
        ArrayList<ContentValues> list = new ArrayList<>();

        if (cursor != null) {
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContentValues cv = new ContentValues();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    cv.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(cv);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return list;
    }

    /**
     * Sends msg to the Crashlytics log, prefixed with the class's simple name and a colon.
     */
    public static void log(String msg) {
        FirebaseCrashlytics.getInstance().log(DatabaseMigrator.class.getSimpleName() + ": " + msg);
    }
}
