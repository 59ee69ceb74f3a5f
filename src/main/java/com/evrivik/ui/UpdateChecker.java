/*
 * Decides, from Firebase Remote Config values, whether the app may go on loading. checkForUpdate()
 * fetches and activates the config. evaluateVersion() then compares the installed version code
 * with the fetched thresholds and either reports to the OnLoadStateListener or shows a blocking
 * dialog. Every step shares the activity and callback given to the constructor. Dialog buttons and
 * callbacks branch on whether that activity is the SplashActivity. Outcomes reach the listener
 * through different combinations of onLoadStart, onLoadSuccess, onLoadEnd and onLoadFailure.
 */
package com.evrivik.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.evrivik.sa.callback.OnLoadStateListener;
import com.evrivik.sa.view.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class UpdateChecker {

    Activity activity;
    OnLoadStateListener callback;

    /**
     * These hold the installed version code and the three remote values; evaluateVersion() fills
     * them.
     */
    int versionCode;
    int forceUpdateVersion;
    int suggestUpdateVersion;
    boolean maintenance;
    FirebaseRemoteConfig remoteConfig;

    public UpdateChecker(Activity activity, OnLoadStateListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void checkForUpdate() {
        try {
            // Initialize Firebase Remote Config.
            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
            remoteConfig.setConfigSettings(configSettings);

            // Set the In-App Defaults
            remoteConfig.setDefaults(R.layout.activity_splash);

            // Set the time interval to refresh the data in the firebase remote config
            long cacheExpiration = 3600;

            // Fetch the data from firebase remote config
            remoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                // This runs on the main thread when the fetch finishes. Passing the activity to
                // addOnCompleteListener ties the listener to that activity's lifecycle.
                @Override
                public void onComplete(Task<Void> task) {
                    // activateFetched() must run before evaluateVersion(), because the getters
                    // read only the active config and not the freshly fetched values.
                    if (task.isSuccessful()) {
                        // Activate the fetched config
                        remoteConfig.activateFetched();
                        // Evaluate the app version
                        evaluateVersion();
                        System.out.println("isMaintain: " + maintenance + " " + forceUpdateVersion + " " + suggestUpdateVersion);

                    } else {
                        // When the fetch fails, the splash screen gets only onLoadEnd. Any other
                        // activity gets onLoadSuccess followed by onLoadFailure, and no dialog is
                        // shown.
                        if (activity instanceof SplashActivity) {
                            callback.onLoadEnd();
                        } else {
                            callback.onLoadSuccess();
                            callback.onLoadFailure();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while setting up the fetch is printed, and no callback is
            // invoked on this path.
            e.printStackTrace();
        }
    }

    /**
     * Reads the installed versionCode and the remote values, then picks one outcome in priority
     * order: maintenance, forced update, suggested update, up to date. Example: versionCode 12
     * with force_update_version 15 shows the force dialog. With force 10 and
     * suggest_update_version 14, it shows the suggest dialog on the splash screen and calls
     * onLoadEnd elsewhere. With both thresholds at 12 or below, it calls onLoadEnd.
     */
    private void evaluateVersion() {
        try {
            // Retrieve the app version
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionCode = info.versionCode;
            maintenance = remoteConfig.getBoolean("maintenance");
            // The remote longs are narrowed to int, so a value outside the int range keeps only
            // its low 32 bits.
            forceUpdateVersion = (int) remoteConfig.getLong("force_update_version");
            suggestUpdateVersion = (int) remoteConfig.getLong("suggest_update_version");
            // Maintenance takes priority over both version thresholds. onLoadSuccess is called
            // before the dialog appears, and the dialog offers only an exit.
            if (maintenance) {
                callback.onLoadSuccess();
                showMaintenanceDialog();
            } else if (versionCode < forceUpdateVersion) {
                callback.onLoadSuccess();
                showForceUpdateDialog();
            } else if (versionCode < suggestUpdateVersion) {
                // A suggested update interrupts only the splash screen, and loading then resumes
                // from the dialog through onLoadStart.
                if (activity instanceof SplashActivity) {
                    showSuggestUpdateDialog();
                } else {
                    callback.onLoadEnd();
                }
            } else {
                callback.onLoadEnd();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the stack trace is printed and no callback or dialog
            // follows.
            e.printStackTrace();
        }

    }

    /**
     * Shows a dialog with a single exit button. Back presses and outside touches cannot cancel it,
     * so the user has to press the button.
     */
    private void showMaintenanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.maintenance_title));
        builder.setPositiveButton(activity.getString(R.string.exit_button_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // From the splash screen the activity is finished; from any other activity the
                // task is moved to the back.
                if (activity instanceof SplashActivity) {
                    //*** This is for direct launch
                    activity.finish();
                } else {
                    //*** This will just background the app
                    activity.moveTaskToBack(true);
                }
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // getButton is called after show(), because the dialog's buttons exist only once it has
        // been shown.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_red_A700));
    }

    /**
     * Offers two buttons and cannot be cancelled. Update opens the store page without calling the
     * listener. Exit finishes the splash activity or backgrounds the task elsewhere.
     */
    private void showForceUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.force_update_title));
        builder.setPositiveButton(activity.getString(R.string.update_button_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openStorePage();
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(activity.getString(R.string.exit_button_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (activity instanceof SplashActivity) {
                    activity.finish();
                } else {
                    //*** This will just background the app
                    activity.moveTaskToBack(true);
                }
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Button button_1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button_2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button_1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_red_A700));
        button_2.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_red_A700));
    }

    /**
     * Update opens the app's store page; Update and Continue then resume loading through
     * onLoadStart.
     */
    private void showSuggestUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.suggest_update_title));
        builder.setPositiveButton(activity.getString(R.string.update_button_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openStorePage();
                callback.onLoadStart();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getString(R.string.continue_button_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                callback.onLoadStart();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Button button_1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button_2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button_1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_red_A700));
        button_2.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_red_A700));
    }

    /**
     * Opens the app's Play Store details page, built from its package name, with an ACTION_VIEW
     * intent so the system picks the handler.
     */
    private void openStorePage() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
