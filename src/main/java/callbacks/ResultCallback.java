package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A dialog button callback: invoke receives the MaterialDialog whose button was pressed.
 */
public interface ResultCallback extends Function1 {
}
