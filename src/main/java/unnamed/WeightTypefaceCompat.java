/*
 * Produces Typeface variants for any weight and italic flag and memoises them per base typeface.
 * The outer cache is keyed by the base's native_instance value, read through reflection, and the
 * inner cache by a packed weight and italic key. Every lookup and insert happens under
 * weightCacheLock. On a miss, the closest file from the font family that fontCache records for the
 * base is tried first, then Typeface.create with a bold or italic style.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;

import java.lang.reflect.Field;

/**
 * Creates typefaces of a given weight and style, cached per base {@link Typeface}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class WeightTypefaceCompat {
    /**
     * Null when reflection failed, in which case createWeightTypeface always returns null.
     */
    public static final Field nativeInstanceField;

    @GuardedBy("sWeightCacheLock")
    public static final LongSparseArray<SparseArray<Typeface>> weightCache;

    public static final Object weightCacheLock;

    static {
        Field field;
        try {
            Field declaredField = Typeface.class.getDeclaredField("native_instance");
            declaredField.setAccessible(true);
            field = declaredField;
        } catch (Exception e) {
            Log.e("WeightTypeface", e.getClass().getName(), e);
            field = null;
        }
        nativeInstanceField = field;
        // Capacities 3 and 4 are only starting sizes; both sparse arrays grow as entries are
        // added.
        weightCache = new LongSparseArray<>(3);
        weightCacheLock = new Object();
    }

    /**
     * Obtains the nativeInstance of {@link Typeface}.
     *
     * @param typeface A {@link Typeface} object
     * @return nativeInstance of the object
     * @throws RuntimeException if the field is inaccessible
     */
    private static long getNativeInstance(@NonNull Typeface typeface) {
        try {
            // The caller must have checked that nativeInstanceField is non-null first; an access
            // failure comes back unchecked as RuntimeException.
            return ((Number) nativeInstanceField.get(typeface)).longValue();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Create a typeface object given a family, weight and italic boolean.
     *
     * @param fontCache cache of the font families behind registered typefaces
     * @param context  Context
     * @param base     base Typeface used to to index the cache per family
     * @param weight   weight of the font
     * @param italic   italic or upright
     * @return A Typeface object for the specified family, weight and italic boolean.
     */
    @Nullable
    public static Typeface createWeightTypeface(@NonNull FontTypefaceCache fontCache,
                                                @NonNull Context context,
                                                @NonNull Typeface base, int weight, boolean italic) {
        if (nativeInstanceField == null) {
            // We cannot support the registering font look up.
            return null;
        }
        // The weight is shifted left and the italic bit fills the low bit: weight 700 italic gives
        // 1401 and weight 400 upright gives 800, so no two pairs collide.
        final int key = (weight << 1) | (italic ? 1 : 0);
        synchronized (weightCacheLock) {
            // Read inside the lock, so two threads asking for the same base share one inner cache.
            long baseNativeInstance = getNativeInstance(base);
            SparseArray<Typeface> innerCache = weightCache.get(baseNativeInstance);
            if (innerCache == null) {
                innerCache = new SparseArray<>(4);
                weightCache.put(baseNativeInstance, innerCache);
            } else {
                final Typeface typeface = innerCache.get(key);
                if (typeface != null) {
                    return typeface;
                }
            }

            final Typeface typeface;
            // A key of 0 means fontCache knows no family for the base, so the lookup is skipped
            // and the fallback is used.
            long familyKey = FontTypefaceCache.nativeInstanceOf(base);
            FontResourcesParserCompat.FontFamilyFilesResourceEntry family =
                    familyKey == 0 ? null : fontCache.fontFamilies.get(familyKey);
            // Find asset Typeface.
            if (family != null) {
                Resources resources = context.getResources();
                FontResourcesParserCompat.FontFileResourceEntry closestFont = null;
                FontResourcesParserCompat.FontFileResourceEntry[] entries = family.getEntries();
                int closestScore = Integer.MAX_VALUE;
                for (FontResourcesParserCompat.FontFileResourceEntry entry : entries) {
                    // Weight distance counts twice and an italic mismatch counts 1. For a request
                    // of 500 upright, a 400 upright entry scores 200 and a 700 italic entry scores
                    // 401, so the 400 wins; on a tie the earlier entry stays, because the
                    // comparison is strict.
                    int score = 2 * Math.abs(entry.getWeight() - weight);
                    score += (entry.isItalic() == italic) ? 0 : 1;
                    if (closestFont == null || closestScore > score) {
                        closestFont = entry;
                        closestScore = score;
                    }
                }
                // closestFont is null only when the family has no entries.
                if (closestFont != null) {
                    typeface = TypefaceCompat.createFromResourcesFontFile(context, resources,
                            closestFont.getResourceId(), closestFont.getFileName(), 0 /* style */,
                            0 /* quality will be ignored */);
                    long nativeInstance = FontTypefaceCache.nativeInstanceOf(typeface);
                    // Registers the new typeface under the same family, so a later call that uses
                    // it as the base can reach that family too.
                    if (nativeInstance != 0) {
                        fontCache.fontFamilies.put(nativeInstance, family);
                    }
                } else {
                    typeface = null;
                }
            } else {
                typeface = null;
            }

            final Typeface resultTypeface;
            if (typeface == null) {
                // Create fallback Typeface.
                final int typefaceStyle;
                // Weight 600 and above counts as bold: 650 italic gives BOLD_ITALIC, 500 italic
                // gives ITALIC and 500 upright gives NORMAL.
                final boolean isBold = weight >= 600;
                if (isBold || italic) {
                    typefaceStyle = isBold
                            ? (italic ? Typeface.BOLD_ITALIC : Typeface.BOLD)
                            : Typeface.ITALIC;
                } else {
                    typefaceStyle = Typeface.NORMAL;
                }
                resultTypeface = Typeface.create(base, typefaceStyle);
            } else {
                resultTypeface = typeface;
            }
            // Fallback results are cached too, so repeated calls with the same base and key return
            // the same instance.
            innerCache.put(key, resultTypeface);
            return resultTypeface;
        }
    }
}
