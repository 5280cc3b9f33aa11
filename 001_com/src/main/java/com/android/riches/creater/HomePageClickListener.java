/*
 * Dispatches home-page clicks by view id. The buyzmr layout opens BuyZmrActivity with slow alpha
 * transitions. tv_tocardscan creates the activity's AboutMenu on first use and starts its camera.
 * tv_top opens NoticeActivity with the activity's noticeBean. Unmatched ids do nothing.
 */
package com.android.riches.creater;

import android.content.Intent;
import android.view.View;

import com.android.riches.creater.buyzmr.BuyZmrActivity;
import com.android.riches.creater.about.AboutMenu;
import com.android.riches.creater.notify.NoticeActivity;

/**
 * Routes home-page taps. The five page buttons go through HomePageController.openPage with indices 0 to 4,
 * and the other ids start activities themselves.
 */
final class HomePageClickListener implements View.OnClickListener
{
    final HomePageController homePage;

    private HomePageClickListener(HomePageController homePage)
    {
        this.homePage = homePage;
    }

    /**
     * The byte parameter only tells this constructor apart from the private one; its value is
     * never read.
     */
    HomePageClickListener(HomePageController homePage, byte unused)
    {
        this(homePage);
    }

    @Override
    public final void onClick(View view)
    {
        // The page indices do not follow the order of the cases: tv_hpage_reg gives 0 and
        // btn_hp_wdys gives 1.
        switch (view.getId())
        {
        case R.id.btn_hp_wdys:
            HomePageController.openPage(this.homePage, 1);
            return;
        case R.id.btn_myinfo:
            HomePageController.openPage(this.homePage, 2);
            return;
        case R.id.btn_myscore:
            HomePageController.openPage(this.homePage, 3);
            return;
        case R.id.btn_mylearn:
            HomePageController.openPage(this.homePage, 4);
            return;
        case R.id.tv_hpage_reg:
            HomePageController.openPage(this.homePage, 0);
            return;
        default:
            return;
        case R.id.layout_hpage_buyzmr:
            this.homePage.activity.startActivity(new Intent(this.homePage.activity, BuyZmrActivity.class));
            this.homePage.activity.overridePendingTransition(R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
            return;
        case R.id.tv_tocardscan:
            // The AboutMenu is kept on the activity after the first scan tap, so later taps reuse
            // the same instance.
            if (this.homePage.activity.aboutMenu == null)
                this.homePage.activity.aboutMenu = new AboutMenu(this.homePage.activity);
            this.homePage.activity.aboutMenu.startCamera();
            return;
        case R.id.tv_top:
            // With no noticeBean the tap does nothing.
            if (this.homePage.activity.noticeBean != null)
            {
                Intent intent = new Intent(this.homePage.activity, NoticeActivity.class);
                // For this putExtra call to compile, noticeBean's type has to be Serializable or
                // Parcelable.
                intent.putExtra("beanNotify", this.homePage.activity.noticeBean);
                this.homePage.activity.startActivity(intent);
                return;
            }
            break;
        }
    }
}
