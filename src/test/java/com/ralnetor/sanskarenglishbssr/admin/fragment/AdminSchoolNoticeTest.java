/*
 * Tests the notice screen reached through the menu. It covers sending a notice with validation,
 * success and failure replies, the back button, and the list of earlier notices. open leaves the
 * notice fragment on the back stack above the dashboard, and write fills the form and presses
 * send. Each test therefore only sets answers, then reads the forms sent and the toasts shown.
 */
package com.ralnetor.sanskarenglishbssr.admin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnetor.sanskarenglishbssr.AppTest;
import com.ralnetor.sanskarenglishbssr.MainActivity;
import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.admin.AllAttendanceFragment;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AdminSchoolNoticeTest extends AppTest {
    private MainActivity activity;

    private void open() throws Exception {
        activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_notice);
        // Lets any start-up requests finish before the form is touched.
        settle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void write(String title, String description, int type) {
        ((EditText) activity.findViewById(R.id.noticeForAllTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.noticeForAll)).setText(description);
        ((Spinner) activity.findViewById(R.id.typeUser)).setSelection(type);
        activity.findViewById(R.id.sendNoticeAdmin).performClick();
    }

    @Test
    public void emptyTitleThenEmptyDescriptionAreRefused() throws Exception {
        open();
        // The title is checked first, so a missing title is reported even with a description.
        write("", "School closed", 0);
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        // A description of one space is refused, so blank text counts as empty.
        write("Holiday", " ", 0);
        assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());
        settle();
        // settle gives any stray request time to show up.
        assertTrue(sent("adminsendnotice").isEmpty());
    }

    @Test
    public void sentNoticeCarriesItsTypeAndReturnsOnSuccess() throws Exception {
        answers.put("adminsendnotice", "{\"status\":\"1\"}");
        open();
        write("Holiday", "School closed on Monday", 1);
        // Success returns to the dashboard.
        await(() -> shown() instanceof AllAttendanceFragment);
        Map<String, String> notice = sent("adminsendnotice").get(0);
        assertEquals("7", notice.get("cid"));
        assertEquals("Holiday", notice.get("title"));
        assertEquals("School closed on Monday", notice.get("message"));
        // Spinner position 1 went out as type 2.
        assertEquals("2", notice.get("type"));
        assertEquals("Notification sent successfully", ShadowToast.getTextOfLatestToast());
        // The notice screen was popped, not covered by a new dashboard.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void otherStatusReportsFailureAndStays() throws Exception {
        answers.put("adminsendnotice", "{\"status\":\"0\"}");
        open();
        write("Holiday", "School closed on Monday", 2);
        await(() -> "Notification sending failed".equals(ShadowToast.getTextOfLatestToast()));
        // Position 2 went out as 3.
        assertEquals("3", sent("adminsendnotice").get(0).get("type"));
        assertTrue(shown() instanceof AdminSchoolNotice);
    }

    @Test
    public void failedSendClosesItsProgressDialog() throws Exception {
        open();
        // With the server down, the send fails before any reply.
        server.shutdown();
        write("Holiday", "School closed on Monday", 0);
        await(() -> Utils.not_process.equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must close on this failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyAfterLeavingTheScreenIsStillReported() throws Exception {
        answers.put("adminsendnotice", "{\"status\":\"1\"}");
        open();
        write("Holiday", "School closed on Monday", 0);
        // Leaves the screen before the reply lands.
        activity.onBackPressed();
        // The success toast still appears after the fragment is gone.
        await(() -> "Notification sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof AllAttendanceFragment);
    }

    @Test
    public void backNoticeReturnsToDashboard() throws Exception {
        open();
        // The screen's own back button pops the back stack.
        activity.findViewById(R.id.backNotice).performClick();
        assertTrue(shown() instanceof AllAttendanceFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void previousNoticesAreListedAndOpenInFull() throws Exception {
        answers.put("adminloadnotice", "{\"status\":\"1\",\"result\":[{\"noticetitle\":\"Holiday\","
                + "\"noticedesc\":\"School closed on Monday\",\"noticedate\":\"2026-12-10 09:30:00\"}]}");
        open();
        activity.findViewById(R.id.loadPrevious).performClick();
        // Earlier notices open in an alert dialog whose view is a ListView.
        await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof ListView);
        assertEquals("7", sent("adminloadnotice").get(0).get("cid"));
        ListView notices = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        View row = notices.getAdapter().getView(0, null, notices);
        assertEquals("Holiday", text(row, R.id.load_notice_title));
        assertEquals("School closed on Monday", text(row, R.id.load_notice_desc));
        // The row shows the date reshaped by Utils.convertDateFormat.
        assertEquals("10 Dec 2026", text(row, R.id.load_notice_date));

        // Tapping a row opens a dialog with the full description.
        row.findViewById(R.id.frameLayoutNotice).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals("School closed on Monday", ((TextView) full.findViewById(R.id.dialogDesc)).getText().toString());
        // dismissOk closes that dialog.
        full.findViewById(R.id.dismissOk).performClick();
        assertFalse(full.isShowing());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
