/*
 * Flashes the title text on a PageWidget's page. It sets the widget's blinking flag, then switches
 * the page factory's title paint between the highlight colour and the normal colour four times.
 * After each switch it redraws onto the widget's page canvas and requests a redraw, pausing 100 ms
 * between steps. It sleeps, so it belongs on a background thread, and postInvalidate is the View
 * call meant for use off the UI thread.
 */
package com.android.riches.reader.content.comp;

final class BlinkRunnable implements Runnable {
        final PageWidget widget;
        BlinkRunnable(PageWidget pageWidget) {
            this.widget=pageWidget;
        }
        @Override
        public final void run() {
            boolean isUpPage = true;
            widget.blinking = isUpPage;
            widget.pageFactory.setHighlight(isUpPage);
            widget.pageFactory.draw(widget.pageCanvas);
            widget.postInvalidate();
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            widget.pageFactory.setHighlight(!isUpPage);
            widget.pageFactory.draw(widget.pageCanvas);
            widget.postInvalidate();
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            widget.pageFactory.setHighlight(isUpPage);
            widget.pageFactory.draw(widget.pageCanvas);
            widget.postInvalidate();
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            widget.pageFactory.setHighlight(!isUpPage);
            widget.pageFactory.draw(widget.pageCanvas);
            widget.postInvalidate();
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            // The flag is cleared only after the last pause, so blinking stays true for about 400
            // ms in all.
            widget.blinking = !isUpPage;
        }
}
