/*
 * Builds and shows a same-game screen. onCreate keeps the screen on, then makes the GameBoard
 * before Start runs, because Start sets the board's difficulty and array. Start sets the shared
 * colours and an 8 by 9 board size, then fills 72 balls with random colours for the current level.
 * onCreate then wires the score and chain labels and the undo button into the board. It wraps the
 * board between header and footer toolbars and adds an ad view on top.
 */
package jallavan.jallavan.SameGame;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.admob.android.ads.AdView;

import jallavan.jallavan.CoreAssets.BoardSize;
import jallavan.jallavan.CoreAssets.Color;
import jallavan.jallavan.CoreAssets.Game;
import jallavan.jallavan.CoreAssets.GameManager;
import jallavan.jallavan.CoreAssets.HeaderFooterWrapper;
import jallavan.jallavan.CoreAssets.ToolBarType;
import jallavan.jallavan.CoreAssets.Toolbar;
import jallavan.jallavan.CoreAssets.ToolbarHomeButton;
import jallavan.jallavan.CoreAssets.ToolbarLabelItem;

import java.util.Random;

public class StartGame extends Game {

	AdView adview;
	private GameBoard board;
	boolean hasLevel = true;
	/**
	 * One slot per cell of the 8 by 9 board that Start sets; a ball's slot is column*9+row.
	 */
	private Ball[] balls = new Ball[72];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// Must exist before Start, which calls setDifficulty and setArray on it.
		board= new GameBoard(this, this);

		Start();
		Log.d(logtag, "onCreateNewGame");
		Toolbar footer = new Toolbar(this.getBaseContext(), ToolBarType.FOOTER);
		Toolbar header = new Toolbar(this.getBaseContext(), ToolBarType.HEADER);

		header.setToolbarMargin(80);
		header.setToolbarHeight(100);

		//Score Board
		ToolbarLabelItem ScoreBoard =new ToolbarLabelItem(this);
		ScoreBoard.SetBackgroundColor(R.color.black);
		ScoreBoard.setFontColor(R.color.white);
		ScoreBoard.setFontSize(16);
		header.addItem(ScoreBoard);

		//Chain Score Board
		ToolbarLabelItem ChainBoard =new ToolbarLabelItem(this);
		ChainBoard.SetBackgroundColor(R.color.black);
		ChainBoard.setFontColor(R.color.white);
		ChainBoard.setFontSize(16);
		header.addItem(ChainBoard);

		// The board keeps both labels so it can write the score and chain values into them.
		board.setScoreBoard(ScoreBoard);
		board.setChainBoard(ChainBoard);
		header.updateLayout();

		//Undo Button
		ToolBarUndoButton undo_btn = new ToolBarUndoButton(this);
		// Handed to the board as well as the footer, so the board can reach the button it acts on.
		board.setUndoButton(undo_btn);
		footer.addItem(undo_btn);
		
		//Home Button
		ToolbarHomeButton HomeButton = new ToolbarHomeButton(this, this);
		footer.addHomeButton(HomeButton); 

		footer.updateLayout();
		
		View wrapper = new HeaderFooterWrapper(this, board, footer, header);

		setContentView(wrapper);
		wrapper.requestFocus();
		adview = new AdView(this);
		// Added after setContentView, so the ad is layered over the wrapper rather than replacing
		// it.
		this.addContentView(adview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void End(){

	}

	public void Start() {
		Color.setBackgroundColor(this.getResources().getColor(R.color.white));
		Color.setForegroundColor(this.getResources().getColor(R.color.yellow));
		// BoardSize has to be set before composeBallArray, whose loops read these bounds.
		BoardSize.setSizeX(8);
		BoardSize.setSizeY(9);
		// Only levels 0 to 2 compose balls; any other level passes balls to the board as they
		// already stand.
		switch(GameManager.getLevel()){
		case GameManager.EASY:
			composeBallArray(GameManager.EASY);
			// The difficulty passed equals the number of colours composeBallArray draws from, here
			// 3.
			board.setDifficulty(3);
			break;
		case GameManager.MEDIUM:
			composeBallArray(GameManager.MEDIUM);
			board.setDifficulty(4);
			break;
		case GameManager.HARD:
			composeBallArray(GameManager.HARD);
			board.setDifficulty(5);
			break;
		}
		board.setArray(balls);

	}

	/**
	 * Replaces all 72 slots with new Balls, then gives each cell a random colour from 0 up to one
	 * below the bound. Any difficulty other than EASY or MEDIUM gets bound 5.
	 */
	public void composeBallArray(int difficulty){
		int i,j, color;
		int rndUpperBound;
		Random rnd = new Random();

		// Fixed at 72, which matches 8 columns times 9 rows.
		for(i=0;i<72;i++){
			balls[i] = new Ball();
		}

		if (difficulty == GameManager.EASY){
			rndUpperBound = 3;
		}
		else if (difficulty == GameManager.MEDIUM){
			rndUpperBound = 4;
		}
		else {
			rndUpperBound = 5;
		}

		// i walks the columns and j the rows, with a fixed stride of 9. For example, column 2 row
		// 3 lands in slot 2*9+3 = 21, and the last cell, 7*9+8, is 71.
		for (i=0;i<BoardSize.getSizeX(); i++){
			for (j = 0; j<BoardSize.getSizeY(); j++){
				color = rnd.nextInt(rndUpperBound);

				// color is always below rndUpperBound, which is at most 5, so one branch always
				// sets the colour.
				if (color == 0){
					balls[(i*9)+j].setColor(color);
				}
				else if(color == 1){
					balls[(i*9)+j].setColor(color);
				}
				else if(color ==2){
					balls[(i*9)+j].setColor(color);
				}
				else if(color ==3){
					balls[(i*9)+j].setColor(color);
				}
				else if(color ==4){
					balls[(i*9)+j].setColor(color);
				}
			}

		}

	}


	/**
	 * Tag used for the debug log in onCreate.
	 */
	private static final String logtag = "StartGame";

}
