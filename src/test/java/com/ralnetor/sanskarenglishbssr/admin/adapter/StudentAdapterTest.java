/*
 * Checks StudentAdapter on its own. Rows come from a Gson-parsed list rather than a server reply,
 * start only supplies an activity context, and the mock server serves the photo.
 */
package com.ralnetor.sanskarenglishbssr.admin.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnetor.sanskarenglishbssr.AppTest;
import com.ralnetor.sanskarenglishbssr.MainActivity;
import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.model.TeacherAttendanceStudentDetailsResponse;

import org.junit.Test;

import java.util.List;

public class StudentAdapterTest extends AppTest {

    @Test
    public void rowsShowNameAndLoadPhoto() throws Exception {
        MainActivity activity = start();
        // A TypeToken keeps the List element type, which erasure would otherwise lose.
        List<TeacherAttendanceStudentDetailsResponse.ResultBean> students = new Gson().fromJson(
                "[{\"studentname\":\"Asha Rai\",\"imgurl\":\"" + server.url("/") + "photos/asha 1.png\"}]",
                new TypeToken<List<TeacherAttendanceStudentDetailsResponse.ResultBean>>() {
                }.getType());
        ListView list = new ListView(activity);
        // With no view to reuse, the row is built fresh.
        View row = new StudentAdapter(activity, students).getView(0, null, list);
        assertEquals("Asha Rai", ((TextView) row.findViewById(R.id.stNameAdmin)).getText().toString());
        // The space in the photo URL must arrive as %20.
        await(() -> fetched("/photos/asha%201.png"));
    }
}
