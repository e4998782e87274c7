/*
 * Lets an admin write a titled notice, pick its audience and post it to the server, and shows
 * previously sent notices in a dialog. onCreateView sets up the activity context and the Retrofit
 * service that the send and load methods depend on, then wires the send, back and load buttons.
 * Both requests read the client id from the "prefMaxconnectapp" preferences and run
 * asynchronously, reporting their results by toast. A successful send clears the back stack
 * through clearPreviousFragment, as the back button does.
 */
package com.ralnetor.sanskarenglishbssr.admin.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnetor.sanskarenglishbssr.R;
import com.ralnetor.sanskarenglishbssr.Rest.ApiClient;
import com.ralnetor.sanskarenglishbssr.Rest.Request;
import com.ralnetor.sanskarenglishbssr.admin.adapter.LoadNoticeAdapter;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminBranchBean;
import com.ralnetor.sanskarenglishbssr.model.Noticeboard;
import com.ralnetor.sanskarenglishbssr.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminSchoolNotice extends Fragment {
    private String mTAG = getClass().getSimpleName() ;
    private Request apiService;
    private FragmentActivity context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_admin_school_notice, container, false);

        // These two fields are only set here, so the send and load helpers must not run before the
        // view is created.
        context = getActivity();
        apiService = ApiClient.getClient().create(Request.class);

        final EditText noticeForAll = view.findViewById(R.id.noticeForAll);
        final EditText noticeForAllTitle = view.findViewById(R.id.noticeForAllTitle);
        final ImageView send_notice = view.findViewById(R.id.sendNoticeAdmin);
        final TextView backNotice = view.findViewById(R.id.backNotice);
        final TextView loadPrevious = view.findViewById(R.id.loadPrevious);

        final Spinner spinnerType = view.findViewById(R.id.typeUser);

        // The order of these options fixes the audience code sent to the server as position plus
        // one: Student is 1, Teacher 2 and Both 3.
        String[] selectType = new String[]{"Student", "Teacher", "Both"};

        loadPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPreviousNotices();
            }
        });

        spinnerType.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_row, selectType));


        backNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clearPreviousFragment();

            }
        });

        send_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String noticeText = noticeForAll.getText().toString().trim();
                String noticeForAllTitleText = noticeForAllTitle.getText().toString().trim();

                // The selected position, not the label, is what gets sent.
                int pos = spinnerType.getSelectedItemPosition();

                Log.e(mTAG, "noticeText  " + noticeText + " pos  " + pos + "noticeForAllTitleText " + noticeForAllTitleText);

                // The title is checked first, so when both fields are blank only the title prompt
                // appears and nothing is sent.
                if (TextUtils.isEmpty(noticeForAllTitleText)) {
                    Utils.showToastShort(context, "Please enter title");
                } else if (TextUtils.isEmpty(noticeText)) {
                    Utils.showToastShort(context, "Please enter description");
                } else {

                    sendingNotification(noticeForAllTitleText, noticeText, pos);
                }

            }
        });


        return view;
    }

    private void sendingNotification(final String title, final String msg, final int type) {

        // The progress dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog mPdialog = Utils.showProgress(context, Utils.please_wait, Utils.loading);
        Utils.showToastShort(context, "Notification sending...");

        final SharedPreferences pref =
                context.getSharedPreferences("prefMaxconnectapp",
                        Context.MODE_PRIVATE);

        // If no client id has been saved, the literal default "clientId" is sent instead.
        String cid = pref.getString("clientId", "clientId");

        // The spinner position is shifted to the server's one-based code; for example Both at
        // position 2 goes out as "3".
        Call<AdminBranchBean> call = apiService.sendNotificationAdmin("adminsendnotice", cid, title, msg, String.valueOf(type + 1));

        Log.e(mTAG, "cid " + cid);


        call.enqueue(new Callback<AdminBranchBean>() {
            @Override
            public void onResponse(Call<AdminBranchBean> call, Response<AdminBranchBean> response) {
                // The progress dialog is dismissed before any other handling, so it closes on
                // every response path.
                Utils.dismissProgress(context, mPdialog);

                Log.e(mTAG, "respo " + response);

                AdminBranchBean resp = response.body();

                if (resp != null) {

                    String status = resp.getStatus();

                    // Only status "1" counts as success, and then the screen leaves by clearing
                    // the back stack. Any other status keeps the typed notice for another try.
                    if (status.equals("1")) {

                        Utils.showToastShort(context, "Notification sent successfully");

                        clearPreviousFragment();

                    } else {

                        Utils.showToastShort(context, "Notification sending failed");
                    }


                } else {
                    // A null body, which Retrofit gives for non-2xx replies, falls back to the
                    // generic cannot-process message.
                    Utils.showToastShort(context, Utils.not_process);
                }

            }

            @Override
            public void onFailure(Call<AdminBranchBean> call, Throwable t) {
                // Network or conversion failures also close the progress dialog before reporting.
                Utils.dismissProgress(context, mPdialog);
                t.printStackTrace();
                Utils.showToastShort(context, Utils.not_process);
            }


        });


    }

    /**
     * Fetches the client's past notices and lists them in a dialog through LoadNoticeAdapter.
     */
    private void loadPreviousNotices() {
        String cid = context.getSharedPreferences("prefMaxconnectapp", Context.MODE_PRIVATE).getString("clientId", "clientId");

        apiService.loadNoticeAdmin("adminloadnotice", cid).enqueue(new Callback<Noticeboard>() {
            @Override
            public void onResponse(Call<Noticeboard> call, Response<Noticeboard> response) {
                // Comparing from the "1" literal keeps a null status from throwing; a null body
                // and any other status both lead to the no-record toast.
                if (response.body() != null && "1".equals(response.body().getStatus())) {
                    // The list is built in code and used as the whole content of a plain
                    // AlertDialog; the fragment's FragmentActivity satisfies LoadNoticeAdapter's
                    // Activity parameter.
                    ListView list = new ListView(context);
                    list.setAdapter(new LoadNoticeAdapter(context, response.body().getResult()));
                    new AlertDialog.Builder(context).setView(list).show();
                } else {
                    Utils.showToastShort(context, Utils.no_recored);
                }
            }

            @Override
            public void onFailure(Call<Noticeboard> call, Throwable t) {
                t.printStackTrace();
                Utils.showToastShort(context, Utils.not_process);
            }
        });
    }

    private void clearPreviousFragment() {

        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not just
        // this fragment. A fragment already left has no fragment manager and pops nothing.
        if (isAdded()) {
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

}
