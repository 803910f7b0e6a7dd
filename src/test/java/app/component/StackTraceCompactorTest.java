/*
 * Checks that StackTraceCompactor returns the very same array when maxRepeats is 0. With
 * maxRepeats at 2, it cuts a repeated a-b cycle from four copies down to two and keeps the c
 * frames around it.
 */
package app.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StackTraceCompactorTest {
    static StackTraceElement at(String method) {
        return new StackTraceElement("C", method, "C.java", 1);
    }

    @Test public void keepsAtMostMaxRepeatsCopiesOfACycle() {
        StackTraceElement a = at("a"), b = at("b"), c = at("c");
        StackTraceElement[] trace = {c, a, b, a, b, a, b, a, b, c};
        StackTraceCompactor compactor = new StackTraceCompactor(0);
        assertSame(trace, compactor.compactTrace(trace));
        compactor.maxRepeats = 2;
        assertArrayEquals(new StackTraceElement[] {c, a, b, a, b, c}, compactor.compactTrace(trace));
    }
}
