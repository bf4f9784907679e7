/*
 * Reads protocol-buffer wire data from a byte array and implements the zzzb reader operations over
 * one shared cursor. Every read advances bufferPos. bufferSize marks the readable end; zzm and zzn
 * clip it to a pushed limit (currentLimit), and bufferSizeAfterLimit remembers the bytes hidden
 * past that limit. Tag reads in zza record lastTag so that zzb can check end-group tags, and zzc
 * skips a field by its wire type using the raw skip and varint helpers. Varints take a fast inline
 * decoder when at least ten bytes remain and a byte-by-byte slow path otherwise.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaag;
import com.google.android.gms.internal.firebase_auth_api.zzaai;
import com.google.android.gms.internal.firebase_auth_api.zzyy;
import com.google.android.gms.internal.firebase_auth_api.zzzb;

import java.io.IOException;
import java.util.Arrays;

public final class ProtoByteArrayReader extends zzzb {
    public final byte[] buffer;
    /**
     * Index of the next unread byte; every successful read moves it forward and nothing moves it
     * back.
     */
    public int bufferPos;
    /**
     * Exclusive end of readable data. While a limit is pushed it is clipped to currentLimit, so
     * every end-of-input and room check stops at the limit.
     */
    public int bufferSize;
    /**
     * Count of bytes between the current limit and the real end of data. They are added back to
     * bufferSize whenever the limit is recomputed.
     */
    public int bufferSizeAfterLimit;
    /**
     * Absolute position where the current limit ends; MAX_VALUE means no limit is in force.
     */
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Most recent tag returned by zza, or 0 after end of input; zzb compares against it.
     */
    public int lastTag;

    /**
     * Bytes of buffer at or after size are never read, and reading always starts at index 0.
     */
    public ProtoByteArrayReader(byte[] buffer, int size) {
        this.buffer = buffer;
        this.bufferSize = size;
        this.bufferPos = 0;
    }

    /**
     * Reads the next field tag. At the end of readable data it stores and returns 0, which marks
     * the end for callers. A tag whose field number (tag >>> 3) is zero is rejected: for example,
     * byte 0x07 gives field 0 with wire type 7 and throws.
     */
    @Override
    public final int zza() throws IOException {
        if (zzo()) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        int tag = this.lastTag;
        if (tag >>> 3 != 0) {
            return tag;
        }
        throw new zzaai("Protocol message contained an invalid tag (zero).");
    }

    /**
     * Checks that the tag last read by zza equals the end-group tag the caller expects. zzc uses
     * it after skipping a group.
     */
    @Override
    public final void zzb(int expectedTag) throws zzaai {
        if (this.lastTag != expectedTag) {
            throw new zzaai("Protocol message end-group tag did not match expected tag.");
        }
    }

    /**
     * Skips the field whose tag was just read, chosen by the wire type (tag & 7): 0 is a varint, 1
     * is eight bytes, 2 is length-delimited, 3 is a group skipped up to its end tag, and 5 is four
     * bytes. Type 4 is an end-group tag and returns false to stop the enclosing group loop. Types
     * 6 and 7 throw. A true result means a field was skipped.
     */
    @Override
    public final boolean zzc(int tag) throws IOException {
        int skipped = 0;
        int zza;
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType == 1) {
                skipRawBytes(8);
                return true;
            } else if (wireType == 2) {
                // The length prefix is read first, so bufferPos is already past it when
                // skipRawBytes checks the remaining room.
                skipRawBytes(readRawVarint32());
                return true;
            } else if (wireType != 3) {
                if (wireType != 4) {
                    if (wireType == 5) {
                        skipRawBytes(4);
                        return true;
                    }
                    throw zzaai.c();
                }
                return false;
            } else {
                // Reads and skips nested fields until end of input (tag 0) or until a skip returns
                // false on an end-group tag.
                do {
                    zza = zza();
                    if (zza == 0) {
                        break;
                    }
                } while (zzc(zza));
                // Builds the matching end-group tag from the field number: start tag 0x0B (field
                // 1, type 3) expects 0x0C. A loop that stopped at end of input leaves lastTag at
                // 0, so it fails this check.
                zzb(((tag >>> 3) << 3) | 4);
                return true;
            }
        }
        // Varint skip. With ten or more bytes left, the loop needs no bounds check. A varint has
        // at most ten bytes, so ten bytes that all carry the continuation bit are malformed.
        int size = this.bufferSize;
        int pos = this.bufferPos;
        if (size - pos >= 10) {
            while (skipped < 10) {
                byte[] data = this.buffer;
                int current = this.bufferPos;
                this.bufferPos = current + 1;
                if (data[current] < (byte) 0) {
                    skipped++;
                } else {
                    return true;
                }
            }
            throw new zzaai("CodedInputStream encountered a malformed varint.");
        }
        // Near the end of the data, each byte is bounds-checked first, and zzaai.a() is thrown if
        // input runs out mid-varint.
        while (skipped < 10) {
            if (this.bufferPos == this.bufferSize) {
                throw zzaai.a();
            }
            byte[] data = this.buffer;
            int current = this.bufferPos;
            this.bufferPos = current + 1;
            if (data[current] < (byte) 0) {
                skipped++;
            } else {
                return true;
            }
        }
        throw new zzaai("CodedInputStream encountered a malformed varint.");
    }

    /**
     * Any nonzero varint gives true, including one wider than 32 bits.
     */
    @Override
    public final boolean zzd() throws IOException {
        return readRawVarint64() != 0;
    }

    /**
     * Reads a length-prefixed string, decoded with the charset zzaag.a directly from the buffer. A
     * zero length returns an empty string. A negative length throws zzaai.b(), and one longer than
     * the remaining bytes throws zzaai.a(); in both cases the cursor stays just past the prefix.
     */
    @Override
    public final String zze() throws IOException {
        int length = readRawVarint32();
        int size = this.bufferSize;
        int pos = this.bufferPos;
        String str;
        if (length > size - pos || length <= 0) {
            if (length == 0) {
                return "";
            }
            if (length <= 0) {
                throw zzaai.b();
            }
            throw zzaai.a();
        }
        str = new String(this.buffer, pos, length, zzaag.a);
        this.bufferPos += length;
        return str;
    }

    /**
     * Uses the same framing and length checks as zze, but decodes through Utf8Decoder.decodeUtf8
     * instead of a charset.
     */
    @Override
    public final String zzf() throws IOException {
        int length = readRawVarint32();
        int size = this.bufferSize;
        int pos = this.bufferPos;
        String decoded;
        if (length > size - pos || length <= 0) {
            if (length == 0) {
                return "";
            }
            if (length <= 0) {
                throw zzaai.b();
            }
            throw zzaai.a();
        }
        decoded = Utf8Decoder.decodeUtf8(this.buffer, pos, length);
        this.bufferPos += length;
        return decoded;
    }

    /**
     * Reads a length-prefixed byte field as a zzyy. A positive length that fits goes through
     * zzyy.zzl over that buffer range, zero gives zzyy.zzb, and invalid lengths throw as in zze.
     */
    @Override
    public final zzyy zzg() throws IOException {
        int length = readRawVarint32();
        byte[] data = this.buffer;
        int size = this.bufferSize;
        int pos = this.bufferPos;
        if (length <= size - pos && length > 0) {
            zzyy bytes = zzyy.zzl(data, pos, length);
            this.bufferPos += length;
            return bytes;
        } else if (length == 0) {
            return zzyy.zzb;
        } else {
            if (length > 0) {
                int start = this.bufferPos;
                if (length <= this.bufferSize - start) {
                    int end = length + start;
                    byte[] copyOfRange = Arrays.copyOfRange(data, start, end);
                    this.bufferPos = end;
                    zzyy unusedEmpty = zzyy.zzb;
                    return new ByteArrayBytes(copyOfRange);
                }
            }
            if (length <= 0) {
                throw zzaai.b();
            }
            throw zzaai.a();
        }
    }

    /**
     * Also true at a pushed limit, because bufferSize is clipped to that limit.
     */
    @Override
    public final boolean zzo() throws IOException {
        return this.bufferPos == this.bufferSize;
    }

    /**
     * Absolute read position, in the same coordinates as currentLimit and the values zzm returns.
     */
    @Override
    public final int zzp() {
        return this.bufferPos;
    }

    /**
     * Pushes a limit byteLimit bytes past the cursor and returns the previous limit, which the
     * caller later passes to zzn to restore it. A negative byteLimit throws zzaai.b(), and a limit
     * reaching past the current one throws zzaai.a(), so limits only nest inward.
     */
    @Override
    public final int zzm(int byteLimit) throws zzaai {
        if (byteLimit >= 0) {
            int newLimit = byteLimit + this.bufferPos;
            int oldLimit = this.currentLimit;
            if (newLimit <= oldLimit) {
                this.currentLimit = newLimit;
                // Adds back the bytes hidden by the previous limit, so bufferSize is the true end
                // before the new clip. For example, with true size 100, cursor 10 and byteLimit
                // 20: newLimit is 30, bufferSizeAfterLimit becomes 70 and bufferSize becomes 30.
                this.bufferSize += this.bufferSizeAfterLimit;
                int size = this.bufferSize;
                if (size > newLimit) {
                    this.bufferSizeAfterLimit = size - newLimit;
                    this.bufferSize = size - this.bufferSizeAfterLimit;
                } else {
                    // When the data already ends at or before the limit, nothing is hidden.
                    this.bufferSizeAfterLimit = 0;
                }
                return oldLimit;
            }
            throw zzaai.a();
        }
        throw zzaai.b();
    }

    /**
     * Restores a limit returned by zzm with the same unclip-then-clip arithmetic. Continuing the
     * zzm example, passing MAX_VALUE makes bufferSize 100 again with nothing hidden.
     */
    @Override
    public final void zzn(int limit) {
        this.currentLimit = limit;
        int size = this.bufferSize;
        int afterLimit = this.bufferSizeAfterLimit;
        this.bufferSize = size + afterLimit;
        size = this.bufferSize;
        if (size > this.currentLimit) {
            this.bufferSizeAfterLimit = size - this.currentLimit;
            this.bufferSize -= this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    // Decodes up to ten bytes inline when enough input remains; otherwise uses the slow path.
    public final int readRawVarint32() throws IOException {
        int pos = this.bufferPos;
        int size = this.bufferSize;
        // At end of data, control falls to the slow path, which throws zzaai.a().
        if (size != pos) {
            int next = pos + 1;
            byte[] data = this.buffer;
            byte first = data[pos];
            // A first byte below 0x80 is the whole value; for example, 0x05 returns 5.
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            // Ten bytes are available from pos (the first plus nine more), so the unrolled reads
            // need no bounds checks.
            if (size - next >= 9) {
                int cursor = next + 1;
                // Bytes are combined by XOR of sign-extended values. The sign of the running value
                // shows whether the latest byte had its continuation bit, and the constant XOR
                // cancels the leftover bits. For bytes 0xAC 0x02: 0xFFFFFFAC ^ 0x100 = 0xFFFFFEAC
                // is negative, and XOR with 0xFFFFFF80 leaves 0x12C, which is 300.
                int value7 = first ^ data[next] << 7;
                int result;
                if (value7 < 0) {
                    result = value7 ^ 0xffffff80;
                } else {
                    int ahead = cursor + 1;
                    int value14 = value7 ^ data[cursor] << 14;
                    if (value14 >= 0) {
                        result = value14 ^ 0x3f80;
                        cursor = ahead;
                    } else {
                        cursor = ahead + 1;
                        int value21 = value14 ^ data[ahead] << 21;
                        if (value21 < 0) {
                            result = value21 ^ 0xffe03f80;
                        } else {
                            ahead = cursor + 1;
                            byte fifth = data[cursor];
                            result = value21 ^ fifth << 28 ^ 0xfe03f80;
                            // Bytes six to ten only have their continuation bits checked, because
                            // their value bits fall outside an int. If the tenth byte still
                            // continues, the slow path rereads from bufferPos and throws for a
                            // malformed varint.
                            if (fifth < 0) {
                                cursor = ahead + 1;
                                if (data[ahead] < 0) {
                                    ahead = cursor + 1;
                                    if (data[cursor] < 0) {
                                        cursor = ahead + 1;
                                        if (data[ahead] < 0) {
                                            ahead = cursor + 1;
                                            if (data[cursor] < 0) {
                                                cursor = ahead + 1;
                                                if (data[ahead] < 0) {
                                                    return (int) readRawVarint64SlowPath();
                                                }
                                            } else {
                                                cursor = ahead;
                                            }
                                        }
                                    } else {
                                        cursor = ahead;
                                    }
                                }
                            } else {
                                cursor = ahead;
                            }
                        }
                    }
                }
                this.bufferPos = cursor;
                return result;
            }
        }
        // With fewer than ten bytes left, the slow path checks bounds on each byte, and its long
        // result is truncated to the low 32 bits.
        return (int) readRawVarint64SlowPath();
    }

    /**
     * Adds the low seven bits of each byte at shift i, reading at most ten bytes (shifts 0 to 63).
     * Running out of data throws zzaai.a(). A tenth byte that still has its continuation bit makes
     * the varint malformed.
     */
    public final long readRawVarint64SlowPath() throws IOException {
        long result = 0;
        for (int i = 0; i < 64; i += 7) {
            if (this.bufferPos == this.bufferSize) {
                throw zzaai.a();
            }
            byte[] data = this.buffer;
            int pos = this.bufferPos;
            this.bufferPos = pos + 1;
            byte b = data[pos];
            result |= ((long) (b & 127)) << i;
            if ((b & 128) == 0) {
                return result;
            }
        }
        throw new zzaai("CodedInputStream encountered a malformed varint.");
    }

    // Decodes up to ten bytes inline when enough input remains; otherwise uses the slow path.
    public final long readRawVarint64() throws IOException {
        int pos = this.bufferPos;
        int size = this.bufferSize;
        if (size != pos) {
            int next = pos + 1;
            byte[] data = this.buffer;
            byte first = data[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            if (size - next >= 9) {
                int cursor = next + 1;
                // Uses the same XOR scheme as readRawVarint32, widened to long from the fourth
                // byte on. Each mask cancels the sign-extension bits left at that length.
                int value7 = first ^ data[next] << 7;
                int intResult;
                long result;
                if (value7 >= 0) {
                    int ahead = cursor + 1;
                    int value14 = value7 ^ data[cursor] << 14;
                    if (value14 >= 0) {
                        result = value14 ^ 0x3f80;
                        cursor = ahead;
                    } else {
                        cursor = ahead + 1;
                        int value21 = value14 ^ data[ahead] << 21;
                        if (value21 < 0) {
                            intResult = value21 ^ 0xffe03f80;
                            result = intResult;
                        } else {
                            ahead = cursor + 1;
                            long value28 = (long) data[cursor] << 28 ^ value21;
                            long positiveMask;
                            if (value28 < 0L) {
                                cursor = ahead + 1;
                                long value35 = value28 ^ (long) data[ahead] << 35;
                                long negativeMask;
                                if (value35 < 0L) {
                                    negativeMask = -34093383808L;
                                    result = negativeMask ^ value35;
                                } else {
                                    ahead = cursor + 1;
                                    value28 = value35 ^ (long) data[cursor] << 42;
                                    if (value28 >= 0L) {
                                        positiveMask = 4363953127296L;
                                        result = value28 ^ positiveMask;
                                        cursor = ahead;
                                    } else {
                                        cursor = ahead + 1;
                                        value35 = value28 ^ (long) data[ahead] << 49;
                                        if (value35 >= 0L) {
                                            ahead = cursor + 1;
                                            // After the ninth byte, a negative result means that
                                            // byte had its continuation bit. The tenth byte is
                                            // then only checked, and if it also continues, the
                                            // slow path reports the varint as malformed.
                                            result = value35 ^ (long) data[cursor] << 56 ^ 0xfe03f80fe03f80L;
                                            if (result < 0L) {
                                                cursor = ahead + 1;
                                                if (data[ahead] < 0L) {
                                                    return readRawVarint64SlowPath();
                                                }
                                            } else {
                                                cursor = ahead;
                                            }
                                        } else {
                                            negativeMask = -558586000294016L;
                                            result = negativeMask ^ value35;
                                        }
                                    }
                                }
                            } else {
                                positiveMask = 266354560L;
                                result = value28 ^ positiveMask;
                                cursor = ahead;
                            }
                        }
                    }
                } else {
                    intResult = value7 ^ 0xffffff80;
                    result = intResult;
                }
                this.bufferPos = cursor;
                return result;
            }
        }
        // Handles both an empty input, which throws, and short tails, which are decoded byte by
        // byte.
        return readRawVarint64SlowPath();
    }

    /**
     * Reads four bytes little-endian: 01 02 03 04 gives 0x04030201. If fewer than four remain, it
     * throws zzaai.a() without moving the cursor.
     */
    public final int readRawLittleEndian32() throws IOException {
        int i = this.bufferPos;
        int remaining = this.bufferSize - i;
        if (remaining >= 4) {
            this.bufferPos = i + 4;
            byte[] data = this.buffer;
            return (((data[i + 1] & 255) << 8) | (((data[i] & 255) | ((data[i + 2] & 255) << 16)) | ((data[i + 3] & 255) << 24)));
        }
        throw zzaai.a();
    }

    /**
     * Eight-byte form of readRawLittleEndian32. Masking each byte with 255L stops sign extension
     * from filling the upper bits.
     */
    public final long readRawLittleEndian64() throws IOException {
        int i = this.bufferPos;
        int remaining = this.bufferSize - i;
        if (remaining >= 8) {
            this.bufferPos = i + 8;
            byte[] data = this.buffer;
            return (data[i] & 255L) | ((data[i + 1] & 255L) << 8) | ((data[i + 2] & 255L) << 16) | ((data[i + 3] & 255L) << 24)
                    | ((data[i + 4] & 255L) << 32) | ((data[i + 5] & 255L) << 40) | ((data[i + 6] & 255L) << 48) | ((data[i + 7] & 255L) << 56);
        }
        throw zzaai.a();
    }

    /**
     * Advances the cursor without reading. A negative length throws zzaai.b(), and one past the
     * readable end (including a pushed limit) throws zzaai.a(); either way bufferPos is unchanged.
     */
    public final void skipRawBytes(int length) throws IOException {
        if (length < 0 || length > this.bufferSize - this.bufferPos) {
            if (length >= 0) {
                throw zzaai.a();
            }
            throw zzaai.b();
        }
        this.bufferPos += length;
    }
}
