// Google Mobile Ads stand-in: the platform the SDK's service component runs on.
package app.component;

import java.util.Collections;
import java.util.Set;

public final class Platform {
    public PlatformHandle handle;
    public PlatformConfig config;

    /** The stand-in platform holds no route entries. */
    public Set entriesFor(Router router) {
        return Collections.emptySet();
    }
}
