// Google Mobile Ads stand-in: the app that owns the SDK's environment.
package app.component;

import android.content.pm.PackageInfo;
import android.os.Bundle;

public final class Owner {
    public Bundle extras;
    public PackageInfo packageInfo;
}
