/*
 * Drives the product form in its two modes: name "1" with masterkey "0" adds a new Product_tbl
 * row, and name "2" with a masterkey loads that row and saves changes to it. Each test fills the
 * fields in FIELDS order through type, presses save, and checks the stored rows through COLUMNS,
 * the form's texts, a toast or the dialog read by assertDialog. The scan test follows the capture
 * screen round trip through Robolectric's result hooks.
 */
package jalnetia.app.barcodeInventoryManagement2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegprouductsTest extends DatabaseTest {
    /**
     * Order of the fields as the tests use them: barcode, product name, price1, price2, group and
     * memo. bar_code_status has no field.
     */
    private static final int[] FIELDS = {R.id.et_item1, R.id.et_item2, R.id.et_item3, R.id.et_item4, R.id.et_item5, R.id.et_item6};
    /**
     * Leaves out master_key so that rows compare without their keys, in the table's column order.
     */
    private static final String COLUMNS = "select barcode, product_name, price1, price2, barcode_group, bar_code_status, memo from Product_tbl";

    private regprouducts start(String name, String masterkey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), regprouducts.class)
                .putExtra("name", name).putExtra("masterkey", masterkey);
        return Robolectric.buildActivity(regprouducts.class, intent).setup().get();
    }

    /**
     * Sets only as many fields as values are given, starting at the first. Later fields keep their
     * text.
     */
    private static void type(Activity activity, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (int field : FIELDS) {
            texts.add(((EditText) activity.findViewById(field)).getText().toString());
        }
        return texts;
    }

    private static void save(Activity activity) {
        activity.findViewById(R.id.regproductbt1).performClick();
    }

    /** Asserts the shown dialog's title and message, then presses its Ok. */
    private static void assertDialog(Activity activity, int title, int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Ok sits on the negative button. Idling the main looper lets the dismissal finish before
        // the next save shows a new dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addInsertsTheProductAndClearsTheForm() {
        regprouducts activity = start("1", "0");
        type(activity, "8801234", "Milk", "1234567", "", "Dairy", "cold");
        save(activity);

        // The field shows 1,234,567 but the commas are stripped on save. The empty price2 is
        // stored as 0 and bar_code_status as 1.
        assertEquals(Arrays.asList("8801234|Milk|1234567|0|Dairy|1|cold"), rows(COLUMNS));
        assertEquals(activity.getString(R.string.regprouducts_1), ShadowToast.getTextOfLatestToast());
        // Every field is emptied after an add, not just the ones typed.
        assertEquals(Arrays.asList("", "", "", "", "", ""), texts(activity));
    }

    @Test
    public void addRefusesAMissingBarcodeOrNameAndAStoredBarcode() {
        exec("insert into Product_tbl(barcode, product_name) values('111', 'Stored')");
        regprouducts activity = start("1", "0");

        type(activity, "", "Milk");
        save(activity);
        assertDialog(activity, R.string.regprouducts_msg2, R.string.regprouducts_tle2);

        type(activity, "222", "");
        save(activity);
        // Barcode 222 is not stored but the name is empty, so the name dialog comes next.
        assertDialog(activity, R.string.regprouducts_msg3, R.string.regprouducts_tle3);

        type(activity, "111", "Milk", "500", "700", "Dairy", "cold");
        save(activity);
        assertDialog(activity, R.string.regprouducts_msg4, R.string.regprouducts_tle4);
        // A barcode that is already stored clears only the barcode field, and the other five keep
        // what was typed.
        assertEquals(Arrays.asList("", "Milk", "500", "700", "Dairy", "cold"), texts(activity));

        // None of the three refused saves wrote a row.
        assertEquals(Arrays.asList("111|Stored"), rows("select barcode, product_name from Product_tbl"));
    }

    @Test
    public void editLoadsAndUpdatesOnlyThatRow() {
        exec("insert into Product_tbl(barcode, product_name, price1, price2, barcode_group, bar_code_status, memo) values('111', 'Old', '5000', '12000', 'G', '0', 'm')");
        exec("insert into Product_tbl(barcode, product_name, price1, price2, barcode_group, bar_code_status, memo) values('222', 'Other', '1', '2', 'H', '0', 'n')");
        regprouducts activity = start("2", "1");

        assertEquals(activity.getString(R.string.MainActivity_menu9), ((TextView) activity.findViewById(R.id.dataview_titl)).getText().toString());
        // Prices load with thousands grouped. bar_code_status 0 is not shown, as no field holds
        // it.
        assertEquals(Arrays.asList("111", "Old", "5,000", "12,000", "G", "m"), texts(activity));

        // Only the first three fields change, and price2 still shows 12,000 from loading.
        type(activity, "111", "New", "7000");
        save(activity);

        // Row 1 gets the new name and price1, price2 is written back without its comma and the
        // status becomes 1, while row 2 stays as it was.
        assertEquals(Arrays.asList("111|New|7000|12000|G|1|m", "222|Other|1|2|H|0|n"), rows(COLUMNS));
        // Saving an edit closes the screen, whereas an add clears the form and stays open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void priceFieldsGroupThousandsWhileTyping() {
        regprouducts activity = start("1", "0");
        EditText price = activity.findViewById(R.id.et_item3);

        price.setText("1234567");
        assertEquals("1,234,567", price.getText().toString());
        price.setSelection(price.length());
        // The watcher keeps the cursor's distance from the end, 0 here, so after regrouping the
        // cursor is still at the end.
        price.getText().insert(price.getSelectionEnd(), "8");
        assertEquals("12,345,678", price.getText().toString());
        assertEquals(price.length(), price.getSelectionEnd());

        price.setText("0");
        // Zero is a whole number and formats to itself.
        assertEquals("0", price.getText().toString());
    }

    @Test
    public void scanStartsTheCaptureScreenAndFillsTheBarcode() {
        regprouducts activity = start("1", "0");
        type(activity, "old");
        activity.findViewById(R.id.regprouductsbt3).performClick();

        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivityPortrait.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0xC0DE, scan.requestCode);
        // The capture screen can be built and shown with the intent the form sent.
        assertFalse(Robolectric.buildActivity(CaptureActivityPortrait.class, scan.intent).setup().get().isFinishing());

        // A cancelled scan leaves the barcode field as it was.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("old", texts(activity).get(0));

        // A successful scan writes the SCAN_RESULT extra into the barcode field, replacing its old
        // text.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        assertEquals("4006381333931", texts(activity).get(0));
    }

    @Test
    public void cancelClosesTheScreen() {
        regprouducts activity = start("1", "0");
        activity.findViewById(R.id.regproductbt2).performClick();
        assertTrue(activity.isFinishing());
    }
}
