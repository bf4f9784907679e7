package unnamed;

import java.util.concurrent.CompletionStage;

public final class CompletionHandlers {

    public static void handleWith(CompletionStage call, BiResultHandler handler) {
        call.handle(handler);
    }

}
