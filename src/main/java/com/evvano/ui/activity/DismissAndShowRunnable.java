/*
 * Swaps the web client's loading dialog for its terms dialog, dismissing the first and then
 * showing the second.
 */
package com.evvano.ui.activity;

public final class DismissAndShowRunnable implements Runnable {
    public DismissAndShowRunnable(TermOfUseWebClient termOfUseWebClient) {
        this.webClient = termOfUseWebClient;
    }

    public final TermOfUseWebClient webClient;

    @Override
    public final void run() {
        webClient.loadingDialog.dismiss();
        webClient.termDialog.show();
    }
}
