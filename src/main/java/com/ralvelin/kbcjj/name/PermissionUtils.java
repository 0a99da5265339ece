/*
 * requestPermissions either calls back at once or adds a headless RequestFragment as a child of
 * the caller. That fragment asks in onCreate, removes itself when the answer comes, and calls
 * onGranted or onDenied. A denial also records, in the static deniedForever flag, whether the
 * system will still show the dialog, which shouldShowRationale reports.
 */
package com.ralvelin.kbcjj.name;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.ralvelin.lj.AppExecutors;

/** Runtime location permission: the permission set, its check, a request with a callback, and run-if-granted. */
public final class PermissionUtils {
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String REQUEST_TAG = "PermissionUtils.Request";
    /** Set when the user refused a request and asked not to be asked again. */
    private static boolean deniedForever;

    private PermissionUtils() {
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static class DefaultPermissionCallback implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    /** Whether this Android version asks for permissions at run time (API 23 and up). */
    public static boolean shouldRequestPermissions() {
        // Below API 23, permissions are granted at install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * All must be held; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions the fragment lacks; the callback hears the answer (at once when all are held). */
    public static void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        // Answers synchronously, without adding a fragment, when everything is already held.
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        // commitNow runs the child's onCreate, and so the system request, before this returns.
        // Permissions and callback are plain fields, not arguments.
        fragment.getChildFragmentManager().beginTransaction().add(request, REQUEST_TAG).commitNow();
    }

    /** Whether a request would be refused without asking, so the user must be sent to the app settings. */
    public static boolean shouldShowRationale() {
        return deniedForever;
    }

    public static void openPermissionSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        // The answer comes back to the fragment's onActivityResult with this request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Runs the action on the main looper when location permission is held; does nothing otherwise. */
    public static void runWhenGranted(Runnable action) {
        // Uses the application context from Utils.getApp, so no fragment or activity is needed.
        if (hasPermissions(Utils.getApp(), LOCATION_PERMISSIONS)) {
            AppExecutors.runOnUi(action);
        }
    }

    /** Asks for permissions on behalf of a fragment and hands the answer to the callback. */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the framework has lost its fields, so it removes itself
            // without asking and no callback runs.
            if (permissions == null) {
                requireFragmentManager().beginTransaction().remove(this).commit();
            } else {
                // Request code 1 is fixed; the answer returns to this fragment.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            // State loss is allowed because the answer can arrive after the host's state was
            // saved.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result, as when the request is interrupted, counts as denied; otherwise
            // every permission must be granted.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                // Only the first permission is checked: no rationale after a refusal means the
                // system will no longer ask.
                deniedForever = asked.length > 0 && !shouldShowRequestPermissionRationale(asked[0]);
                callback.onDenied();
            }
        }
    }
}
