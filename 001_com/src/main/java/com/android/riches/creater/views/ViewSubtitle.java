package com.android.riches.creater.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.riches.creater.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * Shows a window of subtitle lines, one under the other, with the middle line (the current one)
 * highlighted. A tap switches the lines off and on; the listener hears which.
 */
public class ViewSubtitle extends View {
    private ArrayList lines = new ArrayList();
    private VolumeCallback volumeListener;
    private boolean on = true;
    private Paint paint;
    private Paint currentPaint;

    public ViewSubtitle(Context context) {
        super(context);
        init();
    }

    public ViewSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        currentPaint = new Paint(paint);
        currentPaint.setColor(Color.rgb(0x20, 0x80, 0xE0));
        currentPaint.setFakeBoldText(true);
    }

    /** Lines to show; with several lines the middle one is the current line. */
    public void setLines(ArrayList lines) {
        this.lines = lines != null ? new ArrayList(lines) : new ArrayList();
        postInvalidate();
    }

    public ArrayList getLines() {
        return lines;
    }

    public void setOnVolumeListener(VolumeCallback listener) {
        this.volumeListener = listener;
    }

    public boolean isOn() {
        return on;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            on = !on;
            invalidate();
            if (volumeListener != null) {
                volumeListener.onVolumeChanged(on);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = lines.size();
        if (!on || size == 0 || getHeight() == 0) {
            return;
        }
        float lineHeight = getHeight() / (float) Math.max(size, 1);
        float textSize = Math.min(lineHeight * 0.7F, getHeight() / 6F);
        paint.setTextSize(textSize);
        currentPaint.setTextSize(textSize * 1.1F);
        int current = size / 2;
        for (int i = 0; i < size; i++) {
            Object line = lines.get(i);
            if (line == null || line.toString().trim().length() == 0) {
                continue;
            }
            float y = lineHeight * i + (lineHeight + textSize) / 2;
            canvas.drawText(DeviceUtils.convertChinese(line.toString().trim()), getWidth() / 2F, y,
                    i == current ? currentPaint : paint);
        }
    }
}
