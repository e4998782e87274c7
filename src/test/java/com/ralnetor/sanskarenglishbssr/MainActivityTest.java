/*
 * Checks the activity's two screens in order: the dashboard fragment fills the container at start,
 * then the notice menu item swaps in the notice fragment.
 */
package com.ralnetor.sanskarenglishbssr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralnetor.sanskarenglishbssr.admin.AllAttendanceFragment;
import com.ralnetor.sanskarenglishbssr.admin.fragment.AdminSchoolNotice;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnDashboardAndMenuOpensNoticeOnBackStack() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllAttendanceFragment);
        assertNotNull(activity.findViewById(R.id.barchart));
        assertNotNull(activity.findViewById(R.id.piChart));

        shadowOf(activity).clickMenuItem(R.id.action_notice);
        // The menu's commit is asynchronous, so pending transactions run before the container is
        // read.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdminSchoolNotice);
        // One entry proves the swap was added to the back stack.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
