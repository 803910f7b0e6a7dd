/*
 * Shortens stack traces by spotting a frame that recurs and checking that the frames since its
 * last sighting repeat right away. Matching cycles are copied until the repeat limit and dropped
 * after it. maxRepeats also drives hasFlag and is written into TraceOptions by applyMaxRepeats.
 */
package app.component;

import callbacks.ValueCallback;

import java.util.HashMap;

// Collapses repeated call cycles in a stack trace, keeping at most maxRepeats copies of each cycle.
public class StackTraceCompactor implements StackTraceTrimmer, ValueCallback {
    public int maxRepeats;

    /**
     * Sets the limit to 10 whatever the argument; the no-argument constructor leaves it at 0, so
     * every later repeat of a cycle is dropped.
     */
    public StackTraceCompactor(int i) {
        maxRepeats = 10;
    }

    /**
     * Example with maxRepeats 2 and frames A B A B A B: A and B are copied; at index 2 the cycle
     * AB matches and is copied (count 2); at index 4 it matches again but is skipped, giving A B A
     * B. An unshortened trace returns the same array.
     */
    @Override
    public final StackTraceElement[] compactTrace(StackTraceElement[] trace) {
        HashMap seen = new HashMap<>();
        StackTraceElement[] compacted = new StackTraceElement[trace.length];
        int outIdx = 0;
        int count = 1;

        for (int i = 0; i < trace.length; i++) {
            StackTraceElement el = trace[i];
            Integer lastIndex = (Integer) seen.get(el);
            if (lastIndex != null) {
                int prevIdx = lastIndex;
                int loopLen = i - prevIdx;
                if ((i + loopLen <= trace.length) && isLoop(trace, prevIdx, loopLen, i)) {
                    seen.put(el, i);
                    i = i + loopLen - 1;

                    if (count < maxRepeats) {
                        int copyLen = loopLen;
                        System.arraycopy(trace, i + 1 - copyLen, compacted, outIdx, copyLen);
                        outIdx += copyLen;
                        count++;
                    }
                    continue;
                }
            }

            compacted[outIdx++] = trace[i];
            count = 1;
            seen.put(el, i);
        }

        StackTraceElement[] result = new StackTraceElement[outIdx];
        System.arraycopy(compacted, 0, result, 0, outIdx);

        return outIdx < trace.length ? result : trace;
    }

    public StackTraceCompactor() {}

    private boolean isLoop(StackTraceElement[] trace, int start, int length, int currentIndex) {
        for (int i = 0; i < length; i++) {
            if (!trace[start + i].equals(trace[currentIndex + i])) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasFlag(int flag) {
        return (maxRepeats & flag) == flag;
    }

    @Override
    public final void applyMaxRepeats(Object value) {
        TraceOptions options = (TraceOptions) value;

        options.setMaxRepeats(maxRepeats);
    }
}
