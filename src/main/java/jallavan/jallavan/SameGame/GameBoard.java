/*
 * Runs one game on an 8-column, 9-row board stored row by row in a 72-cell array, where a cell's
 * index is x + y*8. A first tap on a ball flood-fills its same-colored group through markChain,
 * highlights it by adding 5 to each color, and shows a score for it. A second tap on that group
 * empties it, lets balls fall with correctArray, closes empty columns with correctColumns and adds
 * the score to the total. Before each tap changes anything, saveCurrentArray copies the board and
 * both scores so the undo button can go back one step. onDraw paints the balls and redraws itself
 * continuously; once isGameFinished finds no adjacent pair of the same color, it passes the final
 * score to EndGame.
 */
package jallavan.jallavan.SameGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import jallavan.jallavan.CoreAssets.Board;
import jallavan.jallavan.CoreAssets.BoardSize;
import jallavan.jallavan.CoreAssets.Color;
import jallavan.jallavan.CoreAssets.Coordinate;
import jallavan.jallavan.CoreAssets.Grid;
import jallavan.jallavan.CoreAssets.SoundManager;

public class GameBoard extends Board {
    
	private static final String logtag = "GameBoard";
	
	/**
	 * Static, so they are shared by every instance, and init zeroes all four. score is the total
	 * of removed chains and chainScore the value of the highlighted chain; the previous pair is
	 * the undo snapshot.
	 */
	public static int score;
	public static int chainScore;
	public static int previousScore;
	public static int previousChainScore;

	/**
	 * Colors 0 to 4 are normal and 5 to 9 are their highlighted form. previousBallArray holds its
	 * own Ball objects and is copied field by field, so later moves do not change the snapshot.
	 */
	private Ball[] ballArray = new Ball[72];
	private Ball[] previousBallArray = new Ball[72];
	/**
	 * Indexed by chain size. Entries 2 to 42 are filled in init; 0 and 1 stay 0 because only
	 * chains of two or more are scored.
	 */
	private int[] chainPerimeterPoint = new int[43];

	Bitmap greenBitmap;
	Bitmap yellowBitmap;
	Bitmap redBitmap;
	Bitmap purpleBitmap;
	Bitmap blueBitmap;
	Bitmap brightGreenBitmap;
	Bitmap brightYellowBitmap;
	Bitmap brightRedBitmap;
	Bitmap brightPurpleBitmap;
	Bitmap brightBlueBitmap;
	Drawable mBackgroundImage;

	private MediaPlayer removalPlayer;
	private MediaPlayer applausePlayer;

	private TextView scoreBoard;
	private TextView chainBoard;
	private float gridWidth;
	private float gridHeight;
	/** Current difficulty level */
	private int difficulty;
	private View undoBtn;
	private float ballOffset;
	/**
	 * Set once the end screen is launched, so onDraw starts it at most once and stops redrawing.
	 */
	private boolean isFinished = false;
	Context ctx;
	Activity activity;
	
	public GameBoard(Context context, Activity act) {
		super(context);
		this.activity=act;
		init();
	}
	
