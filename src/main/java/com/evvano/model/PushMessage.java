/*
 * Fields of one push message; username starts empty rather than null.
 */
package com.evvano.model;

public class PushMessage {
	public int message_id = 0;
	public String alert; 
	public String message; 
	public String username = "";
}
