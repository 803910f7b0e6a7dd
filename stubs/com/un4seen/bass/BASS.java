package com.un4seen.bass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the BASS audio engine (com.un4seen.bass), which is a native library that cannot be
 * had here. It plays no sound: a stream is a handle on an existing file whose length comes from
 * the file (its size at the bitrate of its first MP3 frame, 128 kbps if it has none), counted in
 * bytes of decoded 44.1 kHz 16-bit stereo. While a channel plays its position follows
 * SystemClock.uptimeMillis(); pause, stop and seek act on that clock, and the END syncs set on a
 * channel are called on the main thread when its position reaches the end.
 */
public final class BASS {
    public static final int BASS_ACTIVE_STOPPED = 0;
    public static final int BASS_ACTIVE_PLAYING = 1;
    public static final int BASS_ACTIVE_PAUSED = 3;
    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_SYNC_END = 2;
    public static final int BASS_SYNC_MIXTIME = 0x40000000;
    public static final int BASS_DEVICE_LATENCY = 0x100;
    public static final int BASS_CONFIG_DEV_BUFFER = 27;

    /** Decoded bytes a second: 44100 frames of two 16-bit samples. */
    private static final int BYTES_PER_SECOND = 44100 * 4;
    private static final int[] MP3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final Map<Integer, Channel> channels = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int lastHandle;

    public static final class FloatValue {
        public float value;
    }

    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    private static final class Channel {
        final int handle;
        long length;
        long position;
        long startedAt;
        int state = BASS_ACTIVE_STOPPED;
        final List<SYNCPROC> endSyncs = new ArrayList<>();
        final List<Object> endUsers = new ArrayList<>();
        final Runnable endTask = new Runnable() {
            @Override
            public void run() {
                reachEnd(Channel.this);
            }
        };

        Channel(int handle) {
            this.handle = handle;
        }

        /** Position now: the stored one plus the clock time played since the last start. */
        long now() {
            if (state != BASS_ACTIVE_PLAYING)
                return position;
            long p = position + (SystemClock.uptimeMillis() - startedAt) * BYTES_PER_SECOND / 1000;
            return Math.min(p, length);
        }

        /** Stores the current position and (re)starts or cancels the end timer for state s. */
        void setState(int s) {
            position = now();
            startedAt = SystemClock.uptimeMillis();
            state = s;
            handler.removeCallbacks(endTask);
            if (s == BASS_ACTIVE_PLAYING)
                handler.postAtTime(endTask, startedAt + (length - position) * 1000 / BYTES_PER_SECOND);
        }
    }

    /** Stops a channel that has played to its end and calls its END syncs on the main thread. */
    private static synchronized void reachEnd(final Channel c) {
        if (channels.get(c.handle) != c || c.state != BASS_ACTIVE_PLAYING)
            return;
        c.setState(BASS_ACTIVE_STOPPED);
        c.position = c.length;
        final List<SYNCPROC> syncs = new ArrayList<>(c.endSyncs);
        final List<Object> users = new ArrayList<>(c.endUsers);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < syncs.size(); i++)
                    syncs.get(i).SYNCPROC(i + 1, c.handle, 0, users.get(i));
            }
        });
    }

    private static synchronized Channel get(int handle) {
        Channel c = channels.get(handle);
        // A channel that has played to its end stops even if the end timer has not run yet.
        if (c != null && c.state == BASS_ACTIVE_PLAYING && c.now() >= c.length)
            reachEnd(c);
        return c;
    }

    public static boolean BASS_Init(int device, int freq, int flags) {
        return true;
    }

    public static boolean BASS_SetConfig(int option, int value) {
        return true;
    }

    /** Returns a new stream handle on the file, or 0 when it cannot be read. */
    public static synchronized int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        File f = new File(file);
        if (!f.isFile())
            return 0;
        int kbps = 128;
        byte[] head = new byte[4096];
        int n;
        try (FileInputStream in = new FileInputStream(f)) {
            n = Math.max(in.read(head), 0);
        } catch (IOException e) {
            return 0;
        }
        for (int i = 0; i + 2 < n; i++) {
            // MPEG-1 Layer III frame sync: 0xFFF, then the bitrate index in the high bits of byte 2.
            if ((head[i] & 0xFF) == 0xFF && (head[i + 1] & 0xFE) == 0xFA && MP3_KBPS[(head[i + 2] & 0xF0) >> 4] > 0) {
                kbps = MP3_KBPS[(head[i + 2] & 0xF0) >> 4];
                break;
            }
        }
        Channel c = new Channel(++lastHandle);
        c.length = f.length() * 8 * BYTES_PER_SECOND / (kbps * 1000L);
        channels.put(c.handle, c);
        return c.handle;
    }

    public static synchronized boolean BASS_StreamFree(int handle) {
        Channel c = channels.remove(handle);
        if (c != null)
            handler.removeCallbacks(c.endTask);
        return c != null;
    }

    /** Only END syncs are kept; the type's high bits (mix time, one-time) are ignored. */
    public static synchronized int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        Channel c = get(handle);
        if (c == null || (type & 0xFFFF) != BASS_SYNC_END)
            return 0;
        c.endSyncs.add(proc);
        c.endUsers.add(user);
        return c.endSyncs.size();
    }

    public static synchronized boolean BASS_ChannelPlay(int handle, boolean restart) {
        Channel c = get(handle);
        if (c == null)
            return false;
        if (restart)
            c.position = 0;
        c.startedAt = SystemClock.uptimeMillis();
        c.state = BASS_ACTIVE_STOPPED;
        c.setState(BASS_ACTIVE_PLAYING);
        return true;
    }

    public static synchronized boolean BASS_ChannelPause(int handle) {
        Channel c = get(handle);
        if (c == null || c.state != BASS_ACTIVE_PLAYING)
            return false;
        c.setState(BASS_ACTIVE_PAUSED);
        return true;
    }

    public static synchronized boolean BASS_ChannelStop(int handle) {
        Channel c = get(handle);
        if (c == null)
            return false;
        c.setState(BASS_ACTIVE_STOPPED);
        return true;
    }

    public static synchronized int BASS_ChannelIsActive(int handle) {
        Channel c = get(handle);
        return c == null ? BASS_ACTIVE_STOPPED : c.state;
    }

    public static synchronized boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        Channel c = get(handle);
        if (c == null || pos < 0 || pos > c.length)
            return false;
        int state = c.state;
        c.position = pos;
        c.startedAt = SystemClock.uptimeMillis();
        c.state = BASS_ACTIVE_STOPPED;
        c.setState(state);
        return true;
    }

    public static synchronized long BASS_ChannelGetPosition(int handle, int mode) {
        Channel c = get(handle);
        return c == null ? -1 : c.now();
    }

    public static synchronized long BASS_ChannelGetLength(int handle, int mode) {
        Channel c = get(handle);
        return c == null ? -1 : c.length;
    }

    public static long BASS_ChannelSeconds2Bytes(int handle, double seconds) {
        return BASS_ChannelGetLength(handle, BASS_POS_BYTE) < 0 ? -1 : (long) (seconds * BYTES_PER_SECOND);
    }

    public static double BASS_ChannelBytes2Seconds(int handle, long bytes) {
        return BASS_ChannelGetLength(handle, BASS_POS_BYTE) < 0 ? -1 : (double) bytes / BYTES_PER_SECOND;
    }
}
