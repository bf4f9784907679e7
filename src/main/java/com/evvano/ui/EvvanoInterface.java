/*
 * Callbacks each screen provides for messages, data loading, redrawing and sharing.
 */
package com.evvano.ui;

import android.os.Message;

public interface EvvanoInterface {
    void handleMessage(Message msg);
    void loadData(boolean isShowLoading);
    void refreshView();
    void doActionShare();
}
