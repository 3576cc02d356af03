/*
 * Produces random bytes by filling the caller's array from a shared SecureRandom and then XOR-ing
 * each 16-byte block with one byte taken from a large shared buffer. All instances share the
 * buffer, its read position and a single background thread, and the first instance constructed
 * seeds the buffer and starts that thread. When a read reaches the buffer's midpoint it sets a
 * flag. The thread checks that flag every 200 ms and swaps in a freshly filled buffer.
 */
package nbcb.cn.com.infosec.jce.provider;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class FastRandom extends Random {
	private static final long serialVersionUID = 3609667680271768782L;
	private static SecureRandom sRan = new SecureRandom();
    private static int bufsize = 1024 * 1024 * 2;           // Size of random buffer
    private static int ranBlockSize = 16;                  // how often to change the random part
    /**
     * The field is volatile so that readers see the array reference the resetter thread swaps in.
     */
    private static volatile byte[] ranbuf = new byte[bufsize];
    private static AtomicInteger ranPos = new AtomicInteger(0);
    private static volatile boolean needResetBuff = false;
    private static Thread randomResetter;

    /**
     * Hands out one buffer byte per call and wraps to 0 past the end. Reaching the midpoint asks
     * the resetter thread to refill the whole buffer.
     */
    private synchronized static byte nextByteFromBuffer() {
        // The position is taken before the wrap check. With bufsize 2097152, the call that gets
        // 2097152 returns byte 0 and restarts the counter at 0.
        int pos = ranPos.getAndAdd(1);
        if (pos >= bufsize) {
            ranPos.set(0);
            pos = 0;
        }
        if (pos == bufsize / 2) {
            // reset whole ranbuf
            needResetBuff = true;
        }
        return ranbuf[pos];
    }

    public void nextBytes(byte[] ran) {
        sRan.nextBytes(ran);
        byte r = nextByteFromBuffer();
        for (int i = 0; i < ran.length; i++) {
            ran[i] ^= r;
            // For a 40-byte array, bytes 0–15 use the first buffer byte, 16–31 the second and
            // 32–39 the third. The length check stops a fetch after the final block.
            if (((i + 1) % ranBlockSize == 0) && (i + 1 < ran.length)) {
                r = nextByteFromBuffer();
            }
        }
    }

    public FastRandom() {
        this.startGenerator();
    }

    private void startGenerator() {
        // Locking the shared SecureRandom means only one constructor seeds the buffer and starts
        // the thread.
        synchronized (sRan) {
            if (randomResetter == null) {
                sRan.nextBytes(ranbuf);
                randomResetter=new Thread(new RandomBufferResetter());
                randomResetter.setName("Random Number Generator");
                // The thread is a daemon so that its endless loop does not keep the JVM running.
                randomResetter.setDaemon(true);
                randomResetter.start();
            }
        }
    }

    private class RandomBufferResetter implements Runnable {
        public void run() {
            while (true) {
                if (needResetBuff) {
                    // The new buffer is filled in a separate array and published by a single
                    // reference write, so readers never see a half-filled buffer.
                    byte[] tmpr = new byte[bufsize];
                    sRan.nextBytes(tmpr);
                    ranbuf = tmpr;
                    needResetBuff = false;
                }
                try {
                    Thread.sleep(200);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
