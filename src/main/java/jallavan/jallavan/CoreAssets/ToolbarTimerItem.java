package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

public abstract class ToolbarTimerItem extends ToolbarLabelItem {

	TimerType type;
	int duration;
	int format;
	long remainingTime;
	int remaining_time;
	String image;
	String time;
	public CountDownTimer countDownTimer = null;
	int minutes=0;
	int seconds=0;
	static boolean isClickable = false;
    
	public ToolbarTimerItem(Context context) {
		super(context);
	}
	
	
	public void display(){
		
		String time;
	
		// type must be set before display or setTime, or compareTo on null throws a
		// NullPointerException.
		if(format == 1 && type.compareTo(TimerType.COUNTER) ==0){// mm:ss && counter
		    time = "00:00";
		    seconds = 0;
		    minutes = 0;
		}
		else if(format == 1 && type.compareTo(TimerType.TIMER) ==0){ //mm:ss && timer
    		
    		minutes = duration/60;
    		seconds = duration%60;
    	    time = two_digit(duration/60) + ":" + two_digit(duration%60);
		}
		else if(format == 0 && type.compareTo(TimerType.COUNTER) ==0){ // secs && counter
		    time = "00";
		    seconds = 0;
		    minutes = 0;
		}
		else{ // secs
		    // This branch also takes any format other than 0 or 1. It shows duration without
		    // wrapping, so 75 reads "75", as setTime does on each tick.
		    seconds = duration;
			time = two_digit(duration);
		}
		
	
		super.setText(time);
		
	}
	

	public void setType(TimerType t){
		type = t;
	}
	
	public void setFormat(int f){
		format = f;
	}
	
	public void starts(){
		timer();
	}
	
	public void stop(){
		// Calling stop before starts throws, since countDownTimer is still null.
		this.countDownTimer.cancel();
	}
	
	public void setDuration(int _duration){
    	duration = _duration;
    }

	public void setImage(String path){
	    image = path;
	}
	
	public String two_digit(int value){
	    if(value < 10){
	        return "0" + String.valueOf(value);
	    }
	    else{
	        return String.valueOf(value);
	    }
	}
	
	public int remainingTime(){
		// This is the whole seconds left at the last tick, truncated, and 0 before any tick.
		return (int) (remainingTime/1000);
	}
	
	
	public void setTime(long millisUntilFinished){
		
		if(format == 1 && type.compareTo(TimerType.COUNTER) ==0){// mm:ss && counter
		    // A counter shows elapsed time: duration minus whole seconds left. With duration 90
		    // and 75,400 ms left, 75 s remain and "00:15" is shown.
		    remaining_time = (int) (duration - (millisUntilFinished/1000));
            seconds = remaining_time%60;
    		minutes = remaining_time/60;

            time = two_digit(minutes) + ":" + two_digit(seconds);
		}
		else if(format == 1 && type.compareTo(TimerType.TIMER) ==0){ //mm:ss && timer
    		remaining_time = (int) (millisUntilFinished/1000);
            seconds = remaining_time%60;
    		minutes = remaining_time/60;

            time = two_digit(minutes) + ":" + two_digit(seconds);
		}
		else if(format == 0 && type.compareTo(TimerType.COUNTER) ==0){ // secs && counter
		    // In seconds format the whole count is shown, so an elapsed 75 s reads "75".
		    remaining_time = (int) (duration - (millisUntilFinished/1000));
            seconds = remaining_time;
            time = two_digit(seconds);
		}
		else{ // secs
		    remaining_time = (int) (millisUntilFinished/1000);
            seconds = remaining_time;
		    time = two_digit(seconds);
		}
		
	
		super.setText(time);
	}
	
	
	public void timer(){
		
		// CountDownTimer counts in milliseconds, so the seconds in duration are scaled by 1000,
		// with one tick per second. The product is an int, so duration must stay below 2,147,484.
		countDownTimer = new CountDownTimer(duration*1000, 1000) {

	         public void onTick(long millisUntilFinished) {
	        	 
	        	 remainingTime = millisUntilFinished;	
	        	 setTime(millisUntilFinished);
	        	 
	         }

	         public void onFinish() {
	        		timeEnd();
	        		Log.d("timer", "dd");
	        	
	         }
	      };
	      countDownTimer.start();
		
	}
	
	public abstract void timeEnd();
	
	
	
}