	/**
	 * Fills both arrays with fresh Ball objects before anything else; setArray relies on
	 * previousBallArray already holding objects to copy into. Media players, bitmaps and the
	 * background are loaded once here.
	 */
	public void init() {
		grid = new Grid();
		coordinate = new Coordinate();
	    ctx = getContext();
	    score=0;
		chainScore=0;
		previousChainScore=0;
		previousScore=0;
		removalPlayer = MediaPlayer.create(ctx, R.raw.freesound);
		applausePlayer = MediaPlayer.create(ctx, R.raw.applause);
		for(int i=0;i<72;i++) previousBallArray[i]= new Ball();
		for(int i=0;i<72;i++) ballArray[i] = new Ball();

		// These values scale the chain score in onTouchEvent. When a chain's perimeter equals its
		// entry, the second term equals the square of the size, so the score doubles; a larger
		// perimeter lowers it. Example with 4 balls: a 2x2 block has perimeter 8 and scores 16 +
		// 8*16/8 = 32, while a straight row of four has perimeter 10 and scores 16 + 128/10 = 28
		// under integer division.
		chainPerimeterPoint[2]=6;
		chainPerimeterPoint[3]=8;
		chainPerimeterPoint[4]=8;
		chainPerimeterPoint[5]=10;
		chainPerimeterPoint[6]=10;
		chainPerimeterPoint[7]=12;
		chainPerimeterPoint[8]=12;
		chainPerimeterPoint[9]=12;
		chainPerimeterPoint[10]=14;
		chainPerimeterPoint[11]=14;
		chainPerimeterPoint[12]=14;
		chainPerimeterPoint[13]=16;
		chainPerimeterPoint[14]=16;
		chainPerimeterPoint[15]=16;
		chainPerimeterPoint[16]=16;
		chainPerimeterPoint[17]=18;
		chainPerimeterPoint[18]=18;
		chainPerimeterPoint[19]=18;
		chainPerimeterPoint[20]=18;
		chainPerimeterPoint[21]=20;
		chainPerimeterPoint[22]=20;
		chainPerimeterPoint[23]=20;
		chainPerimeterPoint[24]=20;
		chainPerimeterPoint[25]=20;
		chainPerimeterPoint[26]=22;
		chainPerimeterPoint[27]=22;
		chainPerimeterPoint[28]=22;
		chainPerimeterPoint[29]=22;
		chainPerimeterPoint[30]=22;
		chainPerimeterPoint[31]=24;
		chainPerimeterPoint[32]=24;
		chainPerimeterPoint[33]=24;
		chainPerimeterPoint[34]=24;
		chainPerimeterPoint[35]=24;
		chainPerimeterPoint[36]=24;
		chainPerimeterPoint[37]=26;
		chainPerimeterPoint[38]=26;
		chainPerimeterPoint[39]=26;
		chainPerimeterPoint[40]=26;
		chainPerimeterPoint[41]=26;
		chainPerimeterPoint[42]=26;

		// Normal bitmaps serve colors 0 to 4 and the bright ones serve 5 to 9; onDraw picks among
		// them by color value.
		greenBitmap =  BitmapFactory.decodeResource(this.getResources(), R.drawable.button_seagreen);
		yellowBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_yellow);
		redBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_red);
		purpleBitmap =  BitmapFactory.decodeResource(this.getResources(), R.drawable.button_purple);
		blueBitmap =  BitmapFactory.decodeResource(this.getResources(), R.drawable.button_blue);
		
		brightGreenBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.seagreen_selected);
		brightYellowBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.yellow_selected);
		brightRedBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.red_selected);
		brightPurpleBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.purple_selected);
		brightBlueBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.blue_selected);
		mBackgroundImage = this.getResources().getDrawable(R.drawable.background);
	}

	/**
	 * Multiplies every chain score and the clear-board bonus of difficulty*100.
	 */
	public void setDifficulty(int level) {
		difficulty = level;
	}
	
	/**
	 * Adopts the caller's array itself rather than a copy, so later moves change it, and arr needs
	 * at least 72 balls. Copying it into the snapshot makes an undo before the first move restore
	 * this starting board.
	 */
	public void setArray(Ball[] arr) {
		ballArray = arr;
		for(int i=0;i<72;i++) {
			previousBallArray[i].setColor(ballArray[i].getColor());
			previousBallArray[i].setIsEmpty(ballArray[i].getIsEmpty());
			previousBallArray[i].setIsSelected(ballArray[i].getIsSelected());
		}
	}

	/**
	 * Only ACTION_DOWN is handled, and it is always consumed. The ball index comes from coordinate
	 * after select, not straight from the touch position. A tap on an empty cell changes nothing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
		boolean result;
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			result = true;

			// gridWidth and gridHeight are the cell sizes cached by the latest onDraw. Taps whose
			// row works out to 9 or more are ignored.
			if (((int)(event.getY() / gridHeight)) < 9) {
				select((int)(event.getX() / gridWidth), (int)(event.getY() / gridHeight));
			
				Log.d(logtag, "eventX " + event.getX() + ",eventY: " + event.getY());
				Log.d(logtag, "onTouchEvent: x " + coordinate.getXCoord() + ", y " + coordinate.getYCoord());

				int xCoor = coordinate.getXCoord();
				int yCoor = coordinate.getYCoord();

				if (!(ballArray[xCoor+yCoor*8].getIsEmpty())) {
					int chain [] = markChain(xCoor,yCoor);
					int i;
					int chainSize=0;
					// Counts members up to the -1 terminator.
					for (i=0;chain[i]>=0;i++) chainSize++;
					// chain[0] is the tapped ball, so this holds on a second tap on the highlighted
					// chain, and that tap removes it.
					if (ballArray[chain[0]].getIsSelected()) {

						if (chainSize>1) {
							// Snapshot before emptying, so an undo brings the chain back still
							// highlighted, with its chainScore.
							saveCurrentArray();
							for (i=0;chain[i]>=0;i++) {
								ballArray[chain[i]].setIsEmpty(true);
							}
							// Order matters here. Cells are emptied first, then correctArray drops
							// balls into the gaps, and only then does correctColumns run, because
							// it finds non-empty columns by looking at the bottom row alone.
							correctArray();
							correctColumns();
							// Banks the pending chain value. The removed cells were exactly the
							// highlighted ones, so only the selection flags need clearing, not
							// colors.
							score += chainScore;
							chainScore=0;

							for (i=0;i<72;i++) {
								ballArray[i].setIsSelected(false);
							}
							if (SoundManager.isSoundsEnabled()) removalPlayer.start();
							if (VibrationManager.getVibrationEnabled()) {
							    Vibrator vibrator=(Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
							    vibrator.vibrate(300);
								}
							
						}
					}
					else {
						// A tap on an unhighlighted ball. The old highlight is undone by
						// subtracting 5 from each selected color, then a new chain of two or more
						// is highlighted by adding 5. A lone ball leaves nothing highlighted and
						// chainScore at 0.
						saveCurrentArray();
						for (i=0;i<72;i++) {
							if (ballArray[i].getIsSelected()) {
								ballArray[i].setColor(ballArray[i].getColor()-5);
							}
							ballArray[i].setIsSelected(false);
						}
						chainScore=0;

						if (chainSize>1) {
							int chainSizeSquare = chainSize*chainSize;
							// Example with difficulty 2: two adjacent balls have perimeter 6 and
							// table entry 6, giving 4 + 6*4/6 = 8, then 16.
							chainScore=(chainSizeSquare + chainPerimeterPoint[chainSize]*chainSizeSquare/calculatePerimeterChain(chain));
							chainScore=(chainScore)*difficulty;
							for (i=0;chain[i]>=0;i++) {
								ballArray[chain[i]].setIsSelected(true);
								ballArray[chain[i]].setColor(ballArray[chain[i]].getColor()+5);
							}
						}
					}
				}
			}
			break;

		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}

	/**
	 * Applies gravity. The scan runs from index 63 down to 0, so each row is handled after the
	 * rows below it and each ball falls onto balls that have already settled. A ball slides while
	 * the cell below is empty, and its color is copied to the landing cell. The vacated cell keeps
	 * its old color value but is marked empty, which is why color checks elsewhere also test
	 * emptiness. The bottom row, 64 to 71, never moves.
	 */
	public void correctArray() {
		int fell;
		for (int i=63;i>=0;i--) {
			if (!ballArray[i].getIsEmpty()) {
				fell=0;
				int landing=i;
				// landing<=63 keeps landing+8 within 71.
				while (landing<=63&&ballArray[landing+8].getIsEmpty()) {
					landing=landing+8;
					fell=1;
				}
				if (fell==1) {
					ballArray[landing].setIsEmpty(false);
        			ballArray[landing].setColor(ballArray[i].getColor());
        			ballArray[i].setIsEmpty(true);
				}
			}
		}
	}

	/**
	 * Closes empty columns toward the left, and needs correctArray to run first. After gravity a
	 * column holds balls exactly when its bottom cell, index 64 + column, is filled, so only the
	 * bottom row is scanned. For each empty column i from 0 to 6, the nearest non-empty column to
	 * its right is copied in whole and then emptied; that column is then refilled on a later pass.
	 * Example: with columns 0 and 1 empty, pass 0 moves column 2 into 0, and pass 1 skips the
	 * now-empty column 2 and moves column 3 into 1.
	 */
	public void correctColumns() {
		for(int i=0;i<7;i++) {
			if (columnIsEmpty(i)) {
				int j=i+65;
				boolean found=false;
				while (j<72) {
					if (!ballArray[j].getIsEmpty()) {
						found=true;
						break;
					}
					j++;
				}
				if (found) {
					int columnNo=j-64;
					for (int k=0;k<9;k++) {
						ballArray[i+k*8].setColor(ballArray[columnNo+k*8].getColor());
						ballArray[i+k*8].setIsEmpty(ballArray[columnNo+k*8].getIsEmpty());
						ballArray[columnNo+k*8].setIsEmpty(true);
					}
				}
			}
		}
	}

	/**
	 * Counts exposed sides: each ball adds 4 minus its neighbours in the chain, so board edges
	 * count as exposed. chain ends at the first -1. Example: two adjacent balls give 3 + 3 = 6.
	 */
	public int calculatePerimeterChain(int [] chain) {
		int i;

		int result=0;
		for (i=0;chain[i]>=0;i++) {
			int neighbours=0;
			int j;

			if (chain[i]>=8) { // meaning upper neighbour exists
				// When this loop ends, chain[j] is either the neighbour found or the -1
				// terminator, so the test below counts a neighbour only if it is in the chain. The
				// three checks that follow work the same way.
				for (j=0;chain[j]>=0;j++) {
					if (chain[i]-8==chain[j]) break;
				}
				if (chain[j]>=0) neighbours++;
			}

			if (chain[i]<64) { // meaning lower neighbour exists
				for (j=0;chain[j]>=0;j++) {
					if (chain[i]+8==chain[j]) break;
				}
				if (chain[j]>=0) neighbours++;
			}

			if (chain[i]%8>0) { // meaning left hand side neighbour exists
				for (j=0;chain[j]>=0;j++) {
					if (chain[i]-1==chain[j]) break;
				}
				if (chain[j]>=0) neighbours++;
			}

			if (chain[i]%8<7) { // meaning right hand side neighbour exists
				for (j=0;chain[j]>=0;j++) {
					if (chain[i]+1==chain[j]) break;
				}
				if (chain[j]>=0) neighbours++;
			}

			result+=(4-neighbours);

		}
		return result;
	}

	public boolean columnIsFull(int columnNo) {
		for(int j=0;j<9;j++) {
			if (ballArray[columnNo+j*8].getIsEmpty()) return(false);
		}
		return(true);
	}
	/**
	 * True only when all 9 rows of the column are empty.
	 */
	public boolean columnIsEmpty(int columnNo) {
		for(int j=0;j<9;j++) {
			if (!ballArray[columnNo+j*8].getIsEmpty()) return(false);
		}
		return(true);
	}
	
	/**
	 * Arrow keys move the current cell by one through select without touching any ball, and the
	 * menu key opens GameSpace. These keys are reported as handled; all other keys go to the
	 * parent view.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(logtag,"onKeyDown: keycode=" + keyCode + ", event=" + event);
		
		switch(keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			select(coordinate.getXCoord(), coordinate.getYCoord()-1);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			select(coordinate.getXCoord(), coordinate.getYCoord()+1);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			select(coordinate.getXCoord()-1, coordinate.getYCoord());
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			select(coordinate.getXCoord()+1, coordinate.getYCoord());
			break;		
		case KeyEvent.KEYCODE_MENU:
			showGameMenu();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Each click restores the single saved snapshot, so a second click in a row restores the same
	 * state again rather than stepping further back.
	 */
	public void setUndoButton(View undoBtn) {
		this.undoBtn = undoBtn;
		this.undoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				restorePreviousArray();
			}
		});
	}

	public void showGameMenu() {
		Intent menuIntent=new Intent(ctx,GameSpace.class);
		ctx.startActivity(menuIntent);		
	}
	
	public void setScoreBoard(View board) {
		scoreBoard = (TextView) board;
	}

	public void setChainBoard(View board) {
		chainBoard = (TextView) board;
	}
	
	
	/**
	 * Decides in onDraw whether the clear-board bonus applies.
	 */
	public boolean allBallsEliminated() {
		for(int i=0;i<72;i++) {
			if (!ballArray[i].getIsEmpty()) return false;
		}
		return true;
	}

	/**
	 * Flood fill over up, down, left and right neighbours that are not empty and have the same
	 * color value, starting at the given cell. queue is a FIFO queue with its head at 0. chain
	 * holds each ball once, the start ball first, and ends at the first -1. A lone ball yields
	 * only itself.
	 */
	public int[] markChain(int xCoor, int yCoor) {

		boolean isNew=false;
		int i,j;
		int []queue=new int[72];
		// chainSize and queueSize are the next free slots. chain only grows; queue grows at the
		// tail and shrinks at the head.
		int chainSize=1;
		int currentBall;
		int []chain=new int [72];
		int queueSize=1;

		for (i=0;i<72;i++) {
			queue[i]=-1;
			chain[i]=-1;
		}
		queue[0]=xCoor+yCoor*8;
		chain[0]=queue[0];
		while (queueSize>0) {
			currentBall=queue[0];
			// examining neighbor from the upper side

			if (currentBall>=8&&ballArray[currentBall-8].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall-8].getIsEmpty())) {
				// chain[0] is always set, so this loop runs at least once and always sets
				// isNew.
				for (j=0;chain[j]>=0;j++)	{
					if (chain[j]==currentBall-8) {
						isNew=false;
						break;
					}
					isNew=true;
				}

				if (isNew) {
					chain[chainSize]=currentBall-8;
					chainSize++;
					queue[queueSize]=currentBall-8;
					queueSize++;
				}
			}

			// examining neighbor from the lower side

			if (currentBall<64&&ballArray[currentBall+8].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall+8].getIsEmpty())) {
				for (j=0;chain[j]>=0;j++)	{
					if (chain[j]==currentBall+8) {
						isNew=false;
						break;
					}
					isNew=true;
				}

				if (isNew) {
					chain[chainSize]=currentBall+8;
					chainSize++;
					queue[queueSize]=currentBall+8;
					queueSize++;
				}
			}

			// examining neighbor from the left side 

			if (currentBall%8>0&&ballArray[currentBall-1].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall-1].getIsEmpty())) {
				for (j=0;chain[j]>=0;j++)	{
					if (chain[j]==currentBall-1){
						isNew=false;
						break;
					}
					isNew=true;
				}

				if (isNew) {
					chain[chainSize]=currentBall-1;
					chainSize++;
					queue[queueSize]=currentBall-1;
					queueSize++;
				}
			}

			// examining neighbor from the right side

			if (currentBall%8<7&&ballArray[currentBall+1].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall+1].getIsEmpty())) {
				for (j=0;chain[j]>=0;j++)	{
					if (chain[j]==currentBall+1){
						isNew=false;
						break;
					}
					isNew=true;
				}

				if (isNew) {
					chain[chainSize]=currentBall+1;
					chainSize++;
					queue[queueSize]=currentBall+1;
					queueSize++;
				}
			}
			// Dequeues by shifting each entry one place left. A ball already in chain is never
			// added again, so each ball enters the queue once, and the loop ends when a pass adds
			// no new ball.
			for (i=0;i<queueSize-1;i++) queue[i]=queue[i+1];
			queue[queueSize-1]=-1;
			queueSize--;
		}

		return chain;
	}

	/**
	 * Writes to both TextViews, so setScoreBoard and setChainBoard must be called before the first
	 * draw. canvas is not used.
	 */
	public void drawScore(Canvas canvas) {
		
		scoreBoard.setText("Score: " + String.valueOf(score));
		chainBoard.setText("Chain: " + String.valueOf(chainScore));
	}
	
	/**
	 * Returns false as soon as any filled cell has a filled neighbour of the same color value
	 * above, below, left or right; colors are compared as stored, highlight included. When it
	 * returns true with sounds enabled, it also stops the removal sound and starts applause, and
	 * onDraw's isFinished flag keeps that from repeating.
	 */
	public boolean isGameFinished() {
    	int currentBall;
    	
    	for(currentBall=0;currentBall<72;currentBall++) {
    		if (!ballArray[currentBall].getIsEmpty()) {
    			if (currentBall>8&&ballArray[currentBall-8].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall-8].getIsEmpty())) return false;
    			else if (currentBall<64&&ballArray[currentBall+8].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall+8].getIsEmpty())) return false;
    			else if (currentBall%8>0&&ballArray[currentBall-1].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall-1].getIsEmpty())) return false;
    			else if (currentBall%8<7&&ballArray[currentBall+1].getColor()==ballArray[currentBall].getColor()&&!(ballArray[currentBall+1].getIsEmpty())) return false;
    		}
    	}
        if (SoundManager.isSoundsEnabled())	{
        	if (removalPlayer.isPlaying()){
        		removalPlayer.stop();
        	}
        	applausePlayer.start();
        }
		return true;	
	}

	/**
	 * Cell size is the view size divided by BoardSize's column and row counts. onDraw later copies
	 * it into gridWidth and gridHeight for mapping touches.
	 */
	@Override
	protected void onSizeChanged(int w,int h,int oldw,int oldh) {
		grid.setWidth((float) w / BoardSize.getSizeX());
		grid.setHeight((float) h / BoardSize.getSizeY());		
	
		getSelectedGridRectangle(coordinate.getXCoord(), coordinate.getYCoord(), selRect);
		
		Log.d(logtag, "onSizeChanged: width " + grid.getWidth() + ", height " + grid.getHeight());
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * Paints the background at fixed bounds from 0,0 to 320,480 and updates the score views. Each
	 * filled cell's bitmap is drawn at column*gridWidth + ballOffset, row*gridHeight. While the
	 * game goes on it calls invalidate, which schedules the next draw, so the view redraws
	 * continuously.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int i,j,color;
		Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBackgroundImage.setBounds(0, 0, 320, 480);
		mBackgroundImage.draw(canvas);
		
		drawScore(canvas);
		foreground.setColor(Color.getForegroundColor());
		foreground.setStyle(Paint.Style.FILL);
		foreground.setTextSize(grid.getHeight()*0.75f);
		foreground.setTextScaleX(grid.getWidth() / grid.getHeight());
		foreground.setTextAlign(Paint.Align.CENTER);

		// Horizontal shift inside each cell; for a cell 48 wide it is 16 - 8 = 8.
		ballOffset=(grid.getWidth()/3)-8;

		gridWidth=grid.getWidth();
		gridHeight=grid.getHeight();		

		for(i=0;i<BoardSize.getSizeY();i++) {
			for(j=0;j<BoardSize.getSizeX();j++) {
				if (!(ballArray[j+i*8].getIsEmpty())) {
					int cell=j+i*8;
					Paint p=new Paint();
					color=ballArray[cell].getColor();
					if (color==0||color==5) {
						p.setColor(getResources().getColor(R.color.blue));
					}  
					else if (color==1||color==6) {
						p.setColor(getResources().getColor(R.color.red));
					} 
					else if (color==2||color==7) {
						p.setColor(getResources().getColor(R.color.green));
					} 
					else if (color==3||color==8) {
						p.setColor(getResources().getColor(R.color.purple));
					} 
					else if (color==4||color==9) {
						p.setColor(getResources().getColor(R.color.yellow));
					} 

					// A value from 5 to 9 draws the bright form of the ball drawn for that value
					// minus 5, so adding or subtracting 5 toggles the highlighted look.
					if (color==0) {
						canvas.drawBitmap(blueBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==1) {
						canvas.drawBitmap(yellowBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==2) {
						canvas.drawBitmap(purpleBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==3) {
						canvas.drawBitmap(greenBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==4) {
						canvas.drawBitmap(redBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==5) {
						canvas.drawBitmap(brightBlueBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==6) {
						canvas.drawBitmap(brightYellowBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==7) {
						canvas.drawBitmap(brightPurpleBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==8) {
						canvas.drawBitmap(brightGreenBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
					else if (color==9) {
						canvas.drawBitmap(brightRedBitmap,j * gridWidth + ballOffset,i * gridHeight,p);
					}
				}
			}
		}
		
		
		if (!isFinished) {
	        if (isGameFinished()) {
	        	
				// The bonus applies only to a cleared board. Example: difficulty 2 and a score of
				// 150 give EndGame.score = 150 + 200 = 350.
				if (allBallsEliminated()) {
					EndGame.bonus=difficulty*100;
				}
				else EndGame.bonus=0;
					
				EndGame.score=score + EndGame.bonus;
	
	        	isFinished=true;
	        	Intent intent=new Intent(ctx,EndGame.class);
	        	ctx.startActivity(intent);
	        	// Finishes this activity after starting EndGame, so the game screen is closed
	        	// rather than left behind it.
	        	activity.finish();
	        }
	        else invalidate();
		}
	}

	/**
	 * Releases both players when the game screen goes. Applause that is still playing is released
	 * once it ends.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removalPlayer.release();
		if (applausePlayer.isPlaying()) {
			applausePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
		}
		else applausePlayer.release();
	}

	/**
	 * Takes a one-level snapshot of the cells and both scores; each call overwrites the last one.
	 */
	private void saveCurrentArray() {
		for(int i=0;i<72;i++) {
			previousBallArray[i].setColor(ballArray[i].getColor());
			previousBallArray[i].setIsEmpty(ballArray[i].getIsEmpty());
			previousBallArray[i].setIsSelected(ballArray[i].getIsSelected());
		}
		previousChainScore=chainScore;
		previousScore=score;
	}

	/**
	 * Copies the snapshot back field by field, so the snapshot stays intact for a repeated undo.
	 * No invalidate is needed here because onDraw keeps redrawing while the game goes on.
	 */
	private void restorePreviousArray() {
		for(int i=0;i<72;i++) {
			ballArray[i].setColor(previousBallArray[i].getColor());
			ballArray[i].setIsEmpty(previousBallArray[i].getIsEmpty());
			ballArray[i].setIsSelected(previousBallArray[i].getIsSelected());
		}		
		chainScore=previousChainScore;
		score=previousScore;		
	}
	
}
