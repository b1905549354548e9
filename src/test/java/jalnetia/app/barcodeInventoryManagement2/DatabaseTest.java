package jalnetia.app.barcodeInventoryManagement2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts from an empty master_i.db, in which the app creates its tables when it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DatabaseTest {
    static final String DB = "/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db";

    // Runs before the app starts. Robolectric does not make the device's app folder on the host.
    @BeforeClass
    public static void hostFolder() {
        new File(DB).getParentFile().mkdirs();
        deleteDatabaseFile();
    }

    @After
    public void emptyDatabase() {
        deleteDatabaseFile();
    }

    static void deleteDatabaseFile() {
        new File(DB).delete();
        new File(DB + "-journal").delete();
    }

    static void exec(String sql, Object... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql, args);
        db.close();
    }

    /** The rows of a query, each as its columns joined by "|". */
    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder(cursor.getString(0));
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                row.append('|').append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        db.close();
        return rows;
    }
}
