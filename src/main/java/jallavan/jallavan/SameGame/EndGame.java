package jallavan.jallavan.SameGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jallavan.jallavan.CoreAssets.HighScore;
import jallavan.jallavan.CoreAssets.HighScoreType;
import jallavan.jallavan.CoreAssets.Record;

import java.util.ArrayList;

public class EndGame extends Activity{
	
	ImageView btnOK;
	EditText edtName;
	TextView txtScore, txtHighestScore, txtBonus, txtHighestScoreText, txtBonusText;
	/**
	 * These statics are read in onCreate, so they must be set before this activity starts.
	 */
	public static  int score = 0; // a static variable to keep your score
	public static int bonus = 0;
	/**
	 * Built with this before onCreate runs. The 10 matches the ten-record check below.
	 */
	public HighScore myHighScore = new HighScore(this,HighScoreType.POINTS,10);
	private int worstScore=0;
	boolean isHighScore = false;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endgame);
		
		txtBonus = (TextView)findViewById(R.id.txtBonus);
		txtBonusText = (TextView)findViewById(R.id.txtBonusText);
		// A zero bonus hides both the value and its label.
		if(bonus==0){
			txtBonus.setVisibility(View.INVISIBLE);
			txtBonusText.setVisibility(View.INVISIBLE);
		}else{
			txtBonus.setText(String.valueOf(bonus));
		}
		
		txtHighestScore = (TextView) findViewById(R.id.txtHighestScore);
		txtHighestScoreText = (TextView) findViewById(R.id.txtHighestScoreText);
		ArrayList<Record> records = myHighScore.getRecords();
		if(records.size()>0){
			// The first record is read as the highest and the last as the worst, so the list is
			// treated as sorted best first.
			txtHighestScore.setText(String.valueOf(records.get(0).getScore()));
		}else{
			txtHighestScore.setVisibility(View.INVISIBLE);
			txtHighestScoreText.setVisibility(View.INVISIBLE);
		}
		edtName = (EditText) findViewById(R.id.edtName);
		btnOK = (ImageView)findViewById(R.id.btnOk);
		
		TextView enterName = (TextView)findViewById(R.id.txtEnterName);
		txtScore = (TextView) findViewById(R.id.txtScore);
		txtScore.setText(String.valueOf(score));
		
		//if there are less than 10 scores in your records,
		//any score is going to be available.
		if(records.size()<10){
			worstScore = 0;
		}else{
			worstScore = records.get(records.size()-1).getScore();
		}
		
		//if your score is higher than the worst score in your records,
		//allow the user to enter a name to associate with their score.
		//if it isn't the highest score, keep the user from entering a name in the edtName box.
		//also make sure the enterName textview doesn't show right above the box.
		if(score>worstScore){
			edtName.setEnabled(true);
			isHighScore = true;
		}else{
			isHighScore = false;
			edtName.setVisibility(View.INVISIBLE);
			enterName.setVisibility(View.INVISIBLE);
			edtName.setEnabled(false);
		}
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//pass the user's name and score to be stored like a new high score.
				if(isHighScore){
					// Score and name are handed over through static fields of Highscores, not
					// through the intent.
					Highscores.score = score;
					Highscores.user = edtName.getText().toString();
					
					//if the user leaves the name box empty, it isn't a new high score.
					if(Highscores.user.equalsIgnoreCase("")){
						Highscores.newScore = false;
					}else{
						Highscores.newScore = true;
					}
				}else{
					Highscores.newScore = false;
				}
				
				//switch to the highscores view
				Intent highscoresIntent = new Intent(EndGame.this, Highscores.class);
				startActivity(highscoresIntent);	
			}
		});
	}
}
