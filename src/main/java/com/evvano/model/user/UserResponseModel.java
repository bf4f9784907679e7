/*
 * Extends BaseApiResponse with a single UserModel in its data field.
 */
package com.evvano.model.user;

import com.evvano.model.BaseApiResponse;

public class UserResponseModel extends BaseApiResponse {
    public UserModel data;
}
