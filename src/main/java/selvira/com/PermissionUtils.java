/*
 * Checks and requests Android runtime permissions passed as one comma-separated string.
 * checkPermission and requestPermission each split the string and collect the entries not yet
 * granted. checkPermission reports whether that set is empty, while requestPermission asks the
 * system for only those entries under a fixed request code. verifyPermissions then reads the grant
 * results delivered to the activity's permission callback. Below Marshmallow, checks pass and no
 * request is made.
 */
package selvira.com;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Sent with every request so the activity's result callback can tell these results apart from
     * other requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    public static boolean checkPermission(Activity activity, String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 表示需要申请多个权限的列表
            String[] permissions = permission.split(",");

            // 用于检测是否已经允许的权限,将不允许的权限放到该集合中
            List<String> listPermissionsNeeded = new ArrayList<>();

            // 遍历需要申请的多个权限
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(perm);
                }
            }

            // 判断是否需要申请权限
            return listPermissionsNeeded.isEmpty();
        }
        // Before API 23 permissions are granted at install time, so there is nothing to check.
        return true;
    }

    public static void requestPermission(Activity activity, String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 表示需要申请多个权限的列表
            String[] permissions = permission.split(",");

            // 用于检测是否已经允许的权限,将不允许的权限放到该集合中
            List<String> listPermissionsNeeded = new ArrayList<>();

            // 遍历需要申请的多个权限
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(perm);
                }
            }

            // Only ungranted entries are requested, so for "A,B" with A already granted, just B is
            // asked for.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }


    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            // An empty result array counts as not granted.
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int i = 0; i < grantResults.length; i++) {
            // Any single denial fails the whole set, so {GRANTED, DENIED} returns false at the
            // second entry.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
