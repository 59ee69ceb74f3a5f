/*
 * Static helpers shared by activities: toolbar and step-indicator setup, snackbars, confirmation
 * and no-internet dialogs, empty-state layouts, photo resizing and rotation, runtime permission
 * requests, number formatting and a device identifier. Every method takes the activity or view it
 * works on, so the class holds no per-screen state apart from two static fields. The indefinite
 * snackbar from showSnackbarAction is kept so that dismissSnackbar can close it later. The latest
 * no-internet dialog is kept so that its own buttons can close it. Views are looked up by fixed
 * resource ids, so callers must use layouts that contain those ids.
 */
package com.evrivik.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evrivik.sa.callback.OnConfirmListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    public static String text = "";
    /**
     * Holds only the last snackbar built by showSnackbarAction; showSnackbar uses a local variable
     * of the same name, so short snackbars are never stored here and dismissSnackbar cannot reach
     * them.
     */
    static Snackbar snackbar;
    /**
     * Set each time showNoInternetDialog runs. Its button listeners read this field when clicked,
     * so they dismiss whichever dialog was created most recently.
     */
    public static Dialog dialog;

    /**
     * Shows the title in the layout's own tv_title_toolbar view and blanks the action bar title so
     * it does not appear twice. getSupportActionBar() only returns this toolbar after
     * setSupportActionBar, so that call must come first. The up arrow is wired to onBackPressed.
     */
    public static void setupToolbarWithTitle(final AppCompatActivity activity,
                                             Toolbar toolbar, String title) {
        TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title_toolbar);
        tvTitle.setText(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle("");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Same title handling as setupToolbarWithTitle, but no up arrow and no navigation listener.
     */
    public static void setupToolbarTitleOnly(AppCompatActivity activity, Toolbar toolbar, String title) {
        TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title_toolbar);
        tvTitle.setText(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle("");
    }

    /**
     * Restyles the design library's snackbar_text view as bold white text; the snackbar disappears
     * after the short duration and is not tracked.
     */
    public static void showSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        snackbar.show();
    }

    /**
     * LENGTH_INDEFINITE keeps the bar on screen until the action is used or dismissSnackbar is
     * called. The bar is saved in the static field before it is shown, so a later call replaces
     * the one dismissSnackbar can reach.
     */
    public static void showSnackbarAction(View view, String message, String action, OnConfirmListener listener) {
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        snackbar.setActionTextColor(Color.RED);
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
        snackbar.show();
    }

    /**
     * Does nothing when no action snackbar was shown or it is already hidden; any exception from
     * dismissing is only printed.
     */
    public static void dismissSnackbar() {
        try {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task, so the target becomes its root
     * and Back cannot return to earlier screens. Passing 0,0 to overridePendingTransition asks for
     * no animation.
     */
    public static void startActivityClearTop(AppCompatActivity activity, Class<?> Activity) {
        Intent intent = new Intent(activity, Activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        disableActivityTransition(activity);
        activity.startActivity(intent);
    }


    private static void disableActivityTransition(AppCompatActivity activity) {
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The given view must contain layout_empty and tv_empty; the text is set before the container
     * is made visible.
     */
    public static void showEmptyLayout(View view, String emptyText) {
        LinearLayout layoutEmpty = ButterKnife.findById(view, R.id.layout_empty);
        TextView txtVEmptyText = ButterKnife.findById(view, R.id.tv_empty);
        txtVEmptyText.setText(emptyText);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the empty container takes no space in the layout.
     */
    public static void hideEmptyLayout(View view) {
        LinearLayout layoutEmpty = ButterKnife.findById(view, R.id.layout_empty);
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Button labels come from the yes and no string resources. Each callback runs before its
     * dialog is dismissed. The builder stays cancelable, so closing with Back or an outside touch
     * calls neither callback.
     */
    public static void showYesNoDialog(Activity activity, String dialogTitle, String dialogMessage, ConfirmCallback confirm, DeclineCallback decline) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(dialogTitle).setMessage(dialogMessage)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        confirm.onConfirm();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                decline.onDecline();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same flow as showYesNoDialog, but the caller supplies both button labels.
     */
    public static void showConfirmDialogWithLabels(Activity activity, String dialogTitle, String dialogMessage, String positiveButton, ConfirmCallback confirm, String negativeButton, DeclineCallback decline) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(dialogTitle).setMessage(dialogMessage)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        confirm.onConfirm();
                        dialog.dismiss();
                    }
                }).setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                decline.onDecline();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * setCancelable(false) leaves the single positive button as the only way to close the dialog,
     * and that button always runs confirm first.
     */
    public static void showConfirmDialog(Activity activity, String dialogTitle, String dialogMessage, String positiveButton, ConfirmCallback confirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(dialogTitle).setMessage(dialogMessage)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        confirm.onConfirm();
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Builds a title-less dialog from layout_error_dialog with a fixed icon and message. An empty
     * messageText gives the button the message_dialog_retry string; any other value becomes the
     * button label itself. Both branches run retry and then dismiss. With isShowing true the
     * dialog is built and stored in the field but never shown. A null messageText, or a layout
     * missing one of the ids, throws inside the try and is only printed.
     */
    public static void showNoInternetDialog(Activity activity, String messageText, boolean isShowing, RetryCallback retry) {
        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_error_dialog);
            dialog.setCancelable(false);

            ImageView imageViewBookingComplete;
            TextView tvBookingComplete;
            TextView tvCloseDialog;

            imageViewBookingComplete = (ImageView) dialog.findViewById(R.id.image_booking_complete);
            tvBookingComplete = (TextView) dialog.findViewById(R.id.tv_booking_complete);
            tvCloseDialog = (TextView) dialog.findViewById(R.id.btn_close_dialog);

            imageViewBookingComplete.setImageResource(R.drawable.ic_no_internet);
            tvBookingComplete.setText("Gagal terhubung ke jaringan,\n Silahkan coba kembali.");
            if (messageText.isEmpty()) {
                tvCloseDialog.setText(activity.getResources().getString(R.string.message_dialog_retry));
                tvCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry.onRetry();
                        dialog.dismiss();
                    }
                });
            } else {
                tvCloseDialog.setText(messageText);
                tvCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry.onRetry();
                        dialog.dismiss();
                    }
                });
            }
            if (!isShowing)
                dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used by the yes/no and confirmation dialogs for the positive choice.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Invoked by the button of the no-internet dialog before it closes.
     */
    public interface RetryCallback {
        void onRetry();
    }

    /**
     * Invoked by the negative button of the two-button dialogs before they close.
     */
    public interface DeclineCallback {
        void onDecline();
    }

    /**
     * Return the closed-eye and open-eye icons from the activity's resources.
     */
    public static Drawable getEyeClosedDrawable(Activity activity) {
        return activity.getResources().getDrawable(R.drawable.ic_action_eye_closed);
    }

    public static Drawable getEyeOpenDrawable(Activity activity) {
        return activity.getResources().getDrawable(R.drawable.ic_action_eye_open);
    }

    /**
     * Nothing is shown while the activity is finishing, so no window is attached to an activity
     * that is going away.
     */
    public static void showConfirmationDialog(final Activity activity, final ConfirmCallback callback, String confirmationText, String confirmationDescription) {

        if (!activity.isFinishing()) {
            // The views are looked up only after show(), because an AlertDialog installs its
            // content view when it is first shown.
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(activity.getLayoutInflater().inflate(R.layout.layout_confirmation_dialog, null))
                    .show();
            TextView tvConfirmationText;
            TextView btnCloseDialog;
            TextView btnCloseDialogOK;
            TextView tvDescription;

            tvConfirmationText = ButterKnife.findById(dialog, R.id.tv_confirmation_text);
            tvDescription = ButterKnife.findById(dialog, R.id.tv_confirmation_description);
            btnCloseDialog = ButterKnife.findById(dialog, R.id.btn_close_dialog);
            btnCloseDialogOK = ButterKnife.findById(dialog, R.id.btn_close_dialog_OK);


            tvConfirmationText.setText(confirmationText);
            // An empty description hides its view so no blank gap is left; a null description
            // would throw here.
            if (confirmationDescription.isEmpty()) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(confirmationDescription);
            }
            // The close button dismisses without the callback; only the OK button runs
            // callback.onConfirm, and it does so before dismissing.
            btnCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnCloseDialogOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onConfirm();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Rotates about the origin and lets createBitmap shift the result into view, with filtering
     * on. For 90 or 270 degrees the width and height swap; a 1440x1440 input keeps its size.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Overwrites the image at the path of a file-style URI string. It decodes the whole file,
     * scales it to exactly 1440x1440 whatever its original shape, turns it upright from its EXIF
     * orientation and writes it back as a quality-50 JPEG.
     */
    public static void resizeAndRotateImage(String uri) {
        Bitmap imageBitmap = null;
        File file = new File(Uri.parse(uri).getPath());
        FileInputStream fls = null;
        try {
            fls = new FileInputStream(file);
            imageBitmap = BitmapFactory.decodeStream(fls);
            fls.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is scaled before rotating, so the rotation always works on a 1440x1440
        // square.
        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 1440, 1440, true);

        try {
            // EXIF is read from the file before the output step overwrites it. The re-encoded JPEG
            // from Bitmap.compress carries no orientation tag, so the stored pixels must already
            // be upright.
            ExifInterface exif = new ExifInterface(Uri.parse(uri).getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);


            // Only the three pure rotations are handled. Mirrored and transposed orientations,
            // normal, and undefined all leave the bitmap unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    imageBitmap = rotateBitmap(imageBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    imageBitmap = rotateBitmap(imageBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    imageBitmap = rotateBitmap(imageBitmap, 270);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            // Writes over the same file that was read, so the original image is lost once this
            // succeeds. Failures are only printed.
            FileOutputStream out = new FileOutputStream(file);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runtime permissions exist from API 23. Below that, the grant happens at install and the
     * method only logs. The request is asynchronous, so this returns before the user answers. The
     * result arrives in the activity's onRequestPermissionsResult with request code 11.
     */
    public static void requestWriteStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permission", "Permission to Write External Storage Granted");
            } else {

                Log.i("Permission", "Permission to Write External Storage Revoked");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
            }
        } else {
            Log.i("Permission", "Permission Write External Storage Granted");
        }
    }

    /**
     * Same pattern as requestWriteStoragePermission for READ_EXTERNAL_STORAGE, with request code
     * 12.
     */
    public static void requestReadStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permission", "Permission to Read External Storage Granted");
            } else {

                Log.i("Permission", "Permission to Read External Storage Revoked");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
            }
        } else {
            Log.i("Permission", "Permissions are granted");
        }
    }

    /**
     * Same pattern for CAMERA, with request code 13. The three codes are distinct, so a single
     * result handler can tell the requests apart.
     */
    public static void requestCameraPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permission", "Permission to Access Camera Granted");
            } else {

                Log.i("Permission", "Permission to Access Camera Revoked");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 13);
            }
        } else {
            Log.i("Permission", "Permission to Access Camera Granted");
        }
    }

    /**
     * Serializes any object with a fresh default Gson and logs it at info level under the given
     * tag.
     */
    public static void logJson(String tag, Object ob){
        Gson gson = new Gson();
        String json = gson.toJson(ob);
        Log.i(tag,json);
    }

    /**
     * Sets up the toolbar as setupToolbarWithTitle does, minus the title text, then colors a
     * four-step header. The current step's title, its action label and arrow n (for steps 1 to 3)
     * become cyan, and the rest turn grey.
     */
    public static void setupStepIndicator(final AppCompatActivity activity,
                                          Toolbar toolbar, int step) {

        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle("");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());

        TextView tvStepOne = (TextView) activity.findViewById(R.id.tv_title_step_one);
        TextView tvStepTwo = (TextView) activity.findViewById(R.id.tv_title_step_two);
        TextView tvStepThree = (TextView) activity.findViewById(R.id.tv_title_step_three);
        TextView tvStepFour = (TextView) activity.findViewById(R.id.tv_title_step_four);

        TextView tvActionStepOne = (TextView) activity.findViewById(R.id.tv_action_step_one);
        TextView tvActionStepTwo = (TextView) activity.findViewById(R.id.tv_action_step_two);
        TextView tvActionStepThree = (TextView) activity.findViewById(R.id.tv_action_step_three);
        TextView tvActionStepFour = (TextView) activity.findViewById(R.id.tv_action_step_four);
        ImageView ivArrow1 = (ImageView) activity.findViewById(R.id.iv_arrow);
        ImageView ivArrow2 = (ImageView) activity.findViewById(R.id.iv_arrow2);
        ImageView ivArrow3 = (ImageView) activity.findViewById(R.id.iv_arrow3);

        // Case 4 touches only the third and fourth items, so the first two titles and arrows keep
        // whatever color the layout or an earlier call gave them. A step outside 1 to 4 changes no
        // colors.
        switch (step) {
            case 1:
                tvStepOne.setTextColor(activity.getResources().getColor(R.color.cyan));
                tvActionStepOne.setTextColor(activity.getResources().getColor(R.color.cyan));
                ivArrow1.setColorFilter(ContextCompat.getColor(activity, R.color.cyan), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepTwo.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepTwo.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                ivArrow2.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepThree.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepThree.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                ivArrow3.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepFour.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepFour.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                break;
            case 2:
                ivArrow1.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepOne.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepOne.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvStepTwo.setTextColor(activity.getResources().getColor(R.color.cyan));
                tvActionStepTwo.setTextColor(activity.getResources().getColor(R.color.cyan));
                ivArrow2.setColorFilter(ContextCompat.getColor(activity, R.color.cyan), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepThree.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepThree.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                ivArrow3.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepFour.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepFour.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                break;
            case 3:
                ivArrow1.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepOne.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepOne.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvStepTwo.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepTwo.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                ivArrow2.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepThree.setTextColor(activity.getResources().getColor(R.color.cyan));
                tvActionStepThree.setTextColor(activity.getResources().getColor(R.color.cyan));
                ivArrow3.setColorFilter(ContextCompat.getColor(activity, R.color.cyan), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepFour.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepFour.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                break;
            case 4:
                tvStepThree.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                tvActionStepThree.setTextColor(activity.getResources().getColor(R.color.color_grey_300));
                ivArrow3.setColorFilter(ContextCompat.getColor(activity, R.color.color_grey_300), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvStepFour.setTextColor(activity.getResources().getColor(R.color.cyan));
                tvActionStepFour.setTextColor(activity.getResources().getColor(R.color.cyan));
                break;
        }
    }

    /**
     * Converts a dot-grouped, comma-decimal string back to a plain decimal string. For example,
     * "1.250.000,5" loses its dots to become "1250000,5", and the comma then turns into a dot,
     * giving "1250000.5". No parsing happens, so invalid input passes through unchecked.
     */
    public static String unformatNumber(String number) {
        String nominalUnformat = number;
        nominalUnformat = nominalUnformat.replace(".", "");
        return nominalUnformat.replace(",", ".");
    }

    public static String formatNumber(String number) {
        String nominalUnformat = number;
        // The same dot-stripping and comma-to-dot steps as unformatNumber, done with regexes, turn
        // "1.500" into "1500" so that Double.parseDouble accepts it. Text that is not a number
        // makes parseDouble throw NumberFormatException, which is not caught here.
        nominalUnformat = nominalUnformat.replaceAll("\\.", "");
        nominalUnformat = nominalUnformat.replaceAll("\\,", ".");
        double nominal = Double.parseDouble(nominalUnformat);
        // The UK format groups with commas and uses a dot for decimals, and then the separators
        // are swapped, the commas by way of a space. For example, "1500" parses to 1500.0, formats
        // as "1,500", and ends up as "1.500"; "1250000,5" ends up as "1.250.000,5".
        String result = String.format("%s", String.valueOf(NumberFormat.getNumberInstance(Locale.UK).format(nominal)).replace(",", " ").replace(".", ",")
                .replace(" ", "."));
        // NumberFormat's default keeps at most three fraction digits, so for example "1,23456"
        // comes back as "1,235".
        return result;
    }

    /**
     * Meant for ButterKnife.apply over a list of bound views; it disables each view and ignores
     * the index.
     */
    public static final ButterKnife.Action<View> disableAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setEnabled(false);
        }
    };

    /**
     * Builds a UUID-format string from build properties instead of any stored identifier.
     */
    public static String getDeviceId() {

        // Each length modulo 10 is one digit, so this is always "35" followed by seven digits. For
        // example, lengths 5, 6, 11, 7, 8, 12 and 6 give "355617826".
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        String serial = null;
        try {
            // Build.SERIAL is read by reflection. Its hash becomes the low 64 bits of the UUID,
            // and the hash of the digit string becomes the high 64 bits. Each int hash is
            // sign-extended to a long.
            serial = Build.class.getField("SERIAL").get(null).toString();

            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            //serial need a fallback
            serial = "serial";
        }

        // Reached only when reading SERIAL fails. The literal "serial" then stands in for it, so
        // every device that takes this path with equal build-property digits gets the same
        // identifier.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

}
