/*
 * Groups unrelated static helpers with three interface callbacks. The color math turns sRGB
 * channels into CIE lightness L*, and turns L* back into a gray through XYZ. The rest is a
 * millisecond duration formatter and a Poly1305 one-time authenticator that works on five 26-bit
 * limbs. The color, duration and Poly1305 helpers are static and share only the constant tables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzcco;
import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DefaultConfig implements ConfigAccessor, zzbys, zzcco {
    public static final float[][] rgbToLms =
            new float[][] {
                    {0.401288f, 0.650173f, -0.051461f},
                    {-0.250268f, 1.204414f, 0.045854f},
                    {-0.002079f, 0.048952f, 0.953127f}
            };

    public static final float[][] lmsToRgb =
            new float[][] {
                    {1.8620678f, -1.0112547f, 0.14918678f},
                    {0.38752654f, 0.62144744f, -0.00897398f},
                    {-0.0158415f, -0.03412294f, 1.0499644f}
            };

    /**
     * D65 reference white in XYZ, scaled so that Y is 100; lstarToArgb multiplies its normalized
     * x, y and z by these values to get absolute XYZ.
     */
    public static final float[] whitePointD65 = new float[] {95.047f, 100.0f, 108.883f};

    /**
     * Linear sRGB to XYZ matrix; argbToLstar uses only row 1, the luminance weights, which sum to
     * 1.
     */
    public static final float[][] rgbToXyz = new float[][] {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    public static String formatDuration(long duration)
    {
        // Fractions of a second are dropped, so 59999 ms shows as 0:59.
        final int totalSeconds = (int)(duration / 1000);
        final int seconds = totalSeconds % 60;
        final int minutes = totalSeconds / 60 % 60;
        final int hours = totalSeconds / 3600;

        // Without hours the minutes are not padded: 65000 ms gives 1:05, while 3725000 ms gives 1
        // h, 2 min, 5 s, shown as 1:02:05.
        if (hours > 0)
            return String.format(Locale.getDefault(), "%1$d:%2$02d:%3$02d", hours, minutes, seconds);
        return String.format(Locale.getDefault(), "%1$d:%2$02d", minutes, seconds);
    }

    /**
     * Three separate instances; the class has no instance fields, so the callbacks behave the same
     * on each one.
     */
    public static final DefaultConfig instanceOne = new DefaultConfig();
    public static final DefaultConfig instanceTwo = new DefaultConfig();
    public static final DefaultConfig instanceThree = new DefaultConfig();

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        // Returns zzkz.zzy() truncated to int and boxed.
        return Integer.valueOf((int)zzkz.zzy());
    }

    @Override
    public void zza(boolean z, Context context) {
    }

    /**
     * Expects a VideoLifecycleCallbacks and calls onVideoStart on it; any other type throws
     * ClassCastException.
     */
    @Override
    public void zza_4(Object obj) {
        ((VideoController.VideoLifecycleCallbacks)obj).onVideoStart();
    }

    /**
     * Computes the CIE L* (lightness) component from an RGB color.
     *
     * @param argb ARGB color (alpha component ignored)
     * @return lightness, a value in [0, 100]
     */
    public static float argbToLstar(int argb) {
        // channelToLinear turns each 0..255 channel into linear light on a 0..100 scale.
        float r = channelToLinear(Color.red(argb));
        float g = channelToLinear(Color.green(argb));
        float b = channelToLinear(Color.blue(argb));
        // L* needs only luminance Y, so only the second row of rgbToXyz is applied.
        float y =
                (r * rgbToXyz[1][0])
                        + (g * rgbToXyz[1][1])
                        + (b * rgbToXyz[1][2]); // Y component has a 100x max range
        // Divides by the white Y of 100 so that Y falls in 0..1, as the CIE formula expects.
        y /= 100f;
        // Below epsilon 216/24389 the linear slope kappa 24389/27 replaces the cube-root curve;
        // for example y=0.5 gives cbrt≈0.7937, so L*≈116*0.7937-16≈76.07.
        return (y <= 0.008856452f ? (y * 903.2963f) : ((float)Math.cbrt(y) * 116f) - 16f);
    }

    /**
     * L* (perceptual luminance) to ARGB
     *
     * @param ll L*
     * @return ARGB representation of grayscale color with lightness matching L*
     */
    public static int lstarToArgb(float ll) {
        // L* below 1 clamps to black and above 99 clamps to white, skipping the XYZ conversion.
        if (ll < 1f) {
            return Color.BLACK;
        } else if (ll > 99f) {
            return Color.WHITE;
        }
        // Inverts L* = 116*f - 16; for example L*=50 gives ft≈0.5690, so y≈0.1842.
        float ft = (ll + 16f) / 116f;
        // The threshold 8 equals kappa*epsilon, where the cube and the linear segment meet.
        float y =
                (ll > 8f)
                        ? ft * ft * ft
                        : (ll / 903.2963f);
        // x and z come out equal to y in both branches, so the normalized X, Y and Z match.
        float cubed = ft * ft * ft;
        boolean cubeExceedsEpsilon = cubed > 0.008856452f;
        float x =
                cubeExceedsEpsilon
                        ? cubed
                        : ((ft * 116f) - 16f) / 903.2963f;
        float z =
                cubeExceedsEpsilon
                        ? cubed
                        : ((ft * 116f) - 16f) / 903.2963f;

        // Scaling the equal normalized values by the D65 white gives a neutral gray at that
        // luminance; ColorUtils then converts XYZ to an sRGB color int.
        return ColorUtils.XYZToColor(
                x * whitePointD65[0],
                y * whitePointD65[1],
                z * whitePointD65[2]);
    }

    public static float channelToLinear(int channel) {
        float r = channel / 255f;
        // Inverse sRGB transfer function: at or below 0.04045 it divides by 12.92, above it uses
        // the 2.4 power curve; for example channel 128 gives r≈0.502, linear≈0.216, returned as
        // ≈21.6.
        return 100f * (r <= 0.04045f ? r / 12.92f : (float)Math.pow((r + 0.055f) / 1.055f, 2.4f));
    }

    public static float midGrayLuminance() {
        final double y = (50 + 16.0) / 116.0;
        // Y on the 0..100 scale for L*=50 through the cube branch: (66/116)^3*100 ≈ 18.42.
        return (float) Math.pow(y, 3.0) * 100f;
    }


    /**
     * Computes a 16-byte Poly1305 tag over message with a 32-byte one-time key. Bytes 0-15 give
     * the clamped multiplier r and bytes 16-31 give s, which is added at the end. The math is mod
     * 2^130-5 on 26-bit limbs held in longs, so the products fit.
     */
    public static byte[] poly1305Tag(final byte[] key, final byte[] message) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        long r0, r1, r2, r3, r4; // int26
        long s1, s2, s3, s4;
        long h0, h1, h2, h3, h4; // int26
        long g0, g1, g2, g3, g4;

        // Each limb reads 4 bytes at offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8 to
        // land on 26-bit boundaries; the masks also clear the bits that Poly1305 clamps in r.
        r0 = (readUint32Le(0, key)) & 0x3ffffffL;
        r1 = (readUint32Le(3, key) >> 2) & 0x3ffff03L;
        r2 = (readUint32Le(6, key) >> 4) & 0x3ffc0ffL;
        r3 = (readUint32Le(9, key) >> 6) & 0x3f03fffL;
        r4 = (readUint32Le(12, key) >> 8) & 0x00fffffL;

        // Since 2^130 ≡ 5 mod p, a product that passes the top limb folds back times 5;
        // precomputing 5*r saves those multiplications.
        s1 = r1 * 5;
        s2 = r2 * 5;
        s3 = r3 * 5;
        s4 = r4 * 5;

        h0 = h1 = h2 = h3 = h4 = 0;

        // 17 bytes hold a 16-byte block plus the appended 0x01 byte; a short last block is
        // zero-padded after that byte.
        final byte[] buffer = new byte[17];
        for (int i = 0; i < message.length; ) {
            int numBytes = Math.min(16, message.length - i);
            System.arraycopy(message, i, buffer, 0, numBytes);
            // The 0x01 sets bit 8*numBytes, so a 3-byte block adds 2^24 and a full block adds
            // 2^128, which keeps blocks that differ only in trailing zeros apart.
            buffer[numBytes] = 0x01;
            if (numBytes != 16) {
                Arrays.fill(buffer, numBytes + 1, 17, (byte) 0x00);
            }

            h0 += (readUint32Le(0, buffer)) & 0x3ffffffL;
            h1 += (readUint32Le(3, buffer) >> 2) & 0x3ffffffL;
            h2 += (readUint32Le(6, buffer) >> 4) & 0x3ffffffL;
            h3 += (readUint32Le(9, buffer) >> 6) & 0x3ffffffL;
            // buffer[16] is 1 only for a full block, where it adds 2^128 as bit 24 of limb 4; for
            // a short block the padding has zeroed it.
            h4 += ((readUint32Le(12, buffer) >> 8) & 0x3ffffffL) | (((long) buffer[16]) << 24);

            // Schoolbook multiplication of h by r, with the wrapped terms using s = 5r; each sum
            // of five products stays well within a long.
            long d0 = (h0 * r0) + (h1 * s4) + (h2 * s3) + (h3 * s2) + (h4 * s1);
            long d1 = (h0 * r1) + (h1 * r0) + (h2 * s4) + (h3 * s3) + (h4 * s2);
            long d2 = (h0 * r2) + (h1 * r1) + (h2 * r0) + (h3 * s4) + (h4 * s3);
            long d3 = (h0 * r3) + (h1 * r2) + (h2 * r1) + (h3 * r0) + (h4 * s4);
            long d4 = (h0 * r4) + (h1 * r3) + (h2 * r2) + (h3 * r1) + (h4 * r0);

            long carry;
            // The carry chain brings each limb back to 26 bits; the carry out of limb 4 counts
            // multiples of 2^130 and re-enters limb 0 times 5.
            carry = (d0 >> 26);
            h0 = d0 & 0x3ffffffL;
            d1 += carry;
            carry = (d1 >> 26);
            h1 = d1 & 0x3ffffffL;
            d2 += carry;
            carry = (d2 >> 26);
            h2 = d2 & 0x3ffffffL;
            d3 += carry;
            carry = (d3 >> 26);
            h3 = d3 & 0x3ffffffL;
            d4 += carry;
            carry = (d4 >> 26);
            h4 = d4 & 0x3ffffffL;
            h0 += carry * 5;
            carry = (h0 >> 26);
            h0 = h0 & 0x3ffffffL;
            h1 += carry;

            // For an empty message the loop never runs, so h stays 0 and the tag equals s.
            i += numBytes;
        }

        // fully carry h
        h1 += (h0 >> 26);
        h0 &= 0x3ffffffL;
        h2 += (h1 >> 26);
        h1 &= 0x3ffffffL;
        h3 += (h2 >> 26);
        h2 &= 0x3ffffffL;
        h4 += (h3 >> 26);
        h3 &= 0x3ffffffL;
        h0 += (h4 >> 26) * 5; // where to apply the reduction coefficient
        h4 &= 0x3ffffffL;
        h1 += (h0 >> 26);
        h0 &= 0x3ffffffL;

        // compute h + -p
        g0 = h0 + 5;
        g1 = h1 + (g0 >> 26);
        g0 = g0 & 0x3ffffffL;
        g2 = h2 + (g1 >> 26);
        g1 = g1 & 0x3ffffffL;
        g3 = h3 + (g2 >> 26);
        g2 = g2 & 0x3ffffffL;
        // Adding 5 and subtracting 2^130 (bit 26 of limb 4) forms h - p; g4 is negative exactly
        // when h < p.
        g4 = h4 + (g3 >> 26) - (1 << 26);
        g3 = g3 & 0x3ffffffL;

        // select h if h < p, or h + -p if h >= p
        long mask = g4 >> ((8 * 8) - 1);
        h0 = (h0 & mask) | (g0 & ~mask);
        h1 = (h1 & mask) | (g1 & ~mask);
        h2 = (h2 & mask) | (g2 & ~mask);
        h3 = (h3 & mask) | (g3 & ~mask);
        h4 = (h4 & mask) | (g4 & ~mask);

        // Packs the five 26-bit limbs into four 32-bit words and drops anything above bit 128.
        long f0 = ((h0) | (h1 << 26)) & 0xffffffffL;
        long f1 = ((h1 >> 6) | (h2 << 20)) & 0xffffffffL;
        long f2 = ((h2 >> 12) | (h3 << 14)) & 0xffffffffL;
        long f3 = ((h3 >> 18) | (h4 << 8)) & 0xffffffffL;

        // The following is s value of the key.
        f0 += readUint32Le(16, key);
        // Adding s works mod 2^128: each carry moves up a word, and the final carry out of f3 is
        // masked away.
        f1 += readUint32Le(20, key) + (f0 >> 32);
        f0 = f0 & 0xffffffffL;
        f2 += readUint32Le(24, key) + (f1 >> 32);
        f1 = f1 & 0xffffffffL;
        f3 += readUint32Le(28, key) + (f2 >> 32);
        f2 = f2 & 0xffffffffL;
        f3 = f3 & 0xffffffffL;

        byte[] tag = new byte[16];
        writeUint32Le(0, f0, tag);
        writeUint32Le(4, f1, tag);
        writeUint32Le(8, f2, tag);
        writeUint32Le(12, f3, tag);

        return tag;
    }

    /** Reads 4 bytes from input and returns long of unsigned int32. */
    public static long readUint32Le(int start, byte[] input) {
        // Assembles the bytes little-endian, so bytes 01 02 03 04 give 0x04030201; input must
        // reach start+3, or the read throws ArrayIndexOutOfBoundsException.
        return (((int)(input[start + 0]) & 0xffL)
                | (((int)(input[start + 1]) & 0xffL) << 8)
                | (((int)(input[start + 2]) & 0xffL) << 16)
                | (((int)(input[start + 3]) & 0xffL) << 24))
                & 0xffffffffL; // Make sure this becomes unsigned.
    }

    /**
     * Writes input (unsigned int32) as 4 little-endian bytes.
     */
    public static void writeUint32Le(int start, long input, byte[] output) {
        for (int i = 0; i < 4; i++) {
            // Writes only the low 32 bits, lowest byte first; output needs room through start+3.
            output[start + i] = (byte) ((input >> (8 * i)) & 0xff);
        }
    }
}
