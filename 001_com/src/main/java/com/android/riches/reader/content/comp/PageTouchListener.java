/*
 * Turns touches on a PageWidget into page turns. On press, a tap in the book-name header or a
 * central square toggles the reader view. Otherwise the widget's isDragBackward, after
 * computeCorner, picks back or forward, and the factory builds that page and draws it on the page
 * canvas. The turn animation then starts, except at the book's start or end, where the matching
 * listener is told. turningBack carries the direction to release, when an unfinished turn is
 * undone.
 */
package com.android.riches.reader.content.comp;

import android.view.MotionEvent;
import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.DeviceUtils;

final class PageTouchListener implements View.OnTouchListener {
    final PageWidget widget;
    PageTouchListener(PageWidget pageWidget) {
        this.widget=pageWidget;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean isTap = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //处理播放声音的操作
            float firstLineX = event.getX();
            float firstLineY = event.getY();
            // The header zone spans the book name's width plus a 10 dp margin, down to the
            // getFirstLineY baseline.
            float titlePadding = DeviceUtils.dpToPx(widget.context, 10.0F);
            float bookNameWidth = BitmapUtils.getTextWidth(widget.pageFactory.getTitlePaint(), widget.pageFactory.getBook().getBookName());
            bookNameWidth = bookNameWidth + titlePadding;
            float firstLineMidY = widget.pageFactory.getFirstLineY();
            boolean isTapOnFirstLine = false;
            if(firstLineX < bookNameWidth && firstLineY < firstLineMidY) {
                isTapOnFirstLine = true;
            }
            // A square reaching 80 dp each way from the middle; e.g. a 1080 by 1920 px widget at 3
            // px per dp gives x 300..780 and y 720..1200.
            float tapPaddingRange = DeviceUtils.dpToPx(widget.context, 80.0F);
            boolean isTapOnCenter = false;
            if( (firstLineX > (widget.width/2-tapPaddingRange)) && (firstLineX < (widget.width/2+tapPaddingRange))
                    && (firstLineY > (widget.height/2-tapPaddingRange)) && (firstLineY < (widget.height/2+tapPaddingRange))) {
                isTapOnCenter = true;
            }
            if(isTapOnFirstLine||isTapOnCenter) {
                // The context is cast to HomeActivity, so the widget must live in that activity.
                HomeActivity homeActivity = (HomeActivity)widget.context;
                homeActivity.readerView.toggle();
                return isTap;
            }
            // Any running animation stops before the factory moves, and computeCorner takes the
            // touch x with the widget's current cornerY.
            widget.abortAnimation();
            widget.computeCorner(event.getX(), widget.cornerY);//set tap direction
            widget.pageFactory.setHighlight(widget.highlight);
            boolean isUpPage = widget.isDragBackward();
            widget.turningBack = isUpPage;
            if (widget.turningBack) {//request another page content
                widget.pageFactory.prevPage(true);
                widget.pageFactory.draw(widget.pageCanvas);
                // At the start prevPage builds nothing new, so the listener is told and no
                // animation runs.
                if (widget.pageFactory.isBeginning()) {// Judge whether we at the top of the book
                    if (widget.onBeginListener != null) { //alert notification to view
                        widget.onBeginListener.onBegin();
                    }
                    return isTap;// 如果是第一页就没有必要在 继续
                }
            } else {
                widget.pageFactory.nextPage(true);
                widget.pageFactory.draw(widget.pageCanvas);
                if (widget.pageFactory.isEnd()) {
                    // judge whether we at the bottom of the book
                    if(widget.onEndListener!=null){
                        widget.onEndListener.onEnd();
                    }
                    return isTap;// 如果是最后一页
                } // end if
            } // loader next page data
            widget.prepareAnimation();
            widget.handleTouch(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // false means the turn did not finish; moving the opposite way restores the earlier
            // page and the stored count.
            if (!widget.handleTouch(event)) {
                // 翻页未完成,恢复原来的页面
                if(widget.turningBack!=null && widget.turningBack){
                    widget.pageFactory.nextPage(true);
                }else {
                    widget.pageFactory.prevPage(true);
                }
            }
            widget.turningBack = null;
        } else {
            widget.handleTouch(event);
        }
        // Every path reaching here reports the event handled.
        isTap = true;
        return isTap;
    }
}
