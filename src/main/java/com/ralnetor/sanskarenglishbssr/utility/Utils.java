/*
 * Gathers the shared message texts and small helpers for toasts, progress dialogs, photo loading
 * and reshaping server strings for display.
 */
package com.ralnetor.sanskarenglishbssr.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralnetor.sanskarenglishbssr.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {
    /**
     * Message texts shown in toasts. Tests compare against these constants, so changing one
     * changes what they expect.
     */
    public static final String no_internet = "No internet connection";
    public static final String loading = "Loading";
    public static final String please_wait = "Please wait...";
    public static final String not_process = "Unable to process the request";
    public static final String no_recored = "No record found";

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static ProgressDialog showProgress(Context context, String title, String message) {
        // Indeterminate and not cancelable, so the user can't dismiss it; the caller must dismiss
        // it on every outcome.
        return ProgressDialog.show(context, title, message, true, false);
    }

    public static ProgressDialog showCancelableDialog(Context context, String title, String message) {
        // Same spinner, but the user can cancel it.
        return ProgressDialog.show(context, title, message, true, true);
    }

    public static void dismissProgress(Context context, ProgressDialog progress) {
        progress.dismiss();
    }

    public static void loadImage(AppCompatActivity activity, String url, ImageView imageView) {
        // Glide shows the placeholder until the photo arrives, and ties the load to the activity's
        // lifecycle.
        Glide.with(activity).load(url).placeholder(R.drawable.photo_placeholder).into(imageView);
    }

    /**
     * Encodes the URL's spaces as %20; null stays null.
     */
    public static String removeWhiteSpaces(String url) {
        // replaceAll takes a regex, but a single space matches only itself. For example,
        // photos/asha 1.png becomes photos/asha%201.png, and other characters are left as they
        // are.
        return url == null ? null : url.replaceAll(" ", "%20");
    }

    /**
     * The server's yyyy-MM-dd HH:mm:ss as e.g. 10 Dec 2026; a date in another form is returned as it is.
     */
    public static String convertDateFormat(String date) {
        try {
            // Locale.ENGLISH keeps month names in English on any device. For example, 2026-12-10
            // 09:30:00 parses and formats to 10 Dec 2026.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
