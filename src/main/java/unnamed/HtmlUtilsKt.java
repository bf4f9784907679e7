package unnamed;

import android.text.Html;
import android.text.Spanned;

import java.util.concurrent.CompletableFuture;

import kotlin.Unit;

public final class HtmlUtilsKt {

    /**
     * Wrapper for {@link Html#fromHtml(String, int)}.
     *
     * @return The Spanned text parsed from the HTML string.
     */
    public static Spanned fromHtmlCompat(int flags, String source) {
        return Html.fromHtml(source, flags);
    }

    /**
     * Wrapper for {@link CompletableFuture#complete(Object)} with a Unit value.
     */
    public static void completeFuture(CompletableFuture future, Unit value) {
        future.complete(value);
    }
}
