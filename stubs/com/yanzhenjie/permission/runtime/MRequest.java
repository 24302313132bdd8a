// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) runtime.MRequest: checks the permissions with
// ContextCompat.checkSelfPermission, shows the rationale for ones refused before, asks for the rest
// through a headless fragment, and reports onGranted (all granted) or onDenied (the ones still denied).
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MRequest implements PermissionRequest, RequestExecutor {
    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private Rationale<List<String>> mRationale;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    MRequest(Activity activity) {
        mActivity = activity;
    }

    @Override
    public PermissionRequest permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    @Override
    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        mRationale = rationale;
        return this;
    }

    @Override
    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    @Override
    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    @Override
    public void start() {
        List<String> denied = getDeniedPermissions();
        if (denied.isEmpty()) {
            dispatchResult();
            return;
        }
        List<String> rationale = new ArrayList<>();
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                rationale.add(permission);
            }
        }
        if (!rationale.isEmpty() && mRationale != null) {
            mRationale.showRationale(mActivity, rationale, this);
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        List<String> denied = getDeniedPermissions();
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResult();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mRequest = this;
        fragment.mPermissions = denied.toArray(new String[0]);
        mActivity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public void cancel() {
        dispatchResult();
    }

    private List<String> getDeniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void dispatchResult() {
        List<String> denied = getDeniedPermissions();
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    /** Asks for the permissions when added to the Activity and hands the answer back to its request. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "AndPermissionRequest";
        private static final int REQUEST_CODE = 0x2A;
        MRequest mRequest;
        String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mRequest == null) {
                // recreated without its request: nothing to ask for
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mRequest != null) {
                mRequest.dispatchResult();
                mRequest = null;
            }
        }
    }
}
