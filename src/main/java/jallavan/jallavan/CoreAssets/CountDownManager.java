/*
 * Abstract layout that counts down whole seconds on a caller-given TextView, fading each number
 * out, and then calls the subclass's finishCountDown. The setters store the opacity, background
 * drawable, font and start seconds, and startCountDown reads them when it runs, so they must be
 * set before it is called. The background is applied to the given view only when the opacity is
 * exactly 1.0.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import jallavan.jallavan.SameGame.R;

public abstract class  CountDownManager extends LinearLayout {

    private float opacityLevel = 0.0f;
    private float fontSize = 80.0f;
    private Typeface fontType = Typeface.DEFAULT;
    private int countDownTime = 3;

    private Drawable background;

    private Animation animation;

    private TextView textView = (TextView) findViewById(R.id.text);

    public void decreaseTime(long initiateCountDownTime) {}
    abstract public void finishCountDown();

    public CountDownManager(Context context){
        super (context);
    }

    public void set_opacityLevel(float opacityLevel){

       this.opacityLevel = opacityLevel;

    }

    public float get_opacityLevel(){

        return opacityLevel;
    }

    /**
     * Loads the drawable at once from the resource id; startCountDown applies it later.
     */
    public void set_background(int background_id){

        Resources res =getResources();
        this.background = res.getDrawable(background_id);
    }

    public void set_fontSize(float size){

        fontSize =  size;
    }

    public float get_fontSize(){

        return fontSize;
    }

    public void set_fontType(Typeface font){

        fontType = font;
    }

    public Typeface get_fontType(){

        return fontType;
    }

    public void set_countDownTime(int startTime){

        countDownTime = startTime;
    }

    public float get_countDownTime(){

        return countDownTime;
    }

    //The TextView tv to change and the View v whose background is changed
    public void startCountDown(final TextView tv, View v) {

        textView = (TextView) findViewById(R.id.text);
        animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(9000);

        if (opacityLevel == 1.0f) {

            v.setBackgroundDrawable(background);
        }

        // The cast drops any fraction of the stored size, so 80.5 becomes 80; the unit is the
        // TextView default, scaled pixels.
        tv.setTextSize((int) fontSize);
        tv.setTypeface(fontType);

        // This fade from fully visible to invisible over one second replaces the earlier animation
        // and is the one each tick plays.
        animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);

        // The extra 150 ms keeps integer division from rounding the first number down. With 3
        // seconds the first tick arrives just under 3150 ms and shows 3; without the extra time it
        // would arrive just under 3000 ms and show 2.
        new CountDownTimer(countDownTime * 1000 + 150, 1000) {


            public void onTick(long millisUntilFinished) {

                // Whole seconds left below 2 means the number shown is 1 or 0. Setting the
                // duration changes the shared animation, so it stays at 1100 ms from then on.
                if (millisUntilFinished / 1000 < 2) {
                    //Allow for last digit to stay a little bit extra
                    animation.setDuration(1100);
                    tv.setAnimation(animation);
                    tv.setText(String.valueOf(millisUntilFinished / 1000));
                    tv.startAnimation(animation);
                } else {
                    //All other digits fade out with the current duration
                    tv.setAnimation(animation);
                    tv.setText(String.valueOf(millisUntilFinished / 1000));
                    tv.startAnimation(animation);
                }
            }

            // Runs once the full time plus 150 ms has passed, and hands control to the subclass.
            public void onFinish() {
                finishCountDown();
            }
        }.start();
    }
}
