/*
 * Status code and message shared by API responses; status defaults to 0.
 */
package com.evvano.model;

public class BaseApiResponse {
	public int status = 0;
	public String message;
}
