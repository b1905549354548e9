/*
 * Shows a combined chart of sales quantities from the app's SQLite database: twelve monthly bars
 * for the year shown in the start-date label, and a line with one point per product group.
 * onCreate reads the intent extras, puts the current year in the label, fills the group spinner
 * from getgroup and draws once; the find button redraws. drawchart styles the chart, then
 * generateLineData and generateBarData each run a query and wrap the rows in MPAndroidChart data
 * sets. The year reaches the queries only through tv_startdate's text, which the date picker
 * rewrites via updateLabel.
 */
package jalnetia.app.barcodeInventoryManagement2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class graph extends AppCompatActivity {
    //View Group

    TextView title , tv_startdate;
    /**
     * Filled by getgroup, so positions 0 and 1 are always the two fixed labels and database group
     * names start at position 2.
     */
    Spinner product_spinner;
    Button bt_find;
    private CombinedChart chart;
    private AdView mAdView;

    /**
     * Copied from the "mode" extra; any value other than "0" makes onCreate preselect the spinner
     * at Group.
     */
    String mode ="";
    /**
     * Spinner position from the "Group" extra; because getgroup puts two fixed labels first, the
     * first database group is position 2.
     */
    int Group = 0;

    /**
     * Starts at the current date, so the picker first opens on today.
     */
    Calendar myCalendar =Calendar.getInstance();

    /**
     * Stores the picked day in myCalendar, so the next opening of the dialog starts on it, then
     * rewrites the label.
     */
    DatePickerDialog.OnDateSetListener myDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR,year);
            myCalendar.set(Calendar.MONTH,month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Formats only the year, so a pick of 17 May 2023 shows "2023"; the chart queries read this
     * text back as their year, so the picked month and day do not reach the data.
     */
    private void updateLabel(){
        String myFormat ="yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.getDefault());
        tv_startdate.setText(dateFormat.format(myCalendar.getTime()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        // The extras "mode", "Group" and "title" are read without a null check, so the activity
        // must be started with all of them.
        Intent intent = getIntent();
        mode = intent.getExtras().getString("mode");
        Group = intent.getExtras().getInt("Group");

        mAdView = findViewById(R.id.graph_ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        tv_startdate = findViewById(R.id.graph_startdate);
        // Same year-only pattern as updateLabel, so the label holds a plain year from the start
        // and Integer.parseInt in getLineEntriesData can read it.
        SimpleDateFormat dataFormat =new SimpleDateFormat("yyyy");
        String getTime = dataFormat.format(new Date());
        tv_startdate.setText(getTime);
        tv_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(graph.this , myDatePicker ,
                        myCalendar.get(Calendar.YEAR) ,
                        myCalendar.get(Calendar.MONTH) ,
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        product_spinner = findViewById(R.id.graph_spinner_field);
        ArrayAdapter iAdapter = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_list_item_1,getgroup());
        product_spinner.setAdapter(iAdapter);

        // Mode "0" leaves the spinner on its first entry.
        if(!mode.equals("0")) {
            product_spinner.setSelection(Group);
        }

        title = findViewById(R.id.graph_titl);

        String Title =intent.getExtras().getString("title");
        title.setText(Title +" Graph");

        bt_find = findViewById(R.id.graph_find);

        bt_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawchart();
            }
        });

        chart = findViewById(R.id.chart1);

        // drawchart dereferences chart, so this first draw must stay after the findViewById above.
        drawchart();
    }

    /**
     * Any exception in styling or in either query is swallowed, leaving the chart as it was before
     * the call, or empty on the first draw.
     */
    private void drawchart() {
        try {
            chart.getDescription().setEnabled(false);
            chart.setBackgroundColor(Color.WHITE);
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.setHighlightFullBarEnabled(false);
            // Bars are drawn first and the line on top of them.
            chart.setDrawOrder(new CombinedChart.DrawOrder[]
                    {CombinedChart.DrawOrder.BAR,
                            CombinedChart.DrawOrder.LINE
                    });

            Legend legend = chart.getLegend();
            legend.setWordWrapEnabled(true);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            // Both Y axes start at zero; every data set is bound to the left axis in
            // generateLineData and generateBarData.
            rightAxis.setAxisMinimum(0f);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0f);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            // The axis runs from 0 to 13 with a step of 1, so the points at x 1 to 12 sit inside
            // with one unit of margin at each end.
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(13f);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(12);

            CombinedData combinedData = new CombinedData();
            combinedData.setData(generateLineData());
            combinedData.setData(generateBarData());
            // Applies the grouping formatter to the value labels of both the line and the bar data
            // set.
            combinedData.setValueFormatter(new ChartXValueFormatter());

            chart.setData(combinedData);
            chart.invalidate();
        }catch (Exception ignored){}
    }

    /**
     * Sums sell_count per barcode_group over every inout_tbl row, joined to Product_tbl by
     * master_key, and adds one Entry per result row at x = 1, 2, 3 in cursor order; with three
     * groups the points land at x 1, 2 and 3. Because of the left join, rows whose master_key has
     * no product are totalled under a null group, which forms its own point.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> entries){
        // Integer.parseInt throws if the label is not numeric, and drawchart's catch then stops
        // the whole draw.
        String lastYear = String.valueOf(Integer.parseInt((String) tv_startdate.getText()) -1);

        ArrayList group1 = getgroup();
        group1.add(getString(R.string.dataview_item9));

        String querys = "";

        querys += " select sum(a.sell_count), a.master_key, b.barcode_group from inout_tbl as a";
        querys += " left join Product_tbl as b on a.master_key = b.master_key ";
        querys += " GROUP BY b.barcode_group";

        // Opens the database by absolute path; the same path is used by every query in both files.
        SQLiteDatabase readSql = this.openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
        Cursor cursor = readSql.rawQuery(querys, null);
        if (cursor != null) {
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    try {
                        entries.add(new Entry(i + 1, cursor.getInt(0)));
                        cursor.moveToNext();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        readSql.close();
        cursor.close();

        return entries;
    }

    /**
     * Builds one SELECT whose twelve columns are month totals for the label year, each a scalar
     * subquery wrapped in ifnull so a month without sales yields 0. Each subquery compares the
     * first six characters of sell_datetime with the year plus a two-digit month, so year "2023"
     * matches values starting "202301" through "202312"; sell_datetime must therefore begin with
     * yyyyMM.
     */
    private ArrayList<BarEntry> getBarEntries(ArrayList<BarEntry> entries){
        String year = (String) tv_startdate.getText();
        String querys ="";
        querys =" SELECT  DISTINCT";
        querys += "  ifnull( ";
            querys +=" ( ";
            querys += " SELECT   sum(sell_count)  ";
            querys += " FROM inout_tbl  ";
            querys += " Where substr(sell_datetime,1,6) = '" + year + "01'" + " ";
            querys += " ),0) as '1'  ,";


        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "02'" + " ";
        querys += " ),0) as '2'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "03'" + " ";
        querys += " ),0) as '3'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "04'" + " ";
        querys += " ),0) as '4'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "05'" + " ";
        querys += " ),0) as '5'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "06'" + " ";
        querys += " ),0) as '6'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "07'" + " ";
        querys += " ),0) as '7'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "08'" + " ";
        querys += " ),0) as '8'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "09'" + " ";
        querys += " ),0) as '9'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "10'" + " ";
        querys += " ),0) as '10'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "11'" + " ";
        querys += " ),0) as '11'  ,";

        querys += "  ifnull( ";
        querys +=" ( ";
        querys += " SELECT   sum(sell_count)  ";
        querys += " FROM inout_tbl  ";
        querys += " Where substr(sell_datetime,1,6) = '" + year + "12'" + " ";
        querys += " ),0) as '12' ";

            // The outer FROM produces one identical row per inout_tbl row and DISTINCT collapses
            // them to one; if inout_tbl is empty the result has no rows and no bars are added.
            querys += " FROM inout_tbl";


        SQLiteDatabase readSql = this.openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
        Cursor cursor = readSql.rawQuery(querys, null);
        if (cursor != null) {
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                // Column i holds month i+1, so January becomes the bar at x = 1 and December the
                // bar at x = 12; a column that fails to read is skipped and leaves a gap.
                for (int i = 0; i < 12; i++) {
                    try {
                        entries.add(new BarEntry(i + 1, cursor.getInt(i)));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        readSql.close();
        cursor.close();
        return entries;

    }

    private LineData generateLineData() {
        LineData lines = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        entries = getLineEntriesData(entries);
        LineDataSet lineDataSet;

        // "Line" is the text the legend shows for this set.
        lineDataSet = new LineDataSet(entries, "Line");
        lineDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleColor(Color.rgb(240, 238, 70));
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setFillColor(Color.rgb(240, 238, 70));
        // Cubic Bezier mode smooths the curve between the group points.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(Color.rgb(240, 238, 70));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lines.addDataSet(lineDataSet);
        return lines;
    }

    private BarData generateBarData() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        entries1 = getBarEntries(entries1);

        BarDataSet barDataSet1;
        barDataSet1 = new BarDataSet(entries1, "Bar");
        barDataSet1.setColors(ColorTemplate.MATERIAL_COLORS);
        barDataSet1.setValueTextColor(Color.rgb(60, 220, 78));
        barDataSet1.setValueTextSize(10f);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

        // 0.45 of one x unit leaves space between adjacent months.
        float barWidth = 0.45f;

        BarData barData = new BarData(barDataSet1);
        barData.setBarWidth(barWidth);
        return barData;
    }

    /**
     * Formats value labels with thousands grouping and no decimals, using the default locale's
     * symbols; in an English locale 1234.0 prints as "1,234".
     */
    private class ChartXValueFormatter extends ValueFormatter{
        private DecimalFormat mFormat;
        public ChartXValueFormatter(){
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry e, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Returns the two fixed string-resource labels followed by each distinct non-empty
     * barcode_group in Product_tbl, in the order the grouped query returns them; with groups "A"
     * and "B" the list has four entries and "A" is at position 2. The raw ArrayList type lets
     * callers append further items, as getLineEntriesData does.
     */
    private ArrayList getgroup() {
        ArrayList<String> parent_group = new ArrayList<>();
        parent_group.add(getString(R.string.dataview_item8));
        parent_group.add(getString(R.string.dataview_item9));
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("/data/data/jalnetia.app.barcodeInventoryManagement2/databases/master_i.db", Context.MODE_PRIVATE, null);
        Cursor cursor = sqLiteDatabase.rawQuery("select barcode_group from Product_tbl Where barcode_group != '' group by barcode_group ", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    parent_group.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
            sqLiteDatabase.close();
            cursor.close();
        }
        return parent_group;
    }


}
