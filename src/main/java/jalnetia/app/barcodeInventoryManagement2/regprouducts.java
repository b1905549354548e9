/*
 * Form for adding a product to Product_tbl or editing an existing row, chosen by the "name" extra:
 * "1" inserts, "2" loads the row for the "masterkey" extra and updates it. The six EditTexts map
 * in order to barcode, product_name, price1, price2, barcode_group and memo, the same order used
 * by the insert, the update and getProductinformation. The scan button starts a ZXing scan whose
 * result comes back through onActivityResult into the barcode field. Saving checks required fields
 * first, and inserts also reject a barcode already present through barcodeDoublecheck.
 */
package jalnetia.app.barcodeInventoryManagement2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class regprouducts extends AppCompatActivity {
//View Group
    private EditText [] et_items;

    private TextView dataview_titl;

    private Button savebutton;
    private Button cancelbutton;
    private Button scanbutton;

    /**
     * Replaced in onCreate by the "name" extra; only "1" and "2" lead to a save, and any other
     * value makes the save button validate and then stop.
     */
    private String reg_mode ="0";
    /**
     * Row key for edit mode, bound as the update's where value and concatenated into
     * getProductinformation's query.
     */
    private String masterkey ="0";

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regprouducts);
        setTitle(getString(R.string.regprouducts_new_titme));

        Intent intent = getIntent();
        // Both extras are read without null checks, so callers must pass them; a missing "name"
        // makes the later equals calls throw.
        reg_mode = intent.getExtras().getString("name");
        masterkey  = intent.getExtras().getString("masterkey");

        et_items = new EditText []{
        findViewById(R.id.et_item1 ),
        findViewById(R.id.et_item2 ),
        findViewById(R.id.et_item3 ),
        findViewById(R.id.et_item4 ),
        findViewById(R.id.et_item5 ),
        findViewById(R.id.et_item6 )};

        dataview_titl = findViewById(R.id.dataview_titl);

        if( reg_mode.equals("2")) {
            dataview_titl.setText(R.string.MainActivity_menu9);
        }

        // The price fields are saved with commas removed.
        et_items[2].addTextChangedListener(new NumberTextWatcher(et_items[2]));
        et_items[3].addTextChangedListener(new NumberTextWatcher(et_items[3]));


        scanbutton = findViewById(R.id.regprouductsbt3);
        scanbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts every barcode format, does not lock orientation, uses the portrait
                // capture activity and camera 0, beeps on a hit and keeps no image.
                IntentIntegrator integrator = new IntentIntegrator(regprouducts.this);
                integrator.setOrientationLocked(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Scan");
                integrator.setCameraId(0);
                integrator.setCaptureActivity(CaptureActivityPortrait.class);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });

        savebutton = findViewById(R.id.regproductbt1);
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 각종 예외처리 및 해당 항목 체크.----------------------------------------------------//
                if( et_items[0].getText().toString().matches("")){
                    AlertDialog.Builder aB =new AlertDialog.Builder(regprouducts.this);
                    aB.setTitle(getString(R.string.regprouducts_msg2)).setMessage(getString(R.string.regprouducts_tle2));
                    aB.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    AlertDialog alertDialog = aB.create();
                    alertDialog.show();
                    return;
                }

                if( et_items[1].getText().toString().matches("")){
                    AlertDialog.Builder aB =new AlertDialog.Builder(regprouducts.this);
                    aB.setTitle(getString(R.string.regprouducts_msg3)).setMessage(getString(R.string.regprouducts_tle3));
                    aB.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    AlertDialog alertDialog = aB.create();
                    alertDialog.show();
                    return;
                }

                // Empty prices are written back as "0" so the insert or update stores a number
                // rather than an empty string.
                if( et_items[2].getText().toString().matches("")){
                    et_items[2].setText("0");
                }

                if( et_items[3].getText().toString().matches("")){
                    et_items[3].setText("0");
                }


                // Insert path; the duplicate check and the insert share one try, so a database
                // error in either shows a toast instead of crashing.
                if(reg_mode.equals("1")) {
                    try {
                        if (barcodeDoublecheck(et_items[0].getText().toString())) {
                            AlertDialog.Builder aB = new AlertDialog.Builder(regprouducts.this);
                            aB.setTitle(getString(R.string.regprouducts_msg4)).setMessage(getString(R.string.regprouducts_tle4));
                            aB.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Clears the duplicate barcode so a new one can be typed or
                                    // scanned.
                                    et_items[0].setText("");
                                    et_items[0].setFocusable(true);
                                }
                            });
                            AlertDialog alertDialog = aB.create();
                            alertDialog.show();
                            return;
                        } else {
                            SQLiteDatabase SQL = openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
                            String query = "Insert into Product_tbl(barcode," +
                                    "product_name, price1," +
                                    "price2, barcode_group," +
                                    "  bar_code_status, memo  ) values(";

                            // bar_code_status is fixed at '1' for every new row; the six
                            // placeholders take the fields in array order with commas stripped
                            // from both prices, so "12,500" is stored as "12500".
                            query += "?,?,?,?,?,'1',?";
                            query += ")";
                            SQL.execSQL(query, new Object[]{
                                    et_items[0].getText().toString(),
                                    et_items[1].getText().toString(),
                                    et_items[2].getText().toString().replace(",", ""),
                                    et_items[3].getText().toString().replace(",", ""),
                                    et_items[4].getText().toString(),
                                    et_items[5].getText().toString()});
                            SQL.close();
                            Toast.makeText(getApplicationContext(), getString(R.string.regprouducts_1), Toast.LENGTH_LONG).show();
                            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                            toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                            // Released once the 150 ms pip has played.
                            new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, 200);
                        }
                    } catch (Exception e) {
                        // A failed insert shows its error and keeps the form.
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }

                // Reached after an insert. The form is cleared, ready for the next product.
                for(int i = 0 ; i < et_items.length; i++) { et_items[i].setText(""); }

                }
                else if(reg_mode.equals("2")) {
                    // Edit path, outside any try, so a database error here is not caught; it binds
                    // the same six fields plus masterkey and finishes after the update, returning
                    // to the caller.
                    SQLiteDatabase SQL = openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
                    String query1 = "Update Product_tbl set ";
                    query1 += " barcode=?,";
                    query1 += " product_name=?,";
                    query1 += " price1=?,";
                    query1 += " price2=?,";
                    query1 += " barcode_group=?,";
                    query1 += " bar_code_status='" + 1 + "',";
                    query1 += " memo=?";
                    query1 += " where master_key=?";
                    SQL.execSQL(query1, new Object[]{
                            et_items[0].getText().toString(),
                            et_items[1].getText().toString(),
                            et_items[2].getText().toString().replace(",", ""),
                            et_items[3].getText().toString().replace(",", ""),
                            et_items[4].getText().toString(),
                            et_items[5].getText().toString(),
                            masterkey});
                    SQL.close();
                    Toast.makeText(getApplicationContext(), getString(R.string.regprouducts_1), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });

        cancelbutton = findViewById(R.id.regproductbt2);
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs after every listener is attached; the loaded values are what a save without edits
        // writes back.
        if(reg_mode.equals("2")) {
            getProductinformation(masterkey);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that do not come from the scan, and those
        // go to the superclass; a cancelled scan gives null contents and leaves the barcode field
        // as it was.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if(result != null){
            if(result.getContents() != null){
                if(et_items[0] != null){
                    et_items[0].setText(result.getContents());
                }
            }
        }else{
            super.onActivityResult(requestCode ,resultCode ,data);
        }

    }

    //간이 바코드 내역 중복 체크
    private boolean barcodeDoublecheck(String barcode) {
        // Returns true when any Product_tbl row already has this exact barcode, matched through a
        // bound parameter, and false when none does.
        boolean barcodecheck =false;
        SQLiteDatabase readSql = this.openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
        Cursor cursor = readSql.rawQuery("SELECT * From Product_tbl Where barcode=?", new String[]{barcode});
        if (cursor != null) {
            if(cursor.getCount() > 0){
                barcodecheck=true;
            }
            cursor.close();
            readSql.close();
        }
        return barcodecheck;
    }

    /**
     * Fills the form from the row whose master_key equals the given key, reading by column
     * position: indexes 1 to 5 go to the first five fields and index 7 to the memo, so this
     * depends on Product_tbl's column order with index 6 skipped. If no row matches, the fields
     * stay empty.
     */
    private void getProductinformation(String masterkey) {

        SQLiteDatabase readSql = this.openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
        Cursor cursor = readSql.rawQuery("SELECT * From Product_tbl Where master_key=" + masterkey, null);
        if (cursor != null) {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                et_items[0].setText(cursor.getString(1));
                et_items[1].setText(cursor.getString(2));
                et_items[2].setText(cursor.getString(3));
                et_items[3].setText(cursor.getString(4));
                et_items[4].setText(cursor.getString(5));
                et_items[5].setText(cursor.getString(7));
            }
            cursor.close();
            readSql.close();
        }
    }
}
