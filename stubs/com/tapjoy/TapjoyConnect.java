// Stand-in for the Tapjoy SDK, which can't be reached here. It keeps one instance and a points
// balance that starts at 0, as for a player who has earned nothing: only a test's own call to
// awardTapPoints adds points.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {
	private static final String CURRENCY_NAME = "Puntos";
	private static TapjoyConnect instance;
	private int points;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		requestTapjoyConnect(context, appId, secretKey);
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void awardTapPoints(int amount) {
		points += amount;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("Saldo insuficiente: " + points);
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse(CURRENCY_NAME, points);
	}

	public void appPause() {
	}

	public void appResume() {
	}
}
