/*
 * Shows an admin view of one day's attendance totals as a bar chart and a pie chart, filtered by
 * batch, class and section. Loading starts in initUI: the batch request fills the batch popup,
 * then the class spinner loads, and the totals request runs. Each class choice reloads the section
 * spinner, and every filter or date change calls setStudentOnListView again. All requests read the
 * shared selected* fields and selectedDate. Tapping a bar or slice fetches the students with that
 * status into a dialog, and tapping a student fetches and shows a profile dialog.
 */
package com.ralnetor.sanskarenglishbssr.admin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.Rest.ApiClient;
import com.ralnetor.sanskarenglishbssr.Rest.Request;
import com.ralnetor.sanskarenglishbssr.admin.adapter.StudentStatusAdapter;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminBatchBean;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminClassBean;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminGetStudentTotalData;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminSectionBean;
import com.ralnetor.sanskarenglishbssr.admin.model.StatusWiseStudent;
import com.ralnetor.sanskarenglishbssr.model.StudentDetails;
import com.ralnetor.sanskarenglishbssr.utility.Connectivity;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the chart listener on both the bar chart and the pie chart, so onValueSelected
 * receives taps from either.
 */
public class AllAttendanceFragment extends Fragment implements OnChartValueSelectedListener {
    private FragmentActivity mActivity;
    private View view;
    private String mTAG = getClass().getSimpleName();

    /**
     * Client id read from shared preferences in initUI; if the key is absent it stays empty and is
     * still sent with the batch, totals and status-list requests.
     */
    private String cid = "";

    /**
     * Spinner label lists; index 0 holds a placeholder, so label position p corresponds to entry p
     * - 1 in the matching bean list below.
     */
    List<String> classListAdm = new ArrayList<>();
    List<String> sectionListAdm = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterClass;
    private ArrayAdapter<String> dataAdapterSection;
    private Spinner spinnerAdminClass;
    private Spinner spinnerAdminSection;
    /**
     * Bean lists that are replaced wholesale by each successful response, not filled in place, so
     * the clear() calls before replacement only empty the old list.
     */
    ArrayList<AdminBatchBean.ResultBean> arrayListBatchAdm = new ArrayList<>();
    ArrayList<AdminClassBean.ResultBean> arrayListClassAdm = new ArrayList<>();
    ArrayList<AdminSectionBean.ResultBean> arrayListSectionAdm = new ArrayList<>();
    private Request apiService;
    ArrayList<AdminGetStudentTotalData> arrayListToatal = new ArrayList<>();
    private BarChart barChart;
    private PieChart pieChart;
    /**
     * Filter values sent to every totals and status-list request; "0" is what gets sent for class
     * and section while their spinner shows the placeholder, and selectedDate uses unpadded
     * month-day-year.
     */
    private String selectedBatchIdAdm = "0", selectedClassIdAdm = "0", selectedSectionIdAdm = "0", selectedBranchIdAdm = "0", selectedDate = "";
    private TextView changeBatch, changeCal;
    /**
     * Parallel arrays indexed by chart x-index 0..4. Bar entries, pie entries, colors and the
     * status dialog all rely on this order, so reordering one array without the other breaks the
     * label-to-color and label-to-status mapping.
     */
    String[] attendanceType = {"Present",
            "Absent", "Leave", "Late", "No Attendance"};
    String[] attendanceColors = {"#5CB85C",
            "#D9534F", "#FFC935", "#5BC0DE", "#DCDCDC"};
    /**
     * Seed for the date picker; only getCalendardate writes these, so the picker always opens on
     * the current date rather than the last picked one.
     */
    private int mYear, mMonth, mDay;
    private ProgressBar progressAtt;

    public AllAttendanceFragment() {
    }

