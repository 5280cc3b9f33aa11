package com.android.riches.reader.content.comp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Shows the pages of a PageFactory and turns them with a page curl. The page that turns is folded
 * along the line halfway between the page corner and the finger: the part beyond the fold is
 * drawn mirrored (its back) over the page beneath. A forward turn curls the current page away
 * from the right corner; a backward turn brings the previous page back in over the current one.
 */
public class PageWidget extends View {
    Context context;
    PageFactory pageFactory;
    /** The canvas the factory draws the next page onto. */
    Canvas pageCanvas;
    /** True while the title highlight blinks. */
    boolean blinking;
    /** Direction of the turn in progress; null when no turn is in progress. */
    Boolean turningBack;
    int width;
    int height;
    float cornerX;
    float cornerY;
    boolean highlight;
    OnBeginListener onBeginListener;
    OnEndListener onEndListener;

    private Bitmap currentBitmap;
    private Bitmap nextBitmap;
    private Canvas currentCanvas;
    /** The page shown when no turn runs. */
    private Bitmap shownBitmap;
    private float touchX;
    private float touchY;
    private float downX;
    private boolean dragging;
    private boolean turnCompleted;
    private Scroller scroller;
    private Paint backPaint;
    private Paint shadowPaint;
    private Matrix matrix = new Matrix();

    public PageWidget(Context context, int width, int height) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.cornerX = width;
        this.cornerY = height;
        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        nextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        currentCanvas = new Canvas(currentBitmap);
        pageCanvas = new Canvas(nextBitmap);
        shownBitmap = nextBitmap;
        scroller = new Scroller(context);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(Color.argb(0x60, 0xFF, 0xFF, 0xFF));
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pageFactory = new PageFactory(context);
        pageFactory.init(width, height, pageCanvas, null);
        setOnTouchListener(new PageTouchListener(this));
    }

    public PageFactory getPageFactory() {
        return pageFactory;
    }

    public void setOnBeginListener(OnBeginListener listener) {
        this.onBeginListener = listener;
    }

    public void setOnEndListener(OnEndListener listener) {
        this.onEndListener = listener;
    }

    /** Draws the factory's current page and shows it without a turn. */
    public void showPage() {
        abortAnimation();
        pageFactory.draw(pageCanvas);
        shownBitmap = nextBitmap;
        turningBack = null;
        postInvalidate();
    }

    /** Flashes the book title (the tap target that toggles the player). */
    public void blinkTitle() {
        if (!blinking) {
            new Thread(new BlinkRunnable(this)).start();
        }
    }

    /**
     * Ends a running turn where it would have stopped and keeps the shown page as the current one,
     * so the factory can draw the coming page onto pageCanvas.
     */
    void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            finishTurn();
        }
        dragging = false;
        if (shownBitmap != currentBitmap) {
            currentCanvas.drawBitmap(shownBitmap, 0, 0, null);
            shownBitmap = currentBitmap;
        }
    }

    /** Picks the page corner nearest to the point: the left half turns backward. */
    void computeCorner(float x, float y) {
        cornerX = x <= width / 2 ? 0 : width;
        cornerY = y <= height / 2 ? 0 : height;
    }

    boolean isDragBackward() {
        return cornerX == 0;
    }

    /** Starts a turn from the point of the touch. */
    void prepareAnimation() {
        turnCompleted = false;
        dragging = true;
    }

    /**
     * Follows the finger. On up it animates the turn to its end and tells whether the turn
     * completes: a tap or a drag of a tenth of the width in the turn's direction completes it.
     */
    boolean handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = Math.max(1, Math.min(height - 1, event.getY()));
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            touchX = x;
            touchY = y;
            invalidate();
            return true;
        case MotionEvent.ACTION_MOVE:
            touchX = x;
            touchY = y;
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            float moved = x - downX;
            boolean tap = Math.abs(moved) < width / 40F;
            boolean back = turningBack != null && turningBack;
            turnCompleted = tap || (back ? moved > width / 10F : -moved > width / 10F);
            touchX = x;
            touchY = y;
            // A completed forward turn ends with the page folded off to the left; a completed
            // backward turn ends with the previous page lying flat again.
            boolean flatAtEnd = back == turnCompleted;
            float endX = flatAtEnd ? width : -width;
            float endY = cornerY == 0 ? 1 : height - 1;
            scroller.startScroll((int) touchX, (int) touchY, (int) (endX - touchX), (int) (endY - touchY), 600);
            postInvalidate();
            return turnCompleted;
        default:
            return true;
        }
    }

    private void finishTurn() {
        dragging = false;
        shownBitmap = turnCompleted ? nextBitmap : currentBitmap;
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            touchX = scroller.getCurrX();
            touchY = scroller.getCurrY();
            if (scroller.isFinished()) {
                finishTurn();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean turning = dragging || !scroller.isFinished();
        if (!turning || turningBack == null) {
            canvas.drawBitmap(shownBitmap, 0, 0, null);
            return;
        }
        // The turning page and the one beneath it.
        Bitmap over = turningBack ? nextBitmap : currentBitmap;
        Bitmap under = turningBack ? currentBitmap : nextBitmap;
        // Both directions fold the page at the right corner.
        float cx = width;
        float cy = cornerY == 0 ? 0 : height;
        float dx = touchX - cx;
        float dy = touchY - cy;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len < 1) {
            canvas.drawBitmap(over, 0, 0, null);
            return;
        }
        float mx = (cx + touchX) / 2;
        float my = (cy + touchY) / 2;
        // unit normal of the fold (from the corner towards the finger) and its direction
        float nx = dx / len;
        float ny = dy / len;
        float fx = -ny;
        float fy = nx;
        float far = 3 * (width + height);
        Path cornerSide = halfPlane(mx, my, fx, fy, -nx, -ny, far);
        Path fingerSide = halfPlane(mx, my, fx, fy, nx, ny, far);

        canvas.drawBitmap(under, 0, 0, null);
        canvas.save();
        canvas.clipPath(fingerSide);
        canvas.drawBitmap(over, 0, 0, null);
        canvas.restore();

        // shadow on the page beneath, along the fold
        float shadowWidth = Math.min(len / 4, width / 10F) + 1;
        shadowPaint.setShader(new LinearGradient(mx, my, mx - nx * shadowWidth, my - ny * shadowWidth,
                0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.clipPath(cornerSide);
        canvas.drawPaint(shadowPaint);
        canvas.restore();

        // back of the folded part: the corner side of the page mirrored across the fold
        float a = fx * fx - fy * fy;
        float b = 2 * fx * fy;
        matrix.setValues(new float[] { a, b, mx - a * mx - b * my, b, -a, my - b * mx + a * my, 0, 0, 1 });
        canvas.save();
        canvas.clipPath(fingerSide);
        canvas.concat(matrix);
        canvas.clipRect(0, 0, width, height);
        canvas.clipPath(cornerSide);
        canvas.drawBitmap(over, 0, 0, null);
        canvas.drawRect(0, 0, width, height, backPaint);
        canvas.restore();
    }

    /** The half plane beside the line through (mx, my) along (fx, fy), on the side of (sx, sy). */
    private static Path halfPlane(float mx, float my, float fx, float fy, float sx, float sy, float far) {
        Path path = new Path();
        path.moveTo(mx + fx * far, my + fy * far);
        path.lineTo(mx + fx * far + sx * far, my + fy * far + sy * far);
        path.lineTo(mx - fx * far + sx * far, my - fy * far + sy * far);
        path.lineTo(mx - fx * far, my - fy * far);
        path.close();
        return path;
    }
}
