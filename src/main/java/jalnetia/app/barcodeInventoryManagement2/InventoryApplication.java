package jalnetia.app.barcodeInventoryManagement2;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the tables the screens read and write, in master_i.db at the path every query opens.
 * Product_tbl keeps its column order: regprouducts reads SELECT * by position.
 * inout_tbl.master_key is the Product_tbl row a sale belongs to.
 */
public class InventoryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SQLiteDatabase SQL = openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
        SQL.execSQL("create table if not exists Product_tbl (master_key integer primary key autoincrement,"
                + " barcode text, product_name text, price1 text, price2 text, barcode_group text,"
                + " bar_code_status text, memo text)");
        SQL.execSQL("create table if not exists inout_tbl (master_key integer, sell_count integer, sell_datetime text)");
        SQL.close();
    }
}
