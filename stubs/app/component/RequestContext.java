// Google Mobile Ads stand-in: the context of one SDK service request.
package app.component;

import java.util.Collections;
import java.util.Set;

public final class RequestContext extends BaseRequestContext {
    /** The stand-in context adds no listeners for a load result. */
    public Set collectFor(LoadResult result) {
        return Collections.emptySet();
    }
}
