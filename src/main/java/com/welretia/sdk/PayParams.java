/*
 * Empty class passed to IPay.pay; it holds no fields.
 */
package com.welretia.sdk;

public class PayParams {
}
