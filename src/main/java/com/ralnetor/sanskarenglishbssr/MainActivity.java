/*
 * Keeps every screen in the one R.id.container view: onCreate places the dashboard fragment there,
 * and the options menu swaps the notice fragment in, so pressing back returns to the dashboard.
 */
package com.ralnetor.sanskarenglishbssr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnetor.sanskarenglishbssr.admin.AllAttendanceFragment;
import com.ralnetor.sanskarenglishbssr.admin.fragment.AdminSchoolNotice;

/**
 * Launcher: shows the attendance dashboard; the menu opens the notice screen on the back stack.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // held, and adding another would stack a second dashboard.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new AllAttendanceFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notice) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new AdminSchoolNotice()).addToBackStack(null).commit();
            return true;
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
