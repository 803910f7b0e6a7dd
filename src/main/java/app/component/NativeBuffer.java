/*
 * Contract for a component built around a ByteBuffer, with setup, flush, reset and release calls,
 * state queries, and a processFrame step that can throw FrameConfigException.
 */
package app.component;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface NativeBuffer {
    /**
     * A shared zero-capacity direct buffer in native byte order. Interface fields are implicitly
     * public static final, so every implementation sees this one instance.
     */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    void reset();

    void prepare();

    void flush();

    void setBuffer(ByteBuffer buffer);

    boolean isReady();

    ByteBuffer getBuffer();

    void release();

    boolean isClosed();

    int getCapacity();

    boolean processFrame(int offset, int length, int multiply) throws FrameConfigException;

}
