/*
 * Exposes the pieces of a character sequence, as split by the given zzebx, as an Iterable of
 * strings. Each iterator() call starts a fresh SplittingIterator over the same text, using table.b
 * and the table itself. toString walks one such iterator and prints the pieces in bracketed list
 * form.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzebx;

import java.io.IOException;
import java.util.Iterator;

public final class ToStringIterable implements Iterable<String> {
    public final CharSequence text;
    public final zzebx table;

    public ToStringIterable(zzebx table, CharSequence text) {
        this.table = table;
        this.text = text;
    }

    @Override // java.lang.Iterable
    public final Iterator<String> iterator() {
        zzebx table = this.table;
        return new SplittingIterator(table.b, table, this.text);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder openBracket = new StringBuilder().append('[');
        Iterator<String> iterator = iterator();
        try {
            // The casts rely on the iterator being an AbstractTokenIterator. The first piece is
            // written with no separator and each later piece gets a leading comma and space; for
            // example, pieces a and b print as [a, b], and no pieces print as [].
            if (((AbstractTokenIterator) iterator).hasNextToken()) {
                Object element = ((AbstractTokenIterator) iterator).nextToken();
                // getClass() throws NullPointerException if a token is null.
                element.getClass();
                ((Appendable) openBracket).append(element instanceof CharSequence ? (CharSequence) element : element.toString());
                while (((AbstractTokenIterator) iterator).hasNextToken()) {
                    ((Appendable) openBracket).append((CharSequence) ", ");
                    Object next = ((AbstractTokenIterator) iterator).nextToken();
                    next.getClass();
                    ((Appendable) openBracket).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
            return openBracket.append(']').toString();
        } catch (IOException e) {
            // Appendable.append declares IOException, but StringBuilder does not throw it, so this
            // branch only turns the checked exception into an error.
            throw new AssertionError(e);
        }
    }
}
