/*
 * Shows a sequence of promo cards inside a RelativeLayout. layoutCards stacks the cards found in
 * the activity one under another. A Handler-driven loop then slides the current card up off the
 * screen and the next one in from the bottom every 3.5 seconds, wrapping around the list. The
 * constructor picks the card list once, by app variant, and currentCardIndex is the only state
 * carried from one step of the loop to the next.
 */
package com.ixneren.collagemaker.lib;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixneren.common.android.DisplayUtil;

public class PromoCardCycler {
    
    /**
     * Ten cards for the photo variant; this order is both the stacking order in layoutCards and
     * the cycling order.
     */
    private static final int[] photoPromoCardIds = new int[] {
        ResourceIds.Id.promo_card_layouts, 
        ResourceIds.Id.promo_card_photo_source,
        ResourceIds.Id.promo_card_stickers, 
        ResourceIds.Id.promo_card_gestures, 
        ResourceIds.Id.promo_card_touch_for_more, 
        ResourceIds.Id.promo_card_backgrounds, 
        ResourceIds.Id.promo_card_fonts, 
        ResourceIds.Id.promo_card_filter, 
        ResourceIds.Id.promo_card_crop, 
        ResourceIds.Id.promo_card_easy_to_use, 
    };

    /**
     * Thirteen cards for the VCM variant: the photo set plus three video cards placed after the
     * photo source card.
     */
    private static final int[] videoPromoCardIds = new int[] {
        ResourceIds.Id.promo_card_layouts, 
        ResourceIds.Id.promo_card_photo_source,
        ResourceIds.Id.promo_card_video_play, 
        ResourceIds.Id.promo_card_video_sound,
        ResourceIds.Id.promo_card_video_sound_import,
        ResourceIds.Id.promo_card_stickers, 
        ResourceIds.Id.promo_card_gestures,
        ResourceIds.Id.promo_card_touch_for_more, 
        ResourceIds.Id.promo_card_backgrounds, 
        ResourceIds.Id.promo_card_fonts, 
        ResourceIds.Id.promo_card_filter, 
        ResourceIds.Id.promo_card_crop, 
        ResourceIds.Id.promo_card_easy_to_use, 
    };
    
    private Activity activity;
    /**
     * -1 means no card has been shown yet, so the first cycleCard step animates only an incoming
     * card.
     */
    private int currentCardIndex = -1;
    private Handler handler;
    private int[] activePromoCardIds;
    
    public PromoCardCycler(Activity activity, Handler handler) {
        this.handler = handler;
        this.activity = activity;

        activePromoCardIds = BaseApplication.getInstance().getVariant() == BaseApplication.AppVariant.VCM ? videoPromoCardIds : photoPromoCardIds;
    }
    
    /**
     * Each found card gets fresh layout params with 8 dp margins. The first found card is pinned
     * to the parent top and each later one is placed below the last found card, so ids missing
     * from the layout are skipped without breaking the chain.
     */
    public void layoutCards() {
        View chain = null;
        for (int id : activePromoCardIds) {
            View cardView = activity.findViewById(id);
            if (cardView == null) {
                continue;
            }
            
            cardView.setVisibility(View.VISIBLE);
            
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            final int margin = DisplayUtil.dpToPx(activity, 8);
            lp.setMargins(margin, margin, margin, margin);
            
            if (chain == null) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                lp.addRule(RelativeLayout.BELOW, chain.getId());
            }
            cardView.setLayoutParams(lp);
            chain = cardView;
        }
    }
    
    /**
     * Posted to the shared handler; each run performs one step and cycleCard reschedules it.
     */
    private Runnable cycleRunnable = new Runnable() {       
        @Override
        public void run() {
            cycleCard();
        }     
    };
    
    private void cycleCard() {
        final WindowManager wm = activity.getWindowManager();
        // Full display height in pixels, used as the incoming card's start offset so it begins
        // below the visible area.
        int height = wm.getDefaultDisplay().getHeight();
        
        if (currentCardIndex >= 0) {
            final View currentCard = activity.findViewById(activePromoCardIds[currentCardIndex]);
            if (currentCard != null) {
                currentCard.setVisibility(View.VISIBLE);
                    int[] location = { 0, 0 };
                    currentCard.getLocationOnScreen(location);
                    // Moves the card up by its height plus its top on screen, so it ends fully
                    // above the top edge; a 300 px card whose top is at 200 px moves by -500 px.
                    TranslateAnimation tAnim = new TranslateAnimation(0, 0, 0,
                            - (currentCard.getHeight() + location[1]));
                    tAnim.setDuration(1200);
                    tAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hidden once off screen, because a view animation only moves where
                            // the view is drawn, not the view itself.
                            currentCard.setVisibility(View.GONE);
                        }
                    });
                    currentCard.startAnimation(tAnim);                    
            }
        }
        
        // Wraps to the first card after the last: with 10 cards, index 9 becomes (9 + 1) % 10 = 0.
        currentCardIndex = (currentCardIndex + 1) %
          activePromoCardIds.length;
        View cardView = activity.findViewById(activePromoCardIds[currentCardIndex]);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
            TranslateAnimation tAnim = new TranslateAnimation(0, 0, height, 0);
            tAnim.setInterpolator(new DecelerateInterpolator());
            tAnim.setDuration(900);
            cardView.startAnimation(tAnim);
        }

        // Removing first keeps a single pending run, so calling cycleCard while a run is queued
        // doesn't start a second, faster loop.
        handler.removeCallbacks(cycleRunnable);
        handler.postDelayed(cycleRunnable, 3500);
    }
}
