/*
 * Holds the single ATPUSH instance, created when this class is first loaded.
 */
package com.welretia.sdk.moregame;

final class ATPUSHHolder {
    public static ATPUSH instance = new ATPUSH();
}
