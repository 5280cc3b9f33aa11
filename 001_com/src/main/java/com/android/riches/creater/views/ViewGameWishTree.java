package com.android.riches.creater.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.games.wishtree.SoundPlayer;
import com.android.riches.creater.games.wishtree.TreeSprite;

import java.util.ArrayList;
import java.util.Random;

/**
 * The wish tree. shake() sways the tree and lets its tags fall for a moment with the shake sound,
 * then tells the listener set by setTreeData; a tap on the tree plays the click sound.
 */
public class ViewGameWishTree extends View {
	/** Length of one shake in milliseconds, and the time between two frames. */
	private static final long SHAKE_TIME = 1500L;
	private static final long FRAME_TIME = 40L;
	private static final int TAG_COUNT = 6;

	private OnShakeListener treeData;
	private final Controller controller = new Controller();
	private final SoundPlayer soundPlayer;
	private final ArrayList sprites = new ArrayList();
	private final Random random = new Random();
	private final Rect treeRect = new Rect();
	private Bitmap treeBitmap;
	private Bitmap tagBitmap;

	public ViewGameWishTree(Context context) {
		this(context, null);
	}

	public ViewGameWishTree(Context context, AttributeSet attrs) {
		super(context, attrs);
		soundPlayer = new SoundPlayer(context);
		treeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wishtree);
		tagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wishtree_tag);
	}

	public final void setTreeData(OnShakeListener treeData) {
		this.treeData = treeData;
	}

	public final Controller getController() {
		return controller;
	}

	public final boolean isAnimating() {
		return controller.running;
	}

	/**
	 * Starts a shake unless one is running.
	 */
	public final void shake() {
		if (controller.running) {
			return;
		}
		sprites.clear();
		for (int i = 0; i < TAG_COUNT; i++) {
			TreeSprite sprite = new TreeSprite();
			sprite.setBitmap(tagBitmap);
			sprite.setX(getWidth() * (0.2f + 0.6f * random.nextFloat()));
			sprite.setY(getHeight() * (0.1f + 0.4f * random.nextFloat()));
			sprites.add(sprite);
		}
		soundPlayer.playEffect();
		controller.start();
	}

	/**
	 * Stops the animation and the sounds and frees the bitmaps; the view draws nothing after it.
	 */
	public final void release() {
		controller.stop();
		soundPlayer.stopEffect();
		sprites.clear();
		if (treeBitmap != null) {
			treeBitmap.recycle();
			treeBitmap = null;
		}
		if (tagBitmap != null) {
			tagBitmap.recycle();
			tagBitmap = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			soundPlayer.playClickEffect();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (treeBitmap == null) {
			return;
		}
		canvas.save();
		if (controller.running) {
			// sways a few degrees to each side around the foot of the trunk
			float angle = (float) (4.0 * Math.sin(controller.elapsed() / 60.0));
			canvas.rotate(angle, getWidth() / 2f, getHeight());
		}
		treeRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(treeBitmap, null, treeRect, null);
		canvas.restore();
		for (int i = 0; i < sprites.size(); i++) {
			TreeSprite sprite = (TreeSprite) sprites.get(i);
			if (sprite.getBitmap() != null) {
				canvas.drawBitmap(sprite.getBitmap(), sprite.getX(), sprite.getY(), null);
			}
		}
	}

	/**
	 * Runs the frames of one shake on the view's thread.
	 */
	public final class Controller implements Runnable {
		boolean running;
		private long startTime;

		final long elapsed() {
			return System.currentTimeMillis() - startTime;
		}

		final void start() {
			running = true;
			startTime = System.currentTimeMillis();
			removeCallbacks(this);
			post(this);
		}

		/**
		 * Ends the shake where it is, without telling the listener.
		 */
		public final void stop() {
			removeCallbacks(this);
			running = false;
			sprites.clear();
			invalidate();
		}

		@Override
		public final void run() {
			if (!running) {
				return;
			}
			if (elapsed() >= SHAKE_TIME) {
				stop();
				if (treeData != null) {
					treeData.onShake();
				}
				return;
			}
			for (int i = 0; i < sprites.size(); i++) {
				TreeSprite sprite = (TreeSprite) sprites.get(i);
				sprite.setY(sprite.getY() + getHeight() / 40f);
			}
			invalidate();
			postDelayed(this, FRAME_TIME);
		}
	}
}
