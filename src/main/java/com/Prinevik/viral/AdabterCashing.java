package com.Prinevik.viral;

/**
 * Holds the listener told when a cached list's data source changes.
 */
public class AdabterCashing {

	public interface AdabterCashingListen {
		void OnChangeAdabter(CashingDataSource datase, String query);
	}
}
