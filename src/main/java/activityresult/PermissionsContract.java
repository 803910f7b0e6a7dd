/*
 * Requests runtime permissions: createIntent packs the names into a request Intent,
 * getSynchronousResult answers at once when all are already granted, and parseResult maps each
 * returned name to whether it was granted. Failed or incomplete results give an empty list, not a
 * map, so callers must handle both.
 */
package activityresult;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class PermissionsContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object object) {
        String[] permissions = (String[]) object;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        // The names travel under the PERMISSIONS extra, the same key parseResult reads back.
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // Any code other than RESULT_OK, or missing data, yields an empty list instead of a map.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return EmptyList.INSTANCE;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList grants = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // Only PERMISSION_GRANTED counts as granted. Every other value maps to false.
            grants.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }
        // Null names are dropped, so this list can be shorter than the grant list.
        ArrayList permissions = new ArrayList();
        int length = stringArrayExtra.length;
        int index = 0;
        while (index < length) {
            String str = stringArrayExtra[index];
            if (str != null) {
                permissions.add(str);
            }
            index++;
        }
        Iterator permissionIterator = permissions.iterator();
        Iterator grantIterator = grants.iterator();
        // Sized to the shorter list, the most pairs the loop can add.
        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissions, 10), CollectionsKt.collectionSizeOrDefault(grants, 10)));
        while (true) {
            // Pairing stops at the end of the shorter list; extra names or grants are ignored.
            // Example: names {CAMERA, RECORD_AUDIO} with grants {0, -1} yield {CAMERA=true,
            // RECORD_AUDIO=false}.
            if (!permissionIterator.hasNext() || !grantIterator.hasNext()) {
                break;
            }
            pairs.add(new Pair(permissionIterator.next(), grantIterator.next()));
        }
        // If a name appears twice, the later pair's value replaces the earlier one in the map.
        return MapsKt.toMap(pairs);
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object object) {
        String[] permissions = (String[]) object;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        boolean isEmpty = permissions.length == 0;
        boolean allGranted = true;
        if (isEmpty) {
            // An empty request is answered immediately with an empty list and never launches.
            return new ActivityResultContract.SynchronousResult(EmptyList.INSTANCE);
        }
        int length = permissions.length;
        int index = 0;
        // Scans until the first permission that is not granted; one denial makes the result null,
        // so the caller has to launch the request.
        while (true) {
            if (index >= length) {
                allGranted = true;
                break;
            } else if (!(ContextCompat.checkSelfPermission(componentActivity, permissions[index]) == PackageManager.PERMISSION_GRANTED)) {
                allGranted = false;
                break;
            } else {
                index++;
            }
        }
        if (!allGranted) {
            return null;
        }
        int capacity = MapsKt.mapCapacity(permissions.length);
        // mapCapacity sizes the map for the entry count; small counts are raised to 16, e.g. 2
        // permissions give 3, so 16 is used.
        LinkedHashMap grantedPermissions = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (int i = 0; i < permissions.length; i++) {
            grantedPermissions.put(permissions[i], Boolean.TRUE);
        }
        return new ActivityResultContract.SynchronousResult(grantedPermissions);
    }
}
