package unnamed;

import javax.annotation.Nullable;

public final class Segment {
    public Segment next;
    public Segment prev;
    public final byte[] data;
    public int limit;
    public int pos;
    public final boolean owner;
    public boolean shared;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /* Removes this segment from the ring and returns its successor, or null if the ring is now empty. */
    @Nullable 
    public final Segment pop() {
        Segment next = this.next;
        if (next == this) {
            next = null;
        }
        Segment prev = this.prev;
        prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }

    /*
     * Appends segment {@code segment} after this segment in the circularly-linked list.
     */
    public final void push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
    }

    /* Returns a new segment that shares the same data and pos and limit as this segment. */
    public final Segment sharedCopy() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    /* Moves {@code byteCount} bytes from the head of this segment to the tail of {@code sink}. */
    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException();
            } else {
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit = sink.limit - sink.pos;
                sink.pos = 0;
            }
        }
        System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
        sink.limit = sink.limit + byteCount;
        this.pos = this.pos + byteCount;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }
}
