package app.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // The factory argument is ignored and null is passed; the schema version is fixed at
        // 1040000.
        super(context, name, null, 1040000);
    }
}
