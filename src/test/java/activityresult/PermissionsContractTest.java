/*
 * Checks PermissionsContract under Robolectric. One test covers how parseResult pairs the
 * permission names and grant codes carried in a result Intent; the other covers what createIntent
 * puts in its Intent and what getSynchronousResult answers before and after a permission is
 * granted.
 */
package activityresult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionsContractTest {
    static final String CAMERA = "android.permission.CAMERA", MIC = "android.permission.RECORD_AUDIO";
    final PermissionsContract contract = new PermissionsContract();

    /**
     * Builds a result Intent with the names and grant codes stored under the androidx permission
     * extra keys.
     */
    static Intent result(String[] names, int[] grants) {
        return new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", names)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grants);
    }

    @Test public void parseResultPairsNamesWithGrants() {
        String[] names = {CAMERA, MIC, "x"};
        // Pairs stop at the shorter array, so the third name "x", which has no grant code, is
        // dropped. Grant 0 (PERMISSION_GRANTED) maps to true and -1 (PERMISSION_DENIED) maps to
        // false.
        assertEquals(Map.of(CAMERA, true, MIC, false), contract.parseResult(-1, result(names, new int[] {0, -1})));
        // Result code 0 is not RESULT_OK (-1), so nothing is expected back, whatever the grants
        // say.
        assertEquals(List.of(), contract.parseResult(0, result(names, new int[] {0, 0, 0})));
        // An Intent without the two extras also yields nothing.
        assertEquals(List.of(), contract.parseResult(-1, new Intent()));
    }

    @Test public void synchronousResultOnlyWhenAllGranted() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).get();
        // CAMERA is listed twice to show that the synchronous result keeps one entry per distinct
        // name.
        String[] names = {CAMERA, CAMERA};
        assertArrayEquals(names, contract.createIntent(activity, names)
                .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));
        // Null means the request cannot be answered at once, because CAMERA is not yet granted.
        assertNull(contract.getSynchronousResult(activity, names));
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        assertEquals(Map.of(CAMERA, true), contract.getSynchronousResult(activity, names).value);
        // An empty request is answered at once with an empty value.
        assertEquals(List.of(), contract.getSynchronousResult(activity, new String[0]).value);
    }
}
