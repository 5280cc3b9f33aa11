/*
 * A touch listener for GameToolCard's WebView. It logs every touch and requests focus on a
 * finger-down when the view lacks it. It returns false, so the view still handles the event
 * itself.
 */
package com.android.riches.creater.games.card;

import android.view.MotionEvent;
import android.view.View;

final class GameTouchListener implements View.OnTouchListener
{
    final GameToolCard a;

    GameTouchListener(GameToolCard activity)
    {
        this.a = activity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        System.out.println("onTouch----");
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (!view.hasFocus()))
            view.requestFocus();
        return false;
    }
}
