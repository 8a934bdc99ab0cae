/*
 * Holds the endpoint addresses for the game list and game detail requests.
 */
package com.welretia.sdk.moregame.bean;

public final class ApiUrls {
	public static String listUrl = "https://www.moregame.example/cbc/API/more_game.php";
	public static String detailUrl = "https://www.moregame.example/cbc/API/more_game_detail.php";
}
