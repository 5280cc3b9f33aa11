package com.android.riches.creater;

import android.view.View;

final class IndexClickListener
    implements View.OnClickListener
{
    final IndexActivity activity;

    private IndexClickListener(IndexActivity activity)
    {
        this.activity = activity;
    }

    IndexClickListener(IndexActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.btn_index_reg:
            // These flags are static, so they outlive this activity instance. goToLoading runs on
            // every tap, including unmatched ids, and goes on to the
            // loading page.
            IndexActivity.pendingOpenPage = true;
            break;
        case R.id.btn_index_login:
            IndexActivity.pendingOpenDetail = true;
            break;
        default:
            break;
        }
        this.activity.goToLoading();
    }
}
