/*
 * Checks the sales chart screen against four sales seeded before each test. The bar set holds this
 * year's sale counts per month, the line set holds each group's total over all dates, and Find
 * redraws the bars for the year in the label. Each test launches the screen through start, reads
 * the chart data back from CombinedChart and flattens each data set into "x:y" strings with
 * points.
 */
package jalnetia.app.barcodeInventoryManagement2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class GraphTest extends DatabaseTest {
    /**
     * Read from the clock when the test runs, so the seeded dates fall in this year and last year
     * whatever the run date.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void sales() {
        // On the emptied database the keys come out 1, 2 and 3 in insert order, the master_key
        // values the sales below point at. Product 3 has an empty group and no sales.
        exec("insert into Product_tbl(barcode, barcode_group) values('1', 'Snack'), ('2', 'Fruit'), ('3', '')");
        // product 1: 3 in January and 5 in March of this year; product 2: 4 in January, 7 in last year's December
        exec("insert into inout_tbl values(1, 3, ?), (1, 5, ?), (2, 4, ?), (2, 7, ?)",
                year + "0105", year + "0320", year + "0131", (year - 1) + "1224");
    }

    private graph start(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), graph.class)
                .putExtra("mode", mode).putExtra("Group", 3).putExtra("title", "Sales");
        // setup runs the screen through create, start and resume, so the chart is filled before
        // the test reads it.
        return Robolectric.buildActivity(graph.class, intent).setup().get();
    }

    /** "x:y" for each entry of a data set. */
    private static List<String> points(DataSet<?> dataSet) {
        List<String> points = new ArrayList<>();
        for (Entry entry : dataSet.getValues()) {
            points.add((int) entry.getX() + ":" + (int) entry.getY());
        }
        return points;
    }

    @Test
    public void opensWithGroupsAndThisYearsChart() {
        graph activity = start("1");

        assertEquals("Sales Graph", ((TextView) activity.findViewById(R.id.graph_titl)).getText().toString());
        assertEquals(String.valueOf(year), ((TextView) activity.findViewById(R.id.graph_startdate)).getText().toString());
        Spinner spinner = activity.findViewById(R.id.graph_spinner_field);
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            groups.add(spinner.getItemAtPosition(i));
        }
        // The empty group of product 3 is not offered, and the two string resources come ahead of
        // the group names.
        assertEquals(Arrays.asList(activity.getString(R.string.dataview_item8), activity.getString(R.string.dataview_item9), "Fruit", "Snack"), groups);
        // Mode "1" selects position 3, the Group value passed in. Below, mode "0" stays at
        // position 0 though Group is still 3.
        assertEquals(3, spinner.getSelectedItemPosition());
        // The ads stub reports loading once loadAd has taken a request, so this only shows that
        // the screen asked for an ad.
        assertTrue(((AdView) activity.findViewById(R.id.graph_ads)).isLoading());

        CombinedData data = ((CombinedChart) activity.findViewById(R.id.chart1)).getData();
        // Months of this year: January is 3 + 4 = 7 and March is 5, and last year's December sale
        // is left out.
        assertEquals(Arrays.asList("1:7", "2:0", "3:5", "4:0", "5:0", "6:0", "7:0", "8:0", "9:0", "10:0", "11:0", "12:0"), points(data.getBarData().getDataSetByIndex(0)));
        // group totals over all dates, in the query's group order
        assertEquals(Arrays.asList("1:11", "2:8"), points(data.getLineData().getDataSetByIndex(0)));
        // Rounds to a whole number and groups thousands: 12345.6 gives 12,346.
        assertEquals("12,346", data.getBarData().getDataSetByIndex(0).getValueFormatter().getFormattedValue(12345.6f, null, 0, null));

        assertEquals(0, ((Spinner) start("0").findViewById(R.id.graph_spinner_field)).getSelectedItemPosition());
    }

    @Test
    public void pickedYearIsDrawnOnFind() {
        graph activity = start("0");
        TextView label = activity.findViewById(R.id.graph_startdate);
        CombinedChart chart = activity.findViewById(R.id.chart1);
        CombinedData thisYear = chart.getData();

        label.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(year, picker.getDatePicker().getYear());
        // Month 11 is December, since DatePicker counts months from 0.
        picker.updateDate(year - 1, 11, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(year - 1), label.getText().toString());
        // Picking a year only changes the label, and the chart keeps the same data object until
        // Find.
        assertSame(thisYear, chart.getData());

        activity.findViewById(R.id.graph_find).performClick();
        // Last year has only product 2's December sale of 7.
        assertEquals(Arrays.asList("1:0", "2:0", "3:0", "4:0", "5:0", "6:0", "7:0", "8:0", "9:0", "10:0", "11:0", "12:7"), points(chart.getData().getBarData().getDataSetByIndex(0)));
        // Unchanged from this year, since the group totals ignore the chosen year.
        assertEquals(Arrays.asList("1:11", "2:8"), points(chart.getData().getLineData().getDataSetByIndex(0)));

        // a label that is no year is swallowed and the last chart stays
        CombinedData lastYear = chart.getData();
        label.setText("year");
        activity.findViewById(R.id.graph_find).performClick();
        assertSame(lastYear, chart.getData());
    }
}
