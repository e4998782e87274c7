/*
 * Drives the dashboard fragment through MainActivity against AppTest's mock server, with canned
 * replies for batches, classes, sections and totals. Each test starts the activity and lets
 * replies land through settle or await. It then checks both the forms sent and the views filled.
 * Ids flow from reply to request: branchid 5 and batch id 11 from the batch reply, along with the
 * stored client id 7, must reach the totals form. Filters and dates resend the totals call, so
 * checks read the newest form.
 */
package com.ralnetor.sanskarenglishbssr.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ralnetor.sanskarenglishbssr.AppTest;
import com.ralnetor.sanskarenglishbssr.MainActivity;
import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class AllAttendanceFragmentTest extends AppTest {
    private MainActivity activity;

    @Before
    public void answers() {
        // Two batches. The first, id 11 labelled 2026-27, is the one chosen at start.
        answers.put("adminBatchNo", "{\"status\":\"1\",\"branchid\":\"5\",\"result\":[{\"id\":\"11\",\"batchno\":\"2026-27\"},{\"id\":\"12\",\"batchno\":\"2027-28\"}]}");
        answers.put("adminclassname", "{\"status\":\"1\",\"result\":[{\"id\":\"21\",\"classname\":\"Class 5\"},{\"id\":\"22\",\"classname\":\"Class 6\"}]}");
        // The section name travels in batchno, as AdminSectionBean reuses the batch row.
        answers.put("adminsectionname", "{\"status\":\"1\",\"result\":[{\"id\":\"31\",\"batchno\":\"A\"}]}");
        // 6 + 2 + 0 + 1 + 1 = 10, so the counts agree with the total.
        answers.put("admingetstudenttotaldata", "{\"totalStudent\":\"10\",\"todayPresent\":\"6\",\"todayAbsent\":\"2\",\"todayOnLeave\":\"0\",\"todayLateComing\":\"1\",\"notMarked\":\"1\"}");
    }

    private BarChart barChart() {
        return activity.findViewById(R.id.barchart);
    }

    private PieChart pieChart() {
        return activity.findViewById(R.id.piChart);
    }

    /**
     * Each filter or date change sends another totals form, so the newest is last. This throws if
     * none was sent.
     */
    private Map<String, String> lastTotals() {
        List<Map<String, String>> totals = sent("admingetstudenttotaldata");
        return totals.get(totals.size() - 1);
    }

    private void load() throws Exception {
        activity = start();
        // Waits until requests stop coming, so the batch, class and totals chain has finished.
        settle();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void dashboardLoadFillsBatchesClassesAndCharts() throws Exception {
        load();
        // 7 is the client id AppTest stored in shared preferences.
        assertEquals("7", sent("adminBatchNo").get(0).get("cid"));
        assertEquals("2026-27", ((TextView) activity.findViewById(R.id.changeBatch)).getText().toString());
        activity.findViewById(R.id.changeBatch).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, popup.getMenu().size());
        assertEquals("2027-28", popup.getMenu().getItem(1).getTitle().toString());

        Spinner classes = spinner(R.id.spinnerAdminClass);
        // The --CLASS-- entry plus two classes.
        assertEquals(3, classes.getCount());
        assertEquals("--CLASS--", classes.getItemAtPosition(0));
        assertEquals("Class 6", classes.getItemAtPosition(2));

        Calendar today = Calendar.getInstance();
        Map<String, String> totals = lastTotals();
        assertEquals("7", totals.get("cid"));
        assertEquals("5", totals.get("branchid"));
        assertEquals("11", totals.get("batchid"));
        // No class or section is picked yet, so both go as 0.
        assertEquals("0", totals.get("classid"));
        assertEquals("0", totals.get("sectionid"));
        // Month-day-year without padding. Calendar.MONTH is zero-based, hence the + 1.
        assertEquals((today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH) + "-" + today.get(Calendar.YEAR), totals.get("date"));

        List<? extends Entry> bars = barChart().getData().getDataSetByIndex(0).getYVals();
        assertEquals(5, bars.size());
        // Bar 1 holds 2, which only the absent count equals.
        assertEquals(2f, bars.get(1).getVal(), 0f);
        assertEquals("Total Student - 10", barChart().getData().getDataSetByIndex(0).getLabel());

        List<Entry> slices = pieChart().getData().getDataSetByIndex(0).getYVals();
        assertEquals(4, slices.size());
        // The third slice sits at x index 3, whose label is %Late, so slice positions and label
        // positions can differ.
        assertEquals(3, slices.get(2).getXIndex());
        assertEquals("%Late", pieChart().getData().getXVals().get(slices.get(2).getXIndex()));
        assertEquals("Total Students \n10", pieChart().getCenterText());
    }

    @Test
    public void noConnectionHidesGraphsAndRequestsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Connectivity.isConnected returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = start();
        assertEquals(Utils.no_internet, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.graphAdminLL).getVisibility());
        // No request at all, not even for batches.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void batchReplyWithOtherStatusClosesItsProgressDialog() throws Exception {
        // A refused status with no result list.
        answers.put("adminBatchNo", "{\"status\":\"0\"}");
        load();
        // The latest dialog is the loading one, which must close even when the reply is refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sent("adminclassname").isEmpty());
    }

    @Test
    public void batchFromPopupReloadsClassesAndCharts() throws Exception {
        load();
        activity.findViewById(R.id.changeBatch).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with item 1, the batch 2027-28 with id 12.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        // Both charts are cleared at once, before the new totals arrive.
        assertNull(barChart().getData());
        assertNull(pieChart().getData());
        assertEquals("2027-28", ((TextView) activity.findViewById(R.id.changeBatch)).getText().toString());
        await(() -> barChart().getData() != null);
        assertEquals("12", lastTotals().get("batchid"));
        List<Map<String, String>> classes = sent("adminclassname");
        // Classes are fetched again for the new batch too.
        assertEquals("12", classes.get(classes.size() - 1).get("batchid"));
    }

    @Test
    public void classThenSectionFilterTheTotals() throws Exception {
        load();
        // Position 2 is Class 6, id 22, since position 0 is the placeholder.
        spinner(R.id.spinnerAdminClass).setSelection(2);
        settle();
        assertEquals("22", lastTotals().get("classid"));
        List<Map<String, String>> sections = sent("adminsectionname");
        // Sections are asked for by both the current batch and the chosen class.
        assertEquals("11", sections.get(sections.size() - 1).get("batchid"));
        assertEquals("22", sections.get(sections.size() - 1).get("classid"));
        assertEquals("A", spinner(R.id.spinnerAdminSection).getItemAtPosition(1));

        // Position 1 is section A, id 31. The class filter must survive this pick.
        spinner(R.id.spinnerAdminSection).setSelection(1);
        settle();
        assertEquals("31", lastTotals().get("sectionid"));
        assertEquals("22", lastTotals().get("classid"));
    }

    @Test
    public void datePickerAndNextArrowReloadTotalsForThatDate() throws Exception {
        load();
        activity.findViewById(R.id.changeCal).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so March 5 2026 goes out as 3-5-2026.
        picker.updateDate(2026, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "3-5-2026".equals(lastTotals().get("date")));
        // The label shows the same text as the form.
        assertEquals("3-5-2026", ((TextView) activity.findViewById(R.id.changeCal)).getText().toString());

        int before = sent("admingetstudenttotaldata").size();
        // The next arrow resends totals for the date already chosen, as the assertion below
        // expects.
        activity.findViewById(R.id.gonext).performClick();
        await(() -> sent("admingetstudenttotaldata").size() == before + 1);
        assertEquals("3-5-2026", lastTotals().get("date"));
    }

    @Test
    public void tappedCategorySendsItsStatusCode() throws Exception {
        load();
        // Status code expected for bar x: bar 0 sends 1 and bar 1 sends 0, and the rest send their
        // own index.
        int[] codes = {1, 0, 2, 3, 4};
        for (int x = 0; x < codes.length; x++) {
            // A fresh, effectively final copy for the lambda below.
            int count = x + 1;
            // highlightTouch fires the chart's value-selected listener just as a tap would.
            barChart().highlightTouch(new Highlight(x, 0));
            await(() -> sent("viewstudentattstatuswise").size() == count);
            assertEquals(String.valueOf(codes[x]), sent("viewstudentattstatuswise").get(x).get("status"));
        }
        Map<String, String> asked = sent("viewstudentattstatuswise").get(0);
        // The status query reuses the same client, branch and batch filters as the totals.
        assertEquals("7", asked.get("cid"));
        assertEquals("5", asked.get("branchid"));
        assertEquals("11", asked.get("batchid"));
    }

    @Test
    public void tappedSliceListsStudentsAndTappedStudentShowsProfile() throws Exception {
        // The first name carries HTML tags and its photo URL holds a space. The second student has
        // no photo.
        answers.put("viewstudentattstatuswise", "{\"status\":\"1\",\"result\":[{\"studentid\":\"41\",\"studentname\":\"<b>Asha</b> Rai\",\"classname\":\"Class 5\",\"sectionname\":\"A\",\"imgurl\":\"" + server.url("/") + "photos/asha 1.png\"},"
                + "{\"studentid\":\"42\",\"studentname\":\"Ravi\",\"classname\":\"Class 5\",\"sectionname\":\"B\",\"imgurl\":\"\"}]}");
        // Profile for student 42, the second row.
        answers.put("studentdetails", "{\"status\":\"1\",\"name\":\"Ravi\",\"corsename\":\"Class 5\",\"sectionname\":\"B\",\"rollno\":\"12\",\"father_name\":\"Mohan\",\"F_Phone\":\"98765\",\"childimg\":\"\"}");
        load();
        // Slice x index 3 is the Late slice, so status 3 is expected.
        pieChart().highlightTouch(new Highlight(3, 0));
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.statusTitle) != null);
        assertEquals("3", sent("viewstudentattstatuswise").get(0).get("status"));
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The title is made from the row count and the status word.
        assertEquals("2 Students LATE", ((TextView) list.findViewById(R.id.statusTitle)).getText().toString());
        ListView students = list.findViewById(R.id.studentStatus);
        View row = students.getAdapter().getView(0, null, students);
        // HTML tags are stripped from the shown name.
        assertEquals("Asha Rai", ((TextView) row.findViewById(R.id.statusName)).getText().toString());
        assertEquals("Class 5 A", ((TextView) row.findViewById(R.id.statusClass)).getText().toString());
        // The photo is requested with its space encoded as %20.
        await(() -> fetched("/photos/asha%201.png"));

        // Tapping row 1, Ravi with id 42, asks for his profile.
        students.performItemClick(students.getAdapter().getView(1, null, students), 1, 1);
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.statusRNumber) != null);
        assertEquals("42", sent("studentdetails").get(0).get("studentid"));
        AlertDialog profile = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ravi", text(profile, R.id.statusName));
        // Course and section are joined by a comma here, unlike the list row's space.
        assertEquals("Class 5, B", text(profile, R.id.statusClassNSec));
        assertEquals("12", text(profile, R.id.statusRNumber));
        assertEquals("Mohan", text(profile, R.id.statusFather));
        assertEquals("98765", text(profile, R.id.statusPhone));

        // Without an answer, the server returns 404 for this action.
        answers.remove("studentdetails");
        students.performItemClick(students.getAdapter().getView(1, null, students), 1, 1);
        await(() -> Utils.not_process.equals(ShadowToast.getTextOfLatestToast()));
        // The profile's loading dialog must close on failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void missingTotalsAndEmptyStatusListShowNoData() throws Exception {
        // Totals get a 404, so no chart data is set.
        answers.remove("admingetstudenttotaldata");
        answers.put("viewstudentattstatuswise", "{\"status\":\"1\",\"result\":[]}");
        load();
        assertEquals(Utils.not_process, ShadowToast.getTextOfLatestToast());
        assertNull(barChart().getData());
        // Kept to prove no new alert dialog opens.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((AllAttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .onValueSelected(new Entry(0f, 0), 0, new Highlight(0, 0));
        settle();
        // The request still goes out once, but an empty list opens no dialog.
        assertEquals(1, sent("viewstudentattstatuswise").size());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
