package com.Prinevik.viral;

/**
 * Holds the listener of an upload's progress.
 */
public class CountingInputStreamEntity {

	public interface UploadListener {
		void onChange(int percent);

		void onFinsh();
	}
}
