/*
 * Binds a list of notice board entries to rows that show the title, the description and a
 * reformatted date. Tapping a row opens a dialog with that notice's full title and description.
 * getView builds every row from scratch, fills a MyHolder, and hooks the row's frame to openDialog
 * with that row's item. The adapter holds the caller's list by reference, so counts and items
 * always come from that list's current contents.
 */
package com.ralnetor.sanskarenglishbssr.admin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.model.Noticeboard;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import java.util.ArrayList;

public class LoadNoticeAdapter extends BaseAdapter {

    private Activity context;
    private MyHolder holder;
    /**
     * The empty initial list is replaced by the constructor's argument, which is stored as a
     * reference rather than copied.
     */
    private ArrayList<Noticeboard.ResultBean> mList = new ArrayList<>();

    public LoadNoticeAdapter(Activity context, ArrayList<Noticeboard.ResultBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order and are not stable across list
        // changes.
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view is ignored, which is why the
        // ViewHolder lint warning is suppressed.
        view = context.getLayoutInflater().inflate(R.layout.listrow_load_notices, viewGroup, false);

        holder = new MyHolder();

        holder.load_notice_title = view.findViewById(R.id.load_notice_title);
        holder.load_notice_desc = view.findViewById(R.id.load_notice_desc);
        holder.load_notice_date = view.findViewById(R.id.load_notice_date);
        holder.frameLayout = view.findViewById(R.id.frameLayoutNotice);

        view.setTag(holder);

        final Noticeboard.ResultBean item = mList.get(i);

        holder.load_notice_title.setText(item.getNoticetitle());
        holder.load_notice_desc.setText(item.getNoticedesc());

        String date = item.getNoticedate();
        // Only non-empty dates are converted; a null or empty date is set on the view unchanged.
        if (!TextUtils.isEmpty(date)) {
            date = Utils.convertDateFormat(date);
        }

        holder.load_notice_date.setText(date);

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is captured per row, so each row's listener opens its own notice rather
                // than the last one bound.
                openDialog(item.getNoticetitle(), item.getNoticedesc());

            }
        });

        return view;
    }

    /**
     * Creates a fresh dialog on the adapter's Activity for each call, so repeated taps open
     * separate dialogs.
     */
    public void openDialog(String textTitle, String textDesc) {


        final Dialog myDialog = new Dialog(context);
        myDialog.setContentView(R.layout.full_dialog_description);


        final TextView notice_dialog_title = myDialog.findViewById(R.id.dialogTitle);

        notice_dialog_title.setText(textTitle);

        final TextView dialogDesc = myDialog.findViewById(R.id.dialogDesc);

        dialogDesc.setText(textDesc);

        Button dialogButton = myDialog.findViewById(R.id.dismissOk);


        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.show();

    }

    class MyHolder {
        TextView load_notice_title, load_notice_desc, load_notice_date;
        FrameLayout frameLayout;

    }


}
