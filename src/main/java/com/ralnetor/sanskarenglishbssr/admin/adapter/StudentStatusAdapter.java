/*
 * Shows students grouped by status as rows with an HTML-rendered name, a "class section" label and
 * a photo. getView builds a new row for each position. getCount reports zero for a null list, so
 * no rows are requested in that case. The photo URL is cleaned by Utils.removeWhiteSpaces and
 * loaded only when non-empty, with the context cast to AppCompatActivity for the load.
 */
package com.ralnetor.sanskarenglishbssr.admin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.admin.model.StatusWiseStudent;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import java.util.List;

public class StudentStatusAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<StatusWiseStudent.ResultBean> applistItem = null;
    private Context context;
    private String mTAG = getClass().getSimpleName() ;


    public StudentStatusAdapter(Context context, List<StatusWiseStudent.ResultBean> applistItem) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.applistItem = applistItem;


    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never reached for it.
        return applistItem != null ? applistItem.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return applistItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        RecordHolder holder;
        view = inflater.inflate(R.layout.dialog_status_row, parent, false);

        holder = new RecordHolder();
        holder.statusName = view.findViewById(R.id.statusName);
        holder.statusClass = view.findViewById(R.id.statusClass);
        holder.statusPic = view.findViewById(R.id.statusPic);
        view.setTag(holder);

        final StatusWiseStudent.ResultBean item = applistItem.get(position);

        // Html.fromHtml renders entities and tags in the name, so "A &amp; B" shows as "A & B".
        holder.statusName.setText(Html.fromHtml(item.getStudentname()));

        // Class and section are joined with one space; for example "V" and "A" give "V A".
        holder.statusClass.setText(item.getClassname() + " " + item.getSectionname());

        String url = Utils.removeWhiteSpaces(item.getImgurl());


        // TextUtils.isEmpty treats null and empty alike, so either one skips the image load.
        if (!TextUtils.isEmpty(url)) {
            // The cast requires the constructor's context to be an AppCompatActivity.
            Utils.loadImage((AppCompatActivity) context, url, holder.statusPic);
            Log.e(mTAG, "image " + url);
        }



        return view;
    }

    class RecordHolder {
        TextView statusName, statusClass;
        ImageView statusPic;
    }
}
