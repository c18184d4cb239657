/*
 * Random subclass whose state lives in one instance per thread, reached through current().
 * current() seeds the calling thread's instance via f() while its probe is still 0; f() takes the
 * seed from the shared counter g. The static block starts g from clock readings, or from
 * SecureRandom when the privileged check yields true. Each draw advances the seed a in i() and
 * mixes it with g() for 32 bits or h() for 64 bits; the bounded methods map those bits into a
 * range by masking or by rejection. The stream methods only validate sizes and bounds before
 * handing them on.
 */
package j$.util.concurrent;

import j$.util.stream.IntStream$Wrapper;
import j$.util.stream.p0_2;
import j$.util.stream.z0_2;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.security.AccessController;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public class ThreadLocalRandom extends Random {
    // per-thread cached second Gaussian value
    private static final ThreadLocal<Double> d;
    // source of per-thread probe values
    private static final AtomicInteger e;
    // per-thread instance
    private static final ThreadLocal<ThreadLocalRandom> f;
    // source of seeds for newly initialized threads
    private static final AtomicLong g;
    /**
     * Names and types here must match the fields writeObject puts, rnd and initialized.
     */
    private static final ObjectStreamField[] serialPersistentFields;
    private static final long serialVersionUID = -5851777807851030925L;
    // true once constructed; setSeed is rejected afterwards
    boolean c;
    // per-thread probe
    int b;
    // per-thread seed
    long a;

    static {
        ObjectStreamField[] objectStreamFieldArr = new ObjectStreamField[2];
        objectStreamFieldArr[0] = new ObjectStreamField("rnd", Long.TYPE);
        objectStreamFieldArr[1] = new ObjectStreamField("initialized", Boolean.TYPE);
        serialPersistentFields = objectStreamFieldArr;
        d = new ThreadLocal();
        e = new AtomicInteger();
        f = new U();
        g = new AtomicLong(h(System.currentTimeMillis()) ^ h(System.nanoTime()));
        // When the privileged action yields true, eight bytes from SecureRandom.getSeed replace
        // the clock-based seed, packed with the first byte highest: bytes 01 02 03 04 05 06 07 08
        // give 0x0102030405060708. The masks stop negative bytes from sign-extending over higher
        // bits.
        if (((Boolean) AccessController.doPrivileged(new V())).booleanValue()) {
            byte[] seedBytes = SecureRandom.getSeed(8);
            long s = seedBytes[0] & 0xffL;
            int i = 1;
            while (i < 8) {
                s = (s << 8) | ((long) (seedBytes[i] & 255));
                i++;
            }
            g.set(s);
        }
    }

    private ThreadLocalRandom() {
        // Random's constructor calls setSeed before this line runs, so that call passes while c is
        // still false; afterwards setSeed always throws.
        this.c = true;
    }

    ThreadLocalRandom(int i) {
        this();
    }

    /**
     * Xorshift step on a probe value, stored as the calling thread's probe. A nonzero input never
     * yields 0, because each xorshift step is invertible and maps 0 to 0.
     */
    static final int a(int y) {
        y ^= y << 13;
        y ^= y >>> 17;
        y ^= y << 5;
        ((ThreadLocalRandom) f.get()).b = y;
        return y;
    }

    static final int b() {
        return ((ThreadLocalRandom) f.get()).b;
    }

    public static ThreadLocalRandom current() {
        ThreadLocalRandom r = (ThreadLocalRandom) f.get();
        // A probe of 0 means this thread's instance has not been seeded yet.
        if (r.b == 0) {
            f();
        }
        return r;
    }

    static final void f() {
        // Each call moves the shared probe counter by a fixed step; 0 is replaced by 1 because
        // current() treats 0 as unseeded.
        int p = e.addAndGet(-1640531527);
        if (p == 0) {
            p = 1;
        }
        // getAndAdd hands each caller a distinct raw value, which h() mixes before it becomes the
        // seed.
        long seed = h(g.getAndAdd(-4942790177534073029L));
        ThreadLocalRandom r = (ThreadLocalRandom) f.get();
        r.a = seed;
        r.b = p;
    }

    // mixes a 64-bit value into 32 well-distributed bits
    private static int g(long z) {
        z = (-49064778989728563L * (z ^ (z >>> 33))) ^ ((-49064778989728563L * (z ^ (z >>> 33))) >>> 33);
        return (int) ((-4265267296055464877L * z) >>> 32);
    }

    // mixes a 64-bit value into 64 well-distributed bits
    private static long h(long z) {
        z = (-49064778989728563L * (z ^ (z >>> 33))) ^ ((-49064778989728563L * (z ^ (z >>> 33))) >>> 33);
        z = (-4265267296055464877L * z) ^ ((-4265267296055464877L * z) >>> 33);
        return z;
    }

    /**
     * Deserialization yields the reading thread's own instance, so the stream's rnd value never
     * becomes state.
     */
    private Object readResolve() {
        return current();
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        ObjectOutputStream.PutField fields = s.putFields();
        fields.put("rnd", this.a);
        fields.put("initialized", true);
        s.writeFields();
    }

    final double c(double origin, double bound) {
        // Keeps the top 53 bits of a random long and scales them by a fixed factor, then stretches
        // the result over origin..bound when origin < bound. If rounding lands on bound, the
        // double whose bit pattern is one lower is returned.
        double r = (((double) (nextLong() >>> 11)) * 1.1102230246251565E-16d);
        if (origin < bound) {
            r = (r * (bound - origin)) + origin;
            if (r >= bound) {
                return Double.longBitsToDouble(Double.doubleToLongBits(bound) - 1);
            }
        }
        return r;
    }

    final int d(int origin, int bound) {
        int r = g(i());
        if (origin < bound) {
            int n = bound - origin;
            int m = n - 1;
            // Power-of-two width: masking the low bits is enough. Example: origin 10, bound 18
            // gives n 8 and m 7, so the result is (r & 7) + 10, in 10..17.
            if ((n & m) == 0) {
                r = (r & m) + origin;
            } else if (n > 0) {
                // u is non-negative. v = u + m overflows only when u falls in the last, incomplete
                // block of n values; then v - r is negative and a redraw follows. Example: n 3, u
                // 2147483647: r is 1, v wraps to -2147483647, and v - r is negative.
                int u = r >>> 1;
                while (true) {
                    int v = u + m;
                    r = u % n;
                    if (v - r >= 0) {
                        break;
                    }
                    u = g(i()) >>> 1;
                }
                r += origin;
            } else {
                // range does not fit in an int: draw until the value falls inside
                while (r < origin || r >= bound) {
                    r = g(i());
                }
            }
        }
        return r;
    }

    public final DoubleStream doubles() {
        return j$.util.stream.G.w(z0_2.U0(new W(0, Long.MAX_VALUE, Double.MAX_VALUE, 0.0d)));
    }

    public final DoubleStream doubles(double randomNumberOrigin, double randomNumberBound) {
        if (randomNumberOrigin < randomNumberBound) {
            return j$.util.stream.G.w(z0_2.U0(new W(0, Long.MAX_VALUE, randomNumberOrigin, randomNumberBound)));
        }
        throw new IllegalArgumentException("bound must be greater than origin");
    }

    public final DoubleStream doubles(long streamSize) {
        if (streamSize >= 0) {
            return j$.util.stream.G.w(z0_2.U0(new W(0, streamSize, Double.MAX_VALUE, 0.0d)));
        }
        throw new IllegalArgumentException("size must be non-negative");
    }

    /**
     * Sizes below 0 and origins not below the bound throw IllegalArgumentException; the unsized
     * forms pass Long.MAX_VALUE as the size.
     */
    public final DoubleStream doubles(long streamSize, double randomNumberOrigin, double randomNumberBound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException("size must be non-negative");
        } else if (randomNumberOrigin < randomNumberBound) {
            return j$.util.stream.G.w(z0_2.U0(new W(0, streamSize, randomNumberOrigin, randomNumberBound)));
        } else {
            throw new IllegalArgumentException("bound must be greater than origin");
        }
    }

    final long e(long origin, long bound) {
        long r = h(i());
        if (origin < bound) {
            long n = bound - origin;
            long m = n - 1;
            // Same scheme as d() with 64-bit draws from h(): a mask for power-of-two widths,
            // overflow-based rejection otherwise, and redrawing until the value is inside when
            // bound - origin overflows.
            if ((m & n) == 0) {
                return (r & m) + origin;
            }
            if (n > 0) {
                long u = r >>> 1;
                while (true) {
                    long v = u + m;
                    long q = u % n;
                    if (v - q >= 0) {
                        return origin + q;
                    }
                    u = h(i()) >>> 1;
                }
            } else {
                // range does not fit in a long: draw until the value falls inside
                while (r < origin || r >= bound) {
                    r = h(i());
                }
            }
        }
        return r;
    }

    // advances the per-thread seed by a fixed odd increment
    final long i() {
        long j = this.a + -7046029254386353131L;
        this.a = j;
        return j;
    }

    public final IntStream ints() {
        return IntStream$Wrapper.convert(z0_2.e1(new X(0, Long.MAX_VALUE, Integer.MAX_VALUE, 0)));
    }

    public final IntStream ints(int randomNumberOrigin, int randomNumberBound) {
        if (randomNumberOrigin < randomNumberBound) {
            return IntStream$Wrapper.convert(z0_2.e1(new X(0, Long.MAX_VALUE, randomNumberOrigin, randomNumberBound)));
        }
        throw new IllegalArgumentException("bound must be greater than origin");
    }

    public final IntStream ints(long streamSize) {
        if (streamSize >= 0) {
            return IntStream$Wrapper.convert(z0_2.e1(new X(0, streamSize, Integer.MAX_VALUE, 0)));
        }
        throw new IllegalArgumentException("size must be non-negative");
    }

    public final IntStream ints(long streamSize, int randomNumberOrigin, int randomNumberBound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException("size must be non-negative");
        } else if (randomNumberOrigin < randomNumberBound) {
            return IntStream$Wrapper.convert(z0_2.e1(new X(0, streamSize, randomNumberOrigin, randomNumberBound)));
        } else {
            throw new IllegalArgumentException("bound must be greater than origin");
        }
    }

    public final LongStream longs() {
        return p0_2.w(z0_2.g1(new Y(0, Long.MAX_VALUE, Long.MAX_VALUE, 0)));
    }

    public final LongStream longs(long streamSize) {
        if (streamSize >= 0) {
            return p0_2.w(z0_2.g1(new Y(0, streamSize, Long.MAX_VALUE, 0)));
        }
        throw new IllegalArgumentException("size must be non-negative");
    }

    public final LongStream longs(long randomNumberOrigin, long randomNumberBound) {
        if (randomNumberOrigin < randomNumberBound) {
            return p0_2.w(z0_2.g1(new Y(0, Long.MAX_VALUE, randomNumberOrigin, randomNumberBound)));
        }
        throw new IllegalArgumentException("bound must be greater than origin");
    }

    public final LongStream longs(long streamSize, long randomNumberOrigin, long randomNumberBound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException("size must be non-negative");
        } else if (randomNumberOrigin < randomNumberBound) {
            return p0_2.w(z0_2.g1(new Y(0, streamSize, randomNumberOrigin, randomNumberBound)));
        } else {
            throw new IllegalArgumentException("bound must be greater than origin");
        }
    }

    protected final int next(int bits) {
        // Returns the top bits of nextInt: bits 8 gives nextInt() >>> 24, a value from 0 to 255.
        return nextInt() >>> (32 - bits);
    }

    public final boolean nextBoolean() {
        // Uses the sign bit of a mixed 32-bit value.
        return g(i()) < 0;
    }

    public final double nextDouble() {
        return (((double) (h(i()) >>> 11)) * 1.1102230246251565E-16d);
    }

    public final float nextFloat() {
        // Keeps the top 24 bits of a mixed int and scales them by a fixed factor.
        return ((float) (g(i()) >>> 8)) * 5.9604645E-8f;
    }

    public final double nextGaussian() {
        // Polar method: values come in pairs, and the second is cached in d for the next call on
        // this thread, so every other call returns without drawing.
        Double d = (Double) ThreadLocalRandom.d.get();
        if (d != null) {
            ThreadLocalRandom.d.set(null);
            return d.doubleValue();
        }
        double v1;
        double v2;
        double s;
        do {
            v1 = (2.0d * nextDouble()) - 1.0d;
            v2 = (2.0d * nextDouble()) - 1.0d;
            s = (v1 * v1) + (v2 * v2);
        } while (s >= 1.0d || s == 0.0d);
        double multiplier = StrictMath.sqrt((StrictMath.log(s) * -2.0d) / s);
        ThreadLocalRandom.d.set(Double.valueOf(v2 * multiplier));
        return v1 * multiplier;
    }

    public final int nextInt() {
        return g(i());
    }

    public final int nextInt(int bound) {
        if (bound > 0) {
            int r = g(i());
            int m = bound - 1;
            // Example: bound 16 gives m 15 and the result r & 15; other bounds use the same
            // overflow-based rejection as d().
            if ((bound & m) == 0) {
                return r & m;
            }
            while (true) {
                int u = r >>> 1;
                int v = u + m;
                r = u % bound;
                if (v - r >= 0) {
                    return r;
                }
                r = g(i());
            }
        } else {
            throw new IllegalArgumentException("bound must be positive");
        }
    }

    public int nextInt(int origin, int bound) {
        if (origin < bound) {
            // Delegates only after the check, so d()'s pass-through case for origin >= bound is
            // never reached from here.
            return d(origin, bound);
        }
        throw new IllegalArgumentException("bound must be greater than origin");
    }

    public final long nextLong() {
        return h(i());
    }

    public final void setSeed(long seed) {
        if (this.c) {
            throw new UnsupportedOperationException();
        }
    }
}
