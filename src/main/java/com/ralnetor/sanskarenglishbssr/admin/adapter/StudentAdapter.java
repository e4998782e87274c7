/*
 * Fills admin student rows with each student's name and photo from an attendance details response.
 * getView inflates a new row for each position and sets the name. It then encodes spaces in the
 * image URL and loads the image through Utils.loadImage unless the URL is empty. The context given
 * to the constructor must be an AppCompatActivity because the image load casts it.
 */
package com.ralnetor.sanskarenglishbssr.admin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.model.TeacherAttendanceStudentDetailsResponse;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import java.util.List;

public class StudentAdapter extends BaseAdapter {
    private RecordHolder holder;
    private final LayoutInflater inflater;
    private List<TeacherAttendanceStudentDetailsResponse.ResultBean> applistItem = null;
    private String mTAG = getClass().getSimpleName() ;
    private Context context;

    public StudentAdapter(Context context, List<TeacherAttendanceStudentDetailsResponse.ResultBean> applistItem) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.applistItem = applistItem;
    }

    @Override
    public int getCount() {
        return applistItem.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the ResultBean at that position as an Object, so callers must cast it back.
        return applistItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Each call inflates a new row rather than reusing the recycled view.
        view = inflater.inflate(R.layout.listrow_admin_student, parent, false);

        holder = new RecordHolder();
        holder.stNameAdmin = view.findViewById(R.id.stNameAdmin);
        holder.stPicAdmin = view.findViewById(R.id.stPicAdmin);
        holder.stLL = view.findViewById(R.id.stLL);

        view.setTag(holder);

        final TeacherAttendanceStudentDetailsResponse.ResultBean item = applistItem.get(position);

        holder.stNameAdmin.setText(item.getStudentname());

        String url = item.getImgurl();

        // Spaces are percent-encoded so the URL stays valid; for example "a b.jpg" becomes
        // "a%20b.jpg".
        url = url.replaceAll(" ", "%20");

        // An empty URL skips the load, leaving the image view as the layout defines it.
        if (!url.isEmpty()) {
            // The cast requires the constructor's context to be an AppCompatActivity.
            Utils.loadImage((AppCompatActivity) context, url, holder.stPicAdmin);
            Log.e(mTAG, "image " + url);
        }


        return view;
    }

    class RecordHolder {
        TextView stNameAdmin;
        ImageView stPicAdmin;
        LinearLayout stLL;
    }
}
