package com.lanrelor.rubik.user.event;

/**
 * Posted on the bus when the server has taken the user's profile (UpdateUserInfoTask).
 */
public class RegisterSuccessEvent {
}
