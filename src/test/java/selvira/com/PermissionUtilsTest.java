/*
 * Checks, under Robolectric, how PermissionUtils treats a comma-separated list of permission
 * names. Grants are made on the shadow application, then the tests read back what the activity
 * recorded. checkPermission must need every name granted, and requestPermission must ask only for
 * the missing names, or ask for nothing. verifyPermissions must reject an empty result array.
 */
package selvira.com;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * Both names joined by a comma, the form every PermissionUtils call here receives.
     */
    private static final String NAMES = CAMERA + "," + RECORD_AUDIO;

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void grant(String... permissions) {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void checkIsTrueOnlyWhenEveryNameIsGranted() {
        grant(CAMERA);
        assertFalse(PermissionUtils.checkPermission(activity, NAMES));
        grant(RECORD_AUDIO);
        assertTrue(PermissionUtils.checkPermission(activity, NAMES));
    }

    @Test
    public void requestAsksOnlyForMissingNamesWithCode200() {
        grant(CAMERA);
        PermissionUtils.requestPermission(activity, NAMES);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(200, request.requestCode);
    }

    @Test
    public void requestAsksNothingWhenAllAreGranted() {
        grant(CAMERA, RECORD_AUDIO);
        PermissionUtils.requestPermission(activity, NAMES);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void verifyNeedsEveryResultGrantedAndAtLeastOne() {
        assertTrue(PermissionUtils.verifyPermissions(new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.verifyPermissions(new int[] {PERMISSION_GRANTED, PERMISSION_DENIED}));
        // An empty array fails, so "all granted" alone is not enough.
        assertFalse(PermissionUtils.verifyPermissions(new int[0]));
    }
}
