package com.Prinevik.viral;

import java.util.HashMap;

/**
 * Holds the listener of the sign-in state.
 */
public class CheckLoginClass {

	public interface OnLoginListen {
		void OnCheckLogin(boolean islogin);

		void OnLogin();

		void OnLogOut();

		void OnLoginInfoComplete(HashMap<String, String> msg);
	}
}
