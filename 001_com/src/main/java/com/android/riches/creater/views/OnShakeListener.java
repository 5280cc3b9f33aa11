package com.android.riches.creater.views;

/**
 * Told by ViewGameWishTree when a shake of the tree has played out.
 */
public interface OnShakeListener {
	void onShake();
}
