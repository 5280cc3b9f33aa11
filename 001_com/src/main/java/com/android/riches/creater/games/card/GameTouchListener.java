package com.android.riches.creater.games.card;

import android.view.MotionEvent;
import android.view.View;

final class GameTouchListener implements View.OnTouchListener
{
    final GameToolCard a;

    GameTouchListener(GameToolCard paramGameToolCard)
    {
        this.a = paramGameToolCard;
    }

    /**
     * Requests focus on a press only when the view lacks it. Returning false leaves the event to
     * the view's own handling.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        System.out.println("onTouch----");
        if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) && (!paramView.hasFocus()))
            paramView.requestFocus();
        return false;
    }
}
