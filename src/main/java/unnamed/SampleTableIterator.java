/*
 * Steps through samples by reading one offset per step from sampleTable and, at chunk boundaries,
 * a count from chunkTable. Both tables' read positions move in step with sampleIndex. Other reads
 * of either table would shift what moveToNextSample reads next.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzpt;
import com.google.android.gms.internal.ads.zzqb;

public final class SampleTableIterator {
    public final zzqb chunkTable;
    public final boolean is64BitOffsets;
    public int currentChunkSampleCount;
    public long currentSampleOffset;
    public int nextChunkIndex;
    public int remainingChunkEntries;
    public final int sampleCount;
    public int sampleIndex;
    public final zzqb sampleTable;

    public SampleTableIterator(zzqb chunkTable, zzqb sampleTable, boolean is64BitOffsets) {
        this.chunkTable = chunkTable;
        this.sampleTable = sampleTable;
        this.is64BitOffsets = is64BitOffsets;
        // zzi(12) is called on each table before its count is read with zzu. The constructor then
        // checks with zzr that the first chunk entry's value is 1.
        sampleTable.zzi(12);
        this.sampleCount = sampleTable.zzu();
        chunkTable.zzi(12);
        this.remainingChunkEntries = chunkTable.zzu();
        zzpt.zze(chunkTable.zzr() != 1 ? false : true, "first_chunk must be 1");
        // Starting at -1 makes the first moveToNextSample call land on index 0. That equals the
        // default nextChunkIndex of 0, so the first chunk entry is read at once.
        this.sampleIndex = -1;
    }

    public final boolean moveToNextSample() {
        int i = this.sampleIndex + 1;
        this.sampleIndex = i;
        // Returns false once every sample has been visited; with a sample count of 0 the first
        // call already returns false.
        if (i == this.sampleCount) {
            return false;
        }
        this.currentSampleOffset = this.is64BitOffsets ? this.sampleTable.zzv() : this.sampleTable.zzp();
        if (this.sampleIndex == this.nextChunkIndex) {
            zzqb chunkTable = this.chunkTable;
            this.currentChunkSampleCount = chunkTable.zzu();
            chunkTable.zzj(4);
            int i2 = this.remainingChunkEntries - 1;
            this.remainingChunkEntries = i2;
            // The next entry's value becomes a zero-based sample index by subtracting 1, so 4
            // becomes 3. When no entries remain, -1 can never match sampleIndex, so the chunk
            // table is not read again.
            this.nextChunkIndex = i2 > 0 ? chunkTable.zzu() - 1 : -1;
        }
        return true;
    }
}
