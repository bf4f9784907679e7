/*
 * Minimal response holding a status code, a message and a string payload.
 */
package com.evvano.model.chat;

public class ChatResponse {
    public int status;
    public String message;
    public String data;
}
