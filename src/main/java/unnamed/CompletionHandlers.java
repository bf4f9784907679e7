/*
 * Attaches a handler to a completion stage and discards the new stage that handle returns.
 */
package unnamed;

import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

public final class CompletionHandlers {

    public static void handleWith(CompletionStage call, BiFunction handler) {
        call.handle(handler);
    }

}
