package com.Prinevik.viral;

/**
 * A cached list's data source, as AdabterCashing.AdabterCashingListen hands it on.
 */
public class CashingDataSource {
}
