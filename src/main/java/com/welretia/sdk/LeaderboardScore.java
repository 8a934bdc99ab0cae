/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.welretia.sdk;

public class LeaderboardScore {
}
