/*
 * Watches the terms-of-use page load and drives the two dialogs created by ShermonNoteActivity.
 * When the page finishes, it hides the progress bar and, one second later on the main thread,
 * swaps the loading dialog for the terms dialog. On a load error it only dismisses the loading
 * dialog and shows the error description, so the terms dialog is never shown.
 */
package com.evvano.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.utils.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class TermOfUseWebClient extends WebViewClient {
    public final ShermonNoteActivity activity;
    public final MaterialProgressBar progressBar;
    public final MaterialDialog loadingDialog;
    public final MaterialDialog termDialog;

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Nothing is touched once the activity is finishing, since its dialogs belong to a closing
        // window.
        if (!this.activity.isFinishing()) {
            progressBar.setVisibility(View.GONE);
            // A main-looper Handler runs the swap on the UI thread after 1000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new DismissAndShowRunnable(this), 1000);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (!this.activity.isFinishing()) {
            loadingDialog.dismiss();
            Utils.notifyTheUserLong(this.activity, description);
        }
    }

    public TermOfUseWebClient(ShermonNoteActivity activity, MaterialProgressBar materialProgressBar, MaterialDialog materialDialog, MaterialDialog materialDialog2) {
        super();
        this.activity = activity;
        this.progressBar = materialProgressBar;
        this.loadingDialog = materialDialog;
        this.termDialog = materialDialog2;
    }
}
