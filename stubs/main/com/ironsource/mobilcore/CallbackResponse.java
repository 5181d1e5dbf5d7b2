// Stand-in for MobileCore's offerwall callback (see MobileCore).
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE { OFFERWALL_BACK }

	void onConfirmation(TYPE type);
}
