/*
 * Extends the ZXing finder pattern search without changing its construction, and adds two shared
 * helpers. One is a comparator for ordering candidate patterns. The other is a reusable empty
 * result array.
 */
package unnamed;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.Comparator;

public final class QrCodeFinder extends FinderPatternFinder {
    public QrCodeFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }

    // Orders finder patterns by estimated module size, largest first.
    public static final class ModuleSizeComparator implements Serializable, Comparator {
        @Override
        public final int compare(java.lang.Object first, java.lang.Object second) {
            int result = 0;
            // Subtracting first from second makes a larger first give a negative difference and
            // -1, so it sorts earlier: sizes 3.0 and 2.5 give -0.5 and -1.
            double difference = ((double)(((FinderPattern) second).getEstimatedModuleSize() - ((FinderPattern) first).getEstimatedModuleSize()));
            if (difference < 0) {
                return -1;
            }
            if (difference > 0) {
                result = 1;
            }
            // Equal sizes give 0; a NaN difference fails both tests and also gives 0.
            return result;
        }

    }

    public static final FinderPatternInfo[] EMPTY_PATTERN_INFOS;

    static {
        // A zero-length array has no slots to change, so one instance can be shared by every
        // caller.
        EMPTY_PATTERN_INFOS = new FinderPatternInfo[0];
    }

}
