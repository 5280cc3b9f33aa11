package com.android.riches.creater;

import android.view.View;

final class IndexClickListener
    implements View.OnClickListener
{
    final IndexActivity activity;

    private IndexClickListener(IndexActivity paramIndexActivity)
    {
        this.activity = paramIndexActivity;
    }

    IndexClickListener(IndexActivity paramIndexActivity, byte paramByte)
    {
        this(paramIndexActivity);
    }

    @Override
    public final void onClick(View paramView)
    {
        switch (paramView.getId())
        {
        case R.id.btn_index_reg:
            // These flags are static, so they outlive this activity instance. refreshState runs on
            // every tap, including unmatched ids.
            IndexActivity.toRegister = true;
            break;
        case R.id.btn_index_login:
            IndexActivity.toLogin = true;
            break;
        default:
            break;
        }
        this.activity.refreshState();
    }
}
