/*
 * Holds one tree label: its bitmap and its x and y position. The class only stores these values
 * and does no drawing and no bitmap recycling itself.
 */
package com.android.riches.creater.games.wishtree;

import android.graphics.Bitmap;

/**
 * 摇钱树标签对象
 */
public final class TreeSprite {
	/** 标签的位图对象 */
	private Bitmap bitmap;
	/** 标签所在的X坐标 */
	private float x;
	/** 标签所在的Y坐标 */
	private float y;
	
	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public final float getX() {
		return this.x;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final float getY() {
		return this.y;
	}
}
