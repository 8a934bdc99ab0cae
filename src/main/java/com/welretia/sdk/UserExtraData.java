/*
 * Empty class passed to IUser.submitExtraData; it holds no fields.
 */
package com.welretia.sdk;

public class UserExtraData {
}
