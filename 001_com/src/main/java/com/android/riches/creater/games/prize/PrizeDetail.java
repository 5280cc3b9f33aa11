package com.android.riches.creater.games.prize;

/**
 * One prize with everything the detail view and the share dialog show.
 */
public final class PrizeDetail {
    private final String id;
    private final String title;
    private final String image;
    private final String shareImage;
    private final String introduction;
    private final String rules;
    private final String endTime;
    private final String prizeComp;
    private final String prizeAddr;
    private final String prizePeople;
    private final String prizeTel;

    public PrizeDetail(String id, String title, String image, String shareImage,
            String introduction, String rules, String endTime, String prizeComp,
            String prizeAddr, String prizePeople, String prizeTel) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.shareImage = shareImage;
        this.introduction = introduction;
        this.rules = rules;
        this.endTime = endTime;
        this.prizeComp = prizeComp;
        this.prizeAddr = prizeAddr;
        this.prizePeople = prizePeople;
        this.prizeTel = prizeTel;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImage() {
        return image;
    }

    public final String getShareImage() {
        return shareImage;
    }

    public final String getIntroduction() {
        return introduction;
    }

    public final String getRules() {
        return rules;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getPrizeComp() {
        return prizeComp;
    }

    public final String getPrizeAddr() {
        return prizeAddr;
    }
}
