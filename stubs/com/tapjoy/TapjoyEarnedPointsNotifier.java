// Stand-in for the Tapjoy SDK's earned-points callback (see TapjoyConnect).
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
