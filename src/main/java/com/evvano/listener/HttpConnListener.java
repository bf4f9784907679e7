/*
 * Callback of every remote call (the *Conn classes): the reply text, or the exception that stopped
 * the call, together with the request code of the call that produced it.
 */
package com.evvano.listener;

public interface HttpConnListener {
    void onRemoteCallComplete(String response, int requestCode);

    void onException(Exception e, int requestCode);
}