    public static AllAttendanceFragment newInstance(String param1, int param2) {
        AllAttendanceFragment fragment = new AllAttendanceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_all_attendance, container, false);
        mActivity = getActivity();
        // initUI needs both view and mActivity, which is why they are assigned first.
        initUI();
        return view;
    }

    private void initUI() {
        barChart = view.findViewById(R.id.barchart);
        pieChart = view.findViewById(R.id.piChart);
        spinnerAdminSection = view.findViewById(R.id.spinnerAdminSection);
        spinnerAdminClass = view.findViewById(R.id.spinnerAdminClass);
        LinearLayout graphAdminLL = view.findViewById(R.id.graphAdminLL);
        changeBatch = view.findViewById(R.id.changeBatch);
        changeCal = view.findViewById(R.id.changeCal);
        ImageView gonext = view.findViewById(R.id.gonext);
        progressAtt = view.findViewById(R.id.progressAtt);
        progressAtt.setIndeterminate(true);


        // One Retrofit service instance reused by every request in this fragment.
        apiService = ApiClient.getClient().create(Request.class);

        SharedPreferences sharedPref = mActivity.getSharedPreferences("prefMaxconnectapp", Context.MODE_PRIVATE);
        cid = sharedPref.getString("clientId", "");

        // Runs before the connectivity check so selectedDate and the date label are set even when
        // offline and no data is loaded.
        getCalendardate();
        if (Connectivity.isConnected(mActivity)) {
            // Offline, no batch request is made, so the popup, spinners and charts stay empty
            // until the fragment is recreated.
            setBatchOnSpinner();
            graphAdminLL.setVisibility(View.VISIBLE);
        } else {
            Utils.showToastShort(mActivity, Utils.no_internet);
            graphAdminLL.setVisibility(View.GONE);
        }
        changeCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateValues();
                Log.e(mTAG, "set date values");
            }
        });
        // Re-requests the totals with the current filters and date, without reloading the batch,
        // class or section lists.
        gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStudentOnListView();
            }
        });
    }

    /**
     * Get calendar foe current date and convert it into postform
     */
    private void getCalendardate() {
        // Calendar.MONTH is zero-based, hence the + 1 below; the first month gives index 0 and is
        // written as "1", and single-digit days and months are not padded.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // current date
        selectedDate = (mMonth + 1) + "-" + mDay + "-" + mYear;
        Log.e(mTAG, " formattedDate " + selectedDate);

        changeCal.setText(selectedDate);
    }

    /**
     * Show date picker dialog and return result in monthOfYear
     */
    private void setDateValues() {
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar.MONTH, so it gets the same + 1
                        // to match the format from getCalendardate.
                        Log.e(mTAG, "dayOfMonth " + dayOfMonth + " monthOfYear " + monthOfYear + " year " + year);
                        // When offline, selectedDate and the label keep their previous value and
                        // no reload happens.
                        if (Connectivity.isConnected(mActivity)) {
                            selectedDate = (monthOfYear + 1) + "-" + dayOfMonth + "-" + year;
                            if (Connectivity.isConnected(mActivity)) {
                                changeCal.setText(selectedDate);
                                setStudentOnListView();
                            } else {
                                Utils.showToastShort(mActivity, Utils.no_internet);
                            }
                        } else {
                            Utils.showToastShort(mActivity, Utils.no_internet);
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * set Batch Spinner with bssr. default selected 0 index
     */
    private void setBatchOnSpinner() {
        // The blocking progress dialog covers only this first request; later loads use the inline
        // progress bar instead.
        final ProgressDialog progress = Utils.showProgress(mActivity, Utils.loading, Utils.please_wait);

        Call<AdminBatchBean> call = apiService.getAdminBatch("adminBatchNo", cid);
        Log.e(mTAG, "adminBatchNo cid " + cid);
        call.enqueue(new Callback<AdminBatchBean>() {
            @Override
            public void onResponse(Call<AdminBatchBean> call, Response<AdminBatchBean> response) {
                Utils.dismissProgress(mActivity, progress);
                // A null body or a status other than "1" dismisses the progress and leaves
                // everything empty with no message.
                if (response.body() != null) {
                    Log.e(mTAG, "respo " + response);
                    if (response.body().getStatus().equals("1")) {
                        arrayListBatchAdm.clear();
                        // The branch id comes only from this response and is sent with every later
                        // totals and status-list request.
                        selectedBranchIdAdm = response.body().getBranchid();
                        arrayListBatchAdm = response.body().getResult();
                        // Reads index 0 directly, so an empty result list would throw here; the
                        // first batch becomes the default filter.
                        selectedBatchIdAdm = arrayListBatchAdm.get(0).getId();
                        // Builds the batch menu; it also sets selectedBatchIdAdm to the first
                        // item, so the class and totals requests below use that batch.
                        popupMenu(changeBatch, arrayListBatchAdm);

                        // The class request is asynchronous, so the totals request on the next
                        // line runs with whatever class and section ids are already set, normally
                        // "0".
                        setClassOnSpinner();
                        setStudentOnListView();

                    }
                }
            }

            @Override
            public void onFailure(Call<AdminBatchBean> call, Throwable t) {
                Utils.dismissProgress(mActivity, progress);
                t.printStackTrace();
                Utils.showToastShort(mActivity, Utils.not_process);
            }
        });

    }

    /**
     * set Class Spinner with bcls. default selected 0 index
     */
    private void setClassOnSpinner() {
        // Classes are requested for the batch currently in selectedBatchIdAdm, so that field must
        // be set before each call.
        Call<AdminClassBean> call = apiService.getAdminClass("adminclassname", selectedBatchIdAdm);
        Log.e(mTAG, "adminclassname selectedBatchId " + selectedBatchIdAdm);
        call.enqueue(new Callback<AdminClassBean>() {
            @Override
            public void onResponse(Call<AdminClassBean> call, Response<AdminClassBean> response) {
                if (response.body() != null) {
                    Log.e(mTAG, "respo " + response);
                    if (response.body().getStatus().equals("1")) {
                        classListAdm.clear();
                        arrayListClassAdm.clear();
                        // The placeholder is inserted first so that spinner position p maps to
                        // arrayListClassAdm index p - 1.
                        classListAdm.add(0, "--CLASS--");
                        arrayListClassAdm = response.body().getResult();
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            classListAdm.add(response.body().getResult().get(i).getClassname());
                        }

                        // A fresh adapter each time replaces the old class list; the
                        // dataAdapterClass field is not used for this.
                        ArrayAdapter<String> admAdapter = new ArrayAdapter<String>(mActivity, R.layout.spinner_text_resource, classListAdm);
                        spinnerAdminClass.setAdapter(admAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdminClassBean> call, Throwable t) {
                t.printStackTrace();

                Utils.showToastShort(mActivity, Utils.not_process);
            }
        });
        // Attached on every call; setOnItemSelectedListener replaces the previous listener, so
        // only one is active.
        spinnerAdminClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Maps the spinner position past the placeholder, for example position 3 reads
                // arrayListClassAdm index 2; position 0 resets the class filter to "0".
                if (spinnerAdminClass.getSelectedItemPosition() != 0) {
                    selectedClassIdAdm = arrayListClassAdm.get(spinnerAdminClass.getSelectedItemPosition() - 1).getId();
                } else {
                    selectedClassIdAdm = "0";
                }
                // Each class choice reloads sections for the new class and refreshes totals at
                // once; the section id is not reset here, so the totals request keeps the previous
                // section id.
                setSectionOnSpinner();
                setStudentOnListView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedClassIdAdm = "0";
            }
        });

    }

    /**
     * set Section Spinner with bsec. default selected 0 index
     */
    private void setSectionOnSpinner() {

        // Sends both batch and class ids; when the class placeholder is chosen the class id is
        // "0".
        Call<AdminSectionBean> call = apiService.getAdminSection("adminsectionname", selectedBatchIdAdm, selectedClassIdAdm);
        Log.e(mTAG, "adminsectionname selectedClassId " + selectedClassIdAdm);
        call.enqueue(new Callback<AdminSectionBean>() {
            @Override
            public void onResponse(Call<AdminSectionBean> call, Response<AdminSectionBean> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("1")) {
                        sectionListAdm.clear();
                        arrayListSectionAdm.clear();
                        // Same placeholder offset as the class spinner: position p maps to
                        // arrayListSectionAdm index p - 1.
                        sectionListAdm.add(0, "--SECTION--");
                        arrayListSectionAdm = response.body().getResult();
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            // The section label text is taken from each result's getBatchno value.
                            sectionListAdm.add(response.body().getResult().get(i).getBatchno());
                        }
                        ArrayAdapter<String> admAdapter = new ArrayAdapter<String>(mActivity, R.layout.spinner_text_resource, sectionListAdm);
                        spinnerAdminSection.setAdapter(admAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdminSectionBean> call, Throwable t) {
                t.printStackTrace();
                Utils.showToastShort(mActivity, Utils.not_process);
            }
        });

        spinnerAdminSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Same position-to-index mapping as the class spinner, for example position 1
                // reads index 0.
                if (spinnerAdminSection.getSelectedItemPosition() != 0) {
                    selectedSectionIdAdm = arrayListSectionAdm.get(spinnerAdminSection.getSelectedItemPosition() - 1).getId();
                } else {
                    selectedSectionIdAdm = "0";
                }
                setStudentOnListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedSectionIdAdm = "0";
            }
        });
    }

    /**
     * Set All Students On PieChart and Bar Graph
     */
    private void setStudentOnListView() {
        // Shown here and hidden in both callbacks, so it stays visible only while a totals request
        // is pending.
        progressAtt.setVisibility(View.VISIBLE);

        // Re-reads the section from the spinner so the request matches what is on screen; when the
        // placeholder is shown the existing selectedSectionIdAdm value is kept.
        if (spinnerAdminSection.getSelectedItemPosition() > 0) {
            selectedSectionIdAdm = arrayListSectionAdm.get(spinnerAdminSection.getSelectedItemPosition() - 1).getId();
        }
        // All seven parameters come from fragment fields, so this can be called from any trigger
        // once the batch response has set the branch and batch ids.
        Call<AdminGetStudentTotalData> call = apiService.getAdminStudentTotalData("admingetstudenttotaldata", cid, selectedBranchIdAdm, selectedBatchIdAdm, selectedClassIdAdm, selectedSectionIdAdm, selectedDate);
        Log.e(mTAG, "admingetstudent cid " + cid + " selectedBranch " + selectedBranchIdAdm + " selectedBatchId " + selectedBatchIdAdm + " selectedClassId " + selectedClassIdAdm + " selectedSectionId " + selectedSectionIdAdm + " selectedDate " + selectedDate);

        call.enqueue(new Callback<AdminGetStudentTotalData>() {
            @Override
            public void onResponse(Call<AdminGetStudentTotalData> call, Response<AdminGetStudentTotalData> response) {
                if (progressAtt != null) {
                    progressAtt.setVisibility(View.GONE);
                }
                if (response.body() != null) {
                    Log.e("ContentValues", " getStatus " + response);

                    // The whole body is handed to setGraphValue; no status field is checked for
                    // this request.
                    setGraphValue(response.body());
                } else {
                    Utils.showToastShort(mActivity, Utils.not_process);
                }
            }

            @Override
            public void onFailure(Call<AdminGetStudentTotalData> call, Throwable t) {
                Log.v("ContentValues", "  onFailure ");
                progressAtt.setVisibility(View.GONE);
                t.printStackTrace();
                Utils.showToastShort(mActivity, Utils.not_process);
            }
        });

    }

    /**
     * set API response Attende value On Bar Graphr and PieChart.
     * if Value Zero ignore it
     */
    private void setGraphValue(AdminGetStudentTotalData getValue) {

        /**
         * Set Bar Graph Values
         */
        ArrayList<Integer> colors = new ArrayList<>();
        // x-index 0..4 follows attendanceType, so the tapped bar's index later selects the
        // category and status; Float.parseFloat throws NumberFormatException if any count is null
        // or not numeric.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(Float.parseFloat(getValue.getTodayPresent()), 0));
        entries.add(new BarEntry(Float.parseFloat(getValue.getTodayAbsent()), 1));
        entries.add(new BarEntry(Float.parseFloat(getValue.getTodayOnLeave()), 2));
        entries.add(new BarEntry(Float.parseFloat(getValue.getTodayLateComing()), 3));
        entries.add(new BarEntry(Float.parseFloat(getValue.getNotMarked()), 4));

        ArrayList<String> labels = new ArrayList<>();
        labels.add(attendanceType[0]);
        labels.add(attendanceType[1]);
        labels.add(attendanceType[2]);
        labels.add(attendanceType[3]);
        labels.add(attendanceType[4]);

        // The legend shows the total count, for example a total of 40 gives "Total Student - 40".
        BarDataSet barSet = new BarDataSet(entries, "Total Student - " + getValue.getTotalStudent());
        barSet.setDrawValues(true);
        barSet.setBarSpacePercent(30f);
        barSet.setValueTextSize(16f);
        // Colors are added in label order, so bar i gets attendanceColors[i].
        for (int i = 0; i < labels.size(); i++) {
            colors.add(Color.parseColor(attendanceColors[i]));
        }
        barSet.setColors(colors);

        BarData data = new BarData(labels, barSet);
        // LargeValueFormatter shortens large bar values before they are drawn.
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(true);

        barChart.animateY(2000);
        barChart.setDrawValueAboveBar(true);
        barChart.valuesToHighlight();

        barChart.setData(data);
        barChart.setDescription("");
        barChart.setOnChartValueSelectedListener(this);

        Log.e(mTAG, "present " + getValue.getTodayPresent() + " absent " + getValue.getTodayAbsent() + " leave " + getValue.getTodayOnLeave() + " late " + getValue.getTodayLateComing() + " notmarked " + getValue.getNotMarked());

        /**
         * Set Pie Chart Values
         */
        ArrayList<Integer> pieColors = new ArrayList<>();
        ArrayList<Entry> pieEntries = new ArrayList<>();
        ArrayList<String> piLabels = new ArrayList<String>();


        //Present
        // The label starts with "%" because the pie shows percent values (setUsePercentValues
        // below).
        piLabels.add("%" + attendanceType[0]);
        // Only the exact string "0" skips a slice, so a text such as "0.0" still adds an entry.
        // All five labels are kept even when slices are skipped, so a kept entry's x-index still
        // names the right category.
        if (!getValue.getTodayPresent().equals("0")) {
            pieEntries.add(new Entry(Float.parseFloat(getValue.getTodayPresent()), 0));
            // pieColors grows only with the kept entries, so colors stay matched; for example,
            // with absent "0" the entries have x 0, 2, 3, 4 and the colors are green, yellow, blue
            // and grey in that order.
            pieColors.add(Color.parseColor(attendanceColors[0]));
        }
        //Absent
        piLabels.add("%" + attendanceType[1]);
        if (!getValue.getTodayAbsent().equals("0")) {
            pieEntries.add(new Entry(Float.parseFloat(getValue.getTodayAbsent()), 1));
            pieColors.add(Color.parseColor(attendanceColors[1]));
        }
        //On Leave
        piLabels.add("%" + attendanceType[2]);
        if (!getValue.getTodayOnLeave().equals("0")) {
            pieEntries.add(new Entry(Float.parseFloat(getValue.getTodayOnLeave()), 2));
            pieColors.add(Color.parseColor(attendanceColors[2]));
        }
        //Late coming
        piLabels.add("%" + attendanceType[3]);
        if (!getValue.getTodayLateComing().equals("0")) {
            pieEntries.add(new Entry(Float.parseFloat(getValue.getTodayLateComing()), 3));
            pieColors.add(Color.parseColor(attendanceColors[3]));
        }
        //No Attendance
        piLabels.add("%" + attendanceType[4]);
        if (!getValue.getNotMarked().equals("0")) {
            pieEntries.add(new Entry(Float.parseFloat(getValue.getNotMarked()), 4));
            pieColors.add(Color.parseColor(attendanceColors[4]));
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(4f);
        PieData piData = new PieData(piLabels, pieDataSet);

        piData.setValueTextSize(12f);
        piData.setDrawValues(true);
        // Colors are set after PieData is built, but on the same data set object, so the chart
        // still uses them.
        pieDataSet.setColors(pieColors);
        pieChart.setData(piData);

        pieChart.setDescription("Date - " + selectedDate);
        pieChart.setCenterText("Total Students \n" + getValue.getTotalStudent());
        pieChart.setCenterTextSize(12f);
        pieChart.setCenterTextColor(getResources().getColor(R.color.theme_blue));
        pieChart.setDrawHoleEnabled(true);
        pieChart.animateXY(2400, 2400);
        pieChart.setOnChartValueSelectedListener(this);
        // The pie shows each slice as a share of the sum of the kept entries; for example 30
        // present and 10 absent give 75 and 25.
        pieChart.setUsePercentValues(true);

    }

    /**
     * show BSSR Menu on PopUp Menu
     */
    private void popupMenu(View v, ArrayList<AdminBatchBean.ResultBean> items) {
        // The menu is anchored on changeBatch and rebuilt whenever this method runs; each item's
        // id is its batch id parsed as an int.
        final PopupMenu menu = new PopupMenu(mActivity, v);

        //adding items to popup, first one selected by default
        for (int i = 0; i < items.size(); i++) {
            // The first item becomes the default batch and its label fills changeBatch, matching
            // the id set in setBatchOnSpinner.
            if (i == 0) {
                selectedBatchIdAdm = items.get(i).getId();
                changeBatch.setText(items.get(i).getBatchno());
            }
            // Integer.parseInt throws NumberFormatException for a batch id that is not an integer,
            // and menuItemClicked later turns the int back into a string, so an id such as "07"
            // comes back as "7".
            menu.getMenu().add(Menu.NONE, Integer.parseInt(items.get(i).getId()), i, items.get(i).getBatchno());
        }

        //adding click listener to popup
        changeBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.show();
            }
        });
        //adding click listener to popup items
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                menuItemClicked(item);
                // Returning false reports the click as not consumed; the choice is already handled
                // by menuItemClicked.
                return false;
            }
        });
    }

    /**
     * Get on Item click and return Menu Value
     */
    private void menuItemClicked(MenuItem item) {
        Log.e(mTAG, "item value " + item.getTitle());
        Log.e(mTAG, "item id " + item.getItemId());

        changeBatch.setText(item.getTitle());
        // The batch id is recovered from the menu item id assigned in popupMenu.
        selectedBatchIdAdm = String.valueOf(item.getItemId());

        // A new batch reloads the class list and resets both spinners to their placeholder, and
        // the class and section ids to "0" before the totals below are requested.
        setClassOnSpinner();
        spinnerAdminClass.setSelection(0);

        spinnerAdminSection.setSelection(0);
        selectedClassIdAdm = "0";
        selectedSectionIdAdm = "0";
        // The old charts are cleared so stale totals are not visible while the new request is
        // pending.
        if (pieChart != null) {
            pieChart.clear();
        }
        if (barChart != null) {
            barChart.clear();
        }
        setStudentOnListView();

    }

    /**
     * PieChart* and BarGraph Studnet PopUp Menu
     *
     * @param e            ---> Value of Entry
     * @param dataSetIndex
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.e(mTAG, "onValueSelected xIndex " + e.getXIndex() + " value " + e.getVal() + " dataSetIndex " + dataSetIndex);
        // Both charts report here, and their entries share the 0..4 x-index order, so one handler
        // serves both.
        showDialogListStudents(e);
    }

    //no action when the chart selection is cleared
    @Override
    public void onNothingSelected() {

    }

    /**
     * show Dialog popup with Student data
     *
     * @param e ---> Value of Entry
     */
    private void showDialogListStudents(Entry e) {
        // The x-index picks both the dialog title and the status code; it must stay within 0..4 to
        // index attendanceType.
        String category = attendanceType[e.getXIndex()];
        progressAtt.setVisibility(View.VISIBLE);

        // Present and Absent swap codes while the others keep their index: x 0 sends status 1, x 1
        // sends 0, and 2, 3 and 4 are sent unchanged.
        int status = e.getXIndex();
        if (status == 0) {
            status = 1;
        } else if (status == 1) {
            status = 0;
        }

        /**
         * Get Student status list and showStudentStatusList
         */
        showStudentStatusList(category, status);
    }

    /**
     * show Student status list on Dialog popup
     *
     * @param category ---> Category String
     * @param status   ---> status index in int
     */
    private void showStudentStatusList(final String category, int status) {
        // The dialog is built before the request but only shown by setResultOnLV, so an empty or
        // missing result shows nothing.
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        /**
         * Get Student status list from API with Batch, Class and Selected Sections
         * and Student Status passing.
         */
        String statusIndex = String.valueOf(status);
        // Uses the same filters and date as the totals request, so the list matches the tapped
        // count.
        Call<StatusWiseStudent> call = apiService.getAdminStudentIndexList("viewstudentattstatuswise", cid, selectedBranchIdAdm, selectedBatchIdAdm, selectedClassIdAdm, selectedSectionIdAdm, selectedDate, statusIndex);
        Log.e(mTAG, "admingetstudent cid " + cid + " selectedBranch " + selectedBranchIdAdm + " selectedBatchId " + selectedBatchIdAdm + " selectedClassId " + selectedClassIdAdm + " selectedSectionId " + selectedSectionIdAdm + " selectedDate " + selectedDate + " status " + statusIndex);

        call.enqueue(new Callback<StatusWiseStudent>() {
            @Override
            public void onResponse(Call<StatusWiseStudent> call, Response<StatusWiseStudent> response) {
                // The progress bar is hidden here even when the result is empty and no dialog
                // appears.
                if (progressAtt != null) {
                    progressAtt.setVisibility(View.GONE);
                }
                if (response.body() != null) {
                    Log.e("ContentValues", " getStatus " + response);
                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                        setResultOnLV(alertDialog, response.body().getResult(), category);
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusWiseStudent> call, Throwable t) {
                Log.e("ContentValues", "  onFailure ");
                progressAtt.setVisibility(View.GONE);
                t.printStackTrace();
                Utils.showToastShort(mActivity, Utils.not_process);
            }
        });
    }

    /**
     * Set Student Data on Student List with status
     *
     * @param alertDialog  ---> PopUp menu
     * @param result       ---> StatusWiseStudent Bean
     * @param attandStatus ---> Student present/absent status string
     */
    private void setResultOnLV(final AlertDialog alertDialog, final ArrayList<StatusWiseStudent.ResultBean> result, String attandStatus) {
        View dialogLayout = View.inflate(mActivity, R.layout.student_dialog, null);
        ListView studentStatus = dialogLayout.findViewById(R.id.studentStatus);
        TextView statusTitle = dialogLayout.findViewById(R.id.statusTitle);
        TextView cancelDialog = dialogLayout.findViewById(R.id.cancelDialog);

        // The title joins the count and the upper-cased category, for example 12 results for
        // "Late" give "12 Students LATE".
        statusTitle.setText(result.size() + " Students " + attandStatus.toUpperCase());
        StudentStatusAdapter adapter = new StudentStatusAdapter(mActivity, result);
        studentStatus.setAdapter(adapter);

        // Zero view spacing lets the inflated layout fill the dialog.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The animation style is set on the window attributes before show so it applies when the
        // dialog opens.
        lp.windowAnimations = R.style.dialogAnimation;
        alertDialog.show();

        progressAtt.setVisibility(View.GONE);

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs 500 ms after the tap rather than immediately; the dialog cannot
                // be closed by back or outside touch because it was made non-cancelable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                    }
                }, 500);
            }
        });
        studentStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes result directly because the adapter is built from that same
                // list.
                showStuedntProfile(result.get(position).getStudentid());

            }
        });
    }

    /**
     * Show student Profile
     *
     * @param studentid ---> Student ID
     */
    private void showStuedntProfile(String studentid) {
        // Unlike the batch progress dialog, this one is created with the cancelable helper.
        final ProgressDialog dialog = Utils.showCancelableDialog(mActivity, Utils.loading, Utils.please_wait);

        Call<StudentDetails> call = apiService.getStudentDetails("studentdetails", studentid);
        call.enqueue(new Callback<StudentDetails>() {
            @Override
            public void onResponse(Call<StudentDetails> call, Response<StudentDetails> response) {
                Utils.dismissProgress(mActivity, dialog);
                if (response.body() != null) {
                    // Only status "1" opens the profile; any other status shows the no-record
                    // toast and a null body shows the generic failure toast.
                    if (response.body().getStatus().equals("1")) {

                        StudentDetails studentDetails = response.body();
                        setPagerValues(studentDetails);

                    } else {
                        Utils.showToastShort(mActivity, Utils.no_recored);
                    }

                } else {
                    Utils.showToastShort(mActivity, Utils.not_process);
                }
            }

            @Override
            public void onFailure(Call<StudentDetails> call, Throwable t) {
                Utils.dismissProgress(mActivity, dialog);
                t.printStackTrace();
                Utils.showToastShort(mActivity, Utils.not_process);
            }
        });
    }

    /**
     * Student Profile data
     *
     * @param sd ---> StudentDetails Bean
     */
    private void setPagerValues(StudentDetails sd) {
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(mActivity).create();
        // Unlike the status list dialog, the profile can be closed with back or an outside touch.
        alertDialog.setCancelable(true);

        View dialog_view = View.inflate(mActivity, R.layout.dialog_profile, null);
        ImageView statusPic = dialog_view.findViewById(R.id.statusPic);
        TextView statusPhone = dialog_view.findViewById(R.id.statusPhone);
        TextView statusFather = dialog_view.findViewById(R.id.statusFather);
        TextView statusRNumber = dialog_view.findViewById(R.id.statusRNumber);
        TextView statusClassNSec = dialog_view.findViewById(R.id.statusClassNSec);
        TextView statusName = dialog_view.findViewById(R.id.statusName);

        statusName.setText(sd.getName());
        // Class and section are joined with a comma, for example "Nursery, A".
        statusClassNSec.setText(sd.getCorsename() + ", " + sd.getSectionname());
        statusRNumber.setText(sd.getRollno());
        statusFather.setText(sd.getFather_name());
        statusPhone.setText(sd.getF_Phone());

        // The image is loaded only for a non-empty path, with whitespace removed first; the cast
        // throws ClassCastException if the host activity is not an AppCompatActivity.
        if (!TextUtils.isEmpty(sd.getChildimg())) {
            Utils.loadImage((AppCompatActivity) mActivity, Utils.removeWhiteSpaces(sd.getChildimg()), statusPic);
        }

        alertDialog.setView(dialog_view, 0, 0, 0, 0);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.windowAnimations = R.style.dialogAnimation;
        alertDialog.show();

    }

}
