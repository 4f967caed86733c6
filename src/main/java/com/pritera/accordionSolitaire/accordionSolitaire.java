/*
 * Plays accordion solitaire on a SurfaceView. The Activity builds the layout, adds banner and
 * interstitial ads unless the pro flag is set, and forwards resume and pause to the inner Panel.
 * Panel owns all game state and runs a render thread. Each tick calls updatePhysics and then
 * myDraw, while onTouchEvent on the UI thread writes into the same fields. All layout and touch
 * maths use a fixed 800x480 frame that is scaled to the display. Settings are read from shared
 * preferences in Panel's constructor and written back in pause, so pause must run before the
 * process can be discarded.
 */
package com.pritera.accordionSolitaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Activity that hosts the game panel. It only wires up the layout, the ads and the lifecycle, and
 * leaves the game itself to Panel.
 */
public class accordionSolitaire extends Activity {
	private Panel _panel;
	private InterstitialAd interstitial;
	private AdView ad;
	
	MyApp myapp;
	RelativeLayout rl;
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		_panel = new Panel(this);
		rl = new RelativeLayout(this);
		rl.addView(_panel);

		// The banner and interstitial are built only when the pro flag is false. The banner is
		// added to the RelativeLayout after the panel, so it is drawn on top of the game.
		if(!myapp.pro){
			
			ad = new AdView(this);
			ad.setAdSize(AdSize.SMART_BANNER);
			ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		    ad.setAdListener(new AdListener() {
		        public void onAdLoaded() {
		            // Hiding and then showing the banner once an ad has loaded makes the layout
		            // measure it again.
		            ad.setVisibility(View.GONE);
		            ad.setVisibility(View.VISIBLE);
		            
		        }
		    });
	 
			AdRequest re = new AdRequest.Builder().build();
			ad.loadAd(re);
			rl.addView(ad);
			interstitial = new InterstitialAd(this); 
	        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111"); 
			AdRequest ar = new AdRequest.Builder().build();
			
			// Each time an interstitial is closed, a new request is loaded, so the next
			// showInterstitial call can find one ready.
			interstitial.setAdListener(new AdListener() {
		        public void onAdClosed() {
		            AdRequest ar = new AdRequest.Builder()
		            .build();
		            interstitial.loadAd(ar);
		        }
			});
	        interstitial.loadAd(ar);
			
			
		}
		setContentView(rl);
		
   	}
	
	
	@Override protected void onResume() {
		super.onResume();
		// resume and pause start and stop the render thread, so nothing draws while the activity
		// is in the background.
		_panel.resume();
	}
	@Override protected void onPause() {
		super.onPause();
		_panel.pause();
	}
	@Override protected void onDestroy() {
		super.onDestroy();
		// The sound pool is freed here, so no sound can be played after onDestroy.
		_panel.soundPool.release();
	}

	@Override	public void onBackPressed() {
	    super.onBackPressed();
	}
	/**
	 * Shown when starting the settings activity throws. The OK button only closes the dialog.
	 */
	public void noNetwork(){
		new AlertDialog.Builder(this).setTitle("No Network").setMessage("Sorry cannot compete action, no internet access at this time.")

		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {							

			}
		}).show();

	} 
	/**
	 * Game view. run() ticks the game on its own thread, and onTouchEvent feeds input into the
	 * same fields from the UI thread. updatePhysics advances the state and myDraw renders it into
	 * frame1.
	 */
	class Panel extends SurfaceView implements Runnable,
			SurfaceHolder.Callback {
		public Panel(Context context) {
			super(context);
			// Field initializers, including soundPool and every bitmap, run before this
			// constructor body, so they can be used here.
			soundDeal = soundPool.load(context, R.raw.deal, 0);
			
			// Everything is laid out in 800x480 frame coordinates. scaleX and scaleY turn screen
			// touches into frame coordinates: on a 1600-pixel-wide screen scaleX is 0.5, so a
			// touch at x=1000 maps to 500.
			this.frame1 = Bitmap.createBitmap(800,480,Bitmap.Config.RGB_565);
			
			// set offscreenbitmap and screen res for scaling.
			fromrec.set(1,1,frame1.getWidth(),frame1.getHeight());
			torec.set(1,1,getContext().getResources().getDisplayMetrics().widthPixels,getContext().getResources().getDisplayMetrics().heightPixels);
			scaleX = ((float)frame1.getWidth() / (float)getContext().getResources().getDisplayMetrics().widthPixels );
			scaleY = (float)frame1.getHeight()/(float) getResources().getDisplayMetrics().heightPixels;
			
			canvas1 = new Canvas(this.frame1);
			
			SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			// Defaults used on first run: speed 1, best -30 (a record of 30 cards left), colour
			// scheme 0, size 0.
			MyApp.speed = prefs.getInt("speed", 1);
			best = prefs.getInt("best", -30);
			colorScheme = prefs.getInt("color", 0);
			MyApp.soundOn =prefs.getBoolean("sound", true);
			MyApp.autoPlay= prefs.getBoolean("auto", false);
			MyApp.showCardsLeft = prefs.getBoolean("showcards", true);
			MyApp.showTime= prefs.getBoolean("showtime", true);
			size = prefs.getInt("size", 0);
			

			paint.setStrokeWidth(3);
			paint.setTextSize(25);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
			// Schemes 11 to 19 use the cards1 sheet. newColorScheme reloads a sheet only for
			// schemes 0 and 10, so this covers the higher schemes at startup.
			if (colorScheme > 10) {
				cardsPic = BitmapFactory.decodeResource(getResources(), R.drawable.cards1);
			}
			newColorScheme();
			
			//set up source rectangles.
			srcCardWidth = cardsPic.getWidth() / 13;
			srcCardHeight = cardsPic.getHeight() / 4;
			// Ranks run 0 to 12 and suits 1 to 4. For example, index 27 gives cardNum 1 and suit
			// 3.
			for (iLoop = 0; iLoop < 52; iLoop++) {
				cards[iLoop] = new cardObject();
				cards[iLoop].cardNum = iLoop % 13;
				cards[iLoop].suit = (iLoop / 13) + 1;
			}
			
			
			// resize sets cardWidth and cardGap, which deal needs to position the cards. It must
			// therefore run before deal.
			resize();
			
			accordionSolitaire.this.getWindow().addFlags(
					android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			soundLose = soundPool.load(context, R.raw.lose, 0);
			soundCard = soundPool.load(context, R.raw.card, 0);
			soundWin = soundPool.load(context, R.raw.win, 0);
			// deal also builds the source rects from srcCardWidth and srcCardHeight, which were
			// computed above.
			deal();
			arrowSrc.left = 1;
			arrowSrc.right = arrow.getWidth();
			arrowSrc.top = 1;
			arrowSrc.bottom = arrow.getHeight();
			swipeSrc.left = 1;
			swipeSrc.top = 1;
			swipeSrc.right = swipePic.getWidth();
			swipeSrc.bottom = swipePic.getHeight();
			holder = getHolder();
			_thread = new Thread(this);
			setFocusable(true);
		}

		@Override
		public void run() {

			// Each tick locks the canvas, updates and draws while holding the holder lock, then
			// waits out the rest of the 30 ms tick. All game timers count these ticks.
			while (running) {
				if (accordionSolitaire.this._panel.holder.getSurface().isValid()) {
					Canvas c = null;
					try {
						c = holder.lockCanvas(null);
						synchronized (holder) {
							startTime = System.currentTimeMillis();
							accordionSolitaire.this._panel.updatePhysics();
							accordionSolitaire.this._panel.myDraw(c);
							timeTaken = System.currentTimeMillis() - startTime;
							if( timeTaken < millis_per_tick)
		                    {                                
		                        synchronized( this )
		                        {      
		                        	// A timed wait on this Panel that serves as a sleep for the
		                        	// rest of the tick.
		                        	this.wait(millis_per_tick-timeTaken);
		                         }
		                     }
							
						}

					} catch (Exception e) {
						// Any exception is printed and the loop goes on to the next tick.
						e.printStackTrace();
					} finally {
						if (c != null) {
							holder.unlockCanvasAndPost(c);
						}
					}
				}
			}
		}

		/**
		 * A new Thread is created every time, because a Thread that has finished cannot be started
		 * again.
		 */
		public void resume() {
			running = true;
			_thread = new Thread(this);
			_thread.start();
		}

		/**
		 * Saves settings, then clears running and joins the render thread. The join is retried
		 * after an interrupt, so the thread has stopped before pause returns.
		 */
		public void pause() {
			try {
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("speed", MyApp.speed);
				editor.putInt("color", colorScheme);
				editor.putInt("best", best);
				editor.putBoolean("sound", MyApp.soundOn);
				editor.putBoolean("auto", MyApp.autoPlay);
				editor.putBoolean("showtime", MyApp.showTime);
				editor.putBoolean("showcards", MyApp.showCardsLeft);
				editor.putInt("size", size);
		
				editor.commit();
            }catch (Exception e) {
            	
            }
			
			// Clearing the volatile running flag makes run() leave its loop after the current
			// tick.
			running = false;
			while (true) {
				try {
					_thread.join();
				} catch (InterruptedException e) {
					continue;
				}
				break;
			}
		}

		public static final String PREFS_NAME = "accordionSolitaire";
		volatile boolean running = false;
		private Thread _thread;
		private Rect fromrec = new Rect();
    	private Rect torec = new Rect();
    	
		/**
		 * Posted to the UI thread, because updatePhysics calls this from the render thread.
		 */
		private void showInterstitial() {
		    // Show the ad if it's ready.
			accordionSolitaire.this.runOnUiThread(new Runnable() {
			    public void run() { 
					if (!MyApp.pro &&interstitial.isLoaded() ) {
					    interstitial.show();
					} 
			    }

			});

		}
		SurfaceHolder holder;

		private long startTime = 0;
		private long timeTaken;
		private int millis_per_tick = 30;
		private int hiScore = 0;
		
		/**
		 * Scratch values for the current MotionEvent. Touch coordinates are already scaled into
		 * frame space.
		 */
		private int action = 0;
		private int actionCode = 0;
		private int pointerIndex = 0;
		private int pointerId = 0;
		private int pointerCount = 0;
		private int tempX = 0;
		private int tempY = 0;

		// touch
		private int iTouch;
		private int jTouch;
		private int fromX;
		private int fromY;
		private int toX;
		private int toY;
		private int r1;
		private int r2;

		/**
		 * swipeSpeed is the scroll momentum in frame pixels per tick, and movePage reduces it by
		 * swipeAcc each tick. swipeId is the pointer that owns the current swipe.
		 */
		private boolean touchSwipe = false;
		private int swipeFromX = 0;
		private int swipeToX = 0;
		private int swipeSpeed = -30;
		private int swipeAcc = 2;
		private int swipeAmount;
		private int swipeId = 0;

		// flow control.
		private int gameTimer = 0;
		/**
		 * 1 means cards are being dealt out, 2 means play, 3 means lost and 4 means won.
		 */
		private int gameState = 1;
		private int score = 0;
		private int iLoop = 0;
		private int jLoop = 0;
		private int tmp = 0;
		private int tmp1 = 0;
		private Rect tmpRect = new Rect();
		private int winTime = 0;
		// src rects.
		private int srcCardWidth = 0;
		private int srcCardHeight;

		// dest rects
		private int cardWidth;
		private int cardHeight;
		private int cardGap = 10;
		/**
		 * A touch above swipeLine picks a card, a touch between swipeLine and menuLine scrolls the
		 * row, and a touch below menuLine hits the button bar. resize recomputes swipeLine.
		 */
		private int swipeLine = 300;
		private int menuLine = 400;
		private boolean dragging = false;
		private boolean completeMove = false;
		/**
		 * -1 means no card is being dragged or animated. Otherwise it is an index into cards.
		 */
		private int liveCard = -1;
		private Rect liveRect = new Rect();
		private boolean hint = true;

		// bitmaps.
		private Bitmap controls = BitmapFactory.decodeResource(getResources(), R.drawable.controls);
		private Bitmap frame1;
		private Bitmap arrow = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);
		private int colorScheme = 0;
		private Bitmap winPic = BitmapFactory.decodeResource(getResources(), R.drawable.win);
		private Bitmap losePic = BitmapFactory.decodeResource(getResources(), R.drawable.lose);

		private Bitmap cardsPic = BitmapFactory.decodeResource(getResources(), R.drawable.cards);
		private int backCol = Color.BLACK;
		private Bitmap leftArrow = BitmapFactory.decodeResource(getResources(), R.drawable.left);
		private Bitmap rightArrow = BitmapFactory.decodeResource(getResources(), R.drawable.right);
		private Bitmap swipePic = BitmapFactory.decodeResource(getResources(), R.drawable.swipe);
		private Rect swipeSrc= new Rect();
		private Rect swipeDst= new Rect();

		// sounds.
		private int soundLose = 0;
		private int soundDeal = 0;
		private int soundKing = 0;
		private int soundCard = 0;
		private int soundWin = 0;
		// soundpool.
		SoundPool soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

		// cards.
		class cardObject {
			Rect srcRect = new Rect();
			Rect dstRect = new Rect();
			private int cardNum = 0;
			private int suit = 0;
			private boolean live = true;
			private int finalPos = 0;
			private boolean move = false;
			private int budgeUpX = 0;
			private int moveDir = 0;

		}

		/**
		 * Only the first cardsLeft entries are in play. finishPlaceCard shifts later entries down
		 * as cards are removed.
		 */
		private cardObject[] cards = new cardObject[52];

		private int cardsLeft = 52;
		private int numMoves = 0;
		/**
		 * A picked-up card is drawn enlarged by 25% of the card size on each side.
		 */
		private float bigScale = 0.25f;

		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			

			// Sleeps 16 ms on the UI thread for every event, which limits how often touches change
			// shared state.
			try {Thread.sleep(16);} 	catch (InterruptedException e) 	{ }
			action = event.getAction();
			actionCode = action & MotionEvent.ACTION_MASK;
			// The pointer index that caused a pointer down or up event is packed in the action
			// bits.
			pointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			pointerId = event.getPointerId(pointerIndex);
			pointerCount = event.getPointerCount();
			
			tempX = (int)(scaleX *   event.getX(pointerIndex));
			tempY = (int)(scaleY * event.getY(pointerIndex));
			switch (actionCode) {
			case    MotionEvent.ACTION_DOWN:
			case    MotionEvent.ACTION_POINTER_DOWN:
				// hit check.
				if(tempY>menuLine){

					if( tempX<115){
						deal();
					}else{
						if(tempX<245){
							try{
							  Intent myIntent = new Intent(
									  getApplicationContext(), settings.class);
							  startActivity(myIntent);
							}catch (Exception e) {
								noNetwork();
								}
						}else{
							if(tempX<585){
								if(tempX<338){
									size=2;
								}else if(tempX<413){
									size =1;
								}else if (tempX<479){
									size=0;
								}else if (tempX<533){
									size=4;
								}else{
									size=3;
								}
								resize();
							}else if (tempX<710){
								// Wraps after 19, so every 20th tap returns to scheme 0.
								colorScheme++;
								if (colorScheme>19){
									colorScheme=0;
								}
								newColorScheme();
							}else{
								getHint();
								
							}
							
						}
					}
					return true;
							
				}else{
					// Cards can be picked only when no placement animation is running. The first
					// live card whose rect holds the touch becomes liveCard, and its valid targets
					// are worked out immediately.
					if(completeMove==false && tempY<swipeLine){
						for (iTouch = 0; iTouch < cardsLeft; iTouch++) {
							if (cards[iTouch].live) {

								if (cards[iTouch].dstRect.contains(tempX, tempY)) {
									liveCard = iTouch;

									fromX = tempX;
									fromY = tempY;
									toX = fromX;
									toY = fromY;

									liveRect.left = (int) (cards[liveCard].dstRect.left - cardWidth*bigScale) ;
									liveRect.top = (int) (cards[liveCard].dstRect.top - cardHeight*bigScale);
									liveRect.right = (int) (cards[liveCard].dstRect.right + cardWidth*bigScale);
									liveRect.bottom = (int) (cards[liveCard].dstRect.bottom + cardHeight*bigScale);
									setValidDetinations();
									dragging = true;
									if (MyApp.soundOn){
										soundPool.play(soundCard, 1f, 1f, 0, 0, 1f);
									}
									break;

								}
							}
						}
					}

					// A touch in the swipe strip stops any fling and records which pointer owns
					// the swipe.
					if(tempY>swipeLine && tempY<menuLine){
						swipeSpeed=0;
						swipeFromX = tempX;
						swipeToX= tempX;
						swipeAmount=0;
						swipeId=pointerId;
					}
					
				}
				// fall through to track the pointers.
			
			case    MotionEvent.ACTION_MOVE:
				// When a card is being dragged, each pointer in turn updates toX and toY, so the
				// last pointer in the event decides the drag position.
				for( iTouch = 0; iTouch < pointerCount; iTouch++){
					
					pointerId = event.getPointerId(iTouch);
					tempX = (int)(scaleX *  event.getX(iTouch));
					tempY = (int)(scaleY *  event.getY(iTouch));
					if(dragging){
						toX = tempX;
	    				toY = tempY;
	    				dragCard();
					}else{
						// Only the pointer that started the swipe moves it. movePage uses swipeToX
						// on the next tick.
						if(pointerId==swipeId){
							if(tempY>swipeLine && tempY<menuLine){
								swipeToX = tempX;
								touchSwipe=true;
							}
							
							
						}
					}
				}
			break;

			case    MotionEvent.ACTION_UP:
			case    MotionEvent.ACTION_POINTER_UP:
				
				// Releasing a dragged card picks its destination and starts the placement
				// animation. Releasing a swipe turns the last per-tick delta into a fling clamped
				// to ±100: a delta of 140 gives speed 100, which then drops by 2 each tick.
				if(dragging){
					setCardDestination();
				}else{

					if(pointerId==swipeId){
						if(tempY>swipeLine && tempY<menuLine){
							if(swipeAmount>100){
								swipeSpeed=100;
							}else if(swipeAmount<-100){
								swipeSpeed=-100;
							}else{
								swipeSpeed=swipeAmount;
							}
						}
					}
				}
			break;

			case    MotionEvent.ACTION_CANCEL: break;
			}      
			    
			return true;

		}

		/**
		 * Schemes n and n+10 share a background and text colour and differ only in card sheet.
		 * Only schemes 0 and 10 reload the sheet, so the other schemes keep whichever sheet is
		 * already loaded.
		 */
		public void newColorScheme() {
			if (colorScheme == 0) {
				cardsPic = BitmapFactory.decodeResource(getResources(), R.drawable.cards);
			}
			if (colorScheme == 10) {
				cardsPic = BitmapFactory.decodeResource(getResources(), R.drawable.cards1);
			}
			switch (colorScheme) {
			case 0:
			case 10:
				backCol = Color.BLACK;
				paint.setColor(Color.RED);
				break;
			case 1:
			case 11:
				backCol = Color.DKGRAY;
				paint.setColor(Color.BLUE);
				break;
			case 2:
			case 12:
				backCol = Color.DKGRAY;
				paint.setColor(Color.GREEN);
				break;
			case 3:
			case 13:
				backCol = Color.rgb(102, 0, 102);
				paint.setColor(Color.MAGENTA);
				break;
			case 4:
			case 14:
				backCol = Color.BLACK;
				paint.setColor(Color.YELLOW);
				break;
			case 5:
			case 15:
				backCol = Color.LTGRAY;
				paint.setColor(Color.DKGRAY);
				break;
			case 6:
			case 16:
				backCol = Color.GREEN;
				paint.setColor(Color.BLUE);
				break;
			case 7:
			case 17:
				backCol = Color.YELLOW;
				paint.setColor(Color.RED);
				break;
			case 8:
			case 18:
				backCol = Color.BLUE;
				paint.setColor(Color.GREEN);
				break;
			case 9:
			case 19:
				backCol = Color.RED;
				paint.setColor(Color.BLACK);
				break;
			default:
				break;

			}

		}

		
		private int size=0;
		/**
		 * Sets the card size and gap from size 0 to 4, where 5 wraps to 0. It then lays all 52
		 * slots out again from x=0, which also resets any scrolling. At size 0 the stride is 98 px
		 * and swipeLine is 100+137+20=257.
		 */
		public void resize() {
			showHint=false;
			if(size==5){size=0;}
			switch (size){
			case 0:
				cardGap=10;
				cardWidth=88;
				cardHeight=137;
				break;
			case 1:
				cardGap=12;
				cardWidth=105;
				cardHeight=164;
				break;
			case 2:
				cardGap=15;
				cardWidth=132;
				cardHeight=205;
				break;
			case 3:
				cardGap=6;
				cardWidth=52;
				cardHeight=82;
				break;
			case 4:
				cardGap=8;
				cardWidth=70;
				cardHeight=109;
				break;
			}



			for (iTouch = 0; iTouch < 52; iTouch++) {
				cards[iTouch].dstRect.left = (cardWidth + cardGap) * iTouch;
				cards[iTouch].dstRect.right = cards[iTouch].dstRect.left + cardWidth;
				cards[iTouch].dstRect.top = 100;
				cards[iTouch].dstRect.bottom = cards[iTouch].dstRect.top
						+ cardHeight;
			}
			// The swipe strip starts 20 px below the bottom of the cards and ends 20 px above the
			// button bar.
			swipeLine=cards[0].dstRect.bottom+20;
			swipeDst.left=100;
			swipeDst.right=700;
			swipeDst.top=swipeLine;
			swipeDst.bottom=menuLine-20;
		}
		float scaleX;
		float scaleY;
		private Canvas canvas1;

		/**
		 * Completes a move. The moved card's face is copied onto the target slot, and every later
		 * slot takes the next slot's face and rect. Because the cards after it keep their screen
		 * positions, the hole where the card was stays visible until moveUp slides the neighbours
		 * into it.
		 */
		public void finishPlaceCard() {
			
			// replace the target card with the live card,
			// then shift the remaining cards down.
			cards[toCard].srcRect.left = cards[liveCard].srcRect.left;
			cards[toCard].srcRect.right = cards[liveCard].srcRect.right;
			cards[toCard].srcRect.top = cards[liveCard].srcRect.top;
			cards[toCard].srcRect.bottom = cards[liveCard].srcRect.bottom;
			cards[toCard].cardNum = cards[liveCard].cardNum;
			cards[toCard].suit = cards[liveCard].suit;
			// When toCard equals liveCard the card was dropped without a valid target. It just
			// returns to its slot, and cardsLeft does not change.
			if (liveCard != toCard) {
				for (iLoop = liveCard; iLoop < cardsLeft - 1; iLoop++) {
					cards[iLoop].cardNum = cards[iLoop + 1].cardNum;
					cards[iLoop].suit = cards[iLoop + 1].suit;

					cards[iLoop].srcRect.left = cards[iLoop + 1].srcRect.left;
					cards[iLoop].srcRect.right = cards[iLoop + 1].srcRect.right;
					cards[iLoop].srcRect.top = cards[iLoop + 1].srcRect.top;
					cards[iLoop].srcRect.bottom = cards[iLoop + 1].srcRect.bottom;

					cards[iLoop].dstRect.left = cards[iLoop + 1].dstRect.left;
					cards[iLoop].dstRect.right = cards[iLoop + 1].dstRect.right;
					cards[iLoop].dstRect.top = cards[iLoop + 1].dstRect.top;
					cards[iLoop].dstRect.bottom = cards[iLoop + 1].dstRect.bottom;
					cards[iLoop].moveDir = cards[iLoop + 1].moveDir;
					cards[iLoop].budgeUpX = cards[iLoop + 1].budgeUpX;
				}
				cardsLeft--;
				// One card left is a win. Outside autoplay, the time replaces a card-count record
				// (negative best) or a slower time. For example, best -5 with a win at 120 gives
				// best 120.
				if(cardsLeft==1){
					if(MyApp.autoPlay==false && best<0){
						if(MyApp.autoPlay==false){
							best=winTime;	
						}
					}
					if(MyApp.autoPlay==false && winTime<best){
						if(MyApp.autoPlay==false){
							best=winTime;	
						}
					}
					if(MyApp.soundOn){
						soundPool.play(soundWin, 1f, 1f, 0, 0, 1f);
					}
					gameState=4;
					// About 90 ticks after a win, updatePhysics shows the interstitial.
					adTimer=90;
				}
			}
			showHint=false;
			// finally set live card as invalid.
			completeMove=false;
			liveCard=-1;
			autoScroll=false;
		}
		
		private int toCard = -1;
		private int steps=0;
		private float scaleInc=0;
		private float scalePlace=0;
		private int xInc=0;
		private int yInc=0;
		/**
		 * Runs once per tick while completeMove is set. xInc is recomputed from the remaining
		 * distance each tick so the card lands exactly on its target, yInc stays fixed, and the
		 * scale shrinks from 1.5 back to 1.
		 */
		public void placeCard() {
			
			// animation place cards, cannot touch but can have hint.
			if(MyApp.autoPlay && autoScroll && rand.nextInt(100)>10){
				return;
			}
			if(MyApp.autoPlay==false){showHint=false;}
			steps--;
			if(steps<=0){
			
				finishPlaceCard();
				return;
			}
			xInc=(liveRect.left-cards[toCard].dstRect.left)/steps;
			liveRect.left-=xInc;
			liveRect.top-=yInc;
			liveRect.right = (int) (liveRect.left + (cardWidth * scalePlace));
			liveRect.bottom = (int) (liveRect.top + (cardHeight * scalePlace));
			scalePlace-=scaleInc;
			
		}

		/**
		 * With no valid target the card goes back to its own slot. With one target it uses that
		 * one. With both, autoplay takes the three-back slot, and otherwise the target whose
		 * centre is nearer the release x wins: at x=300, a one-back centre of 250 beats a
		 * three-back centre of 50.
		 */
		public void setCardDestination() {
			
			// need to work out which card to place on if 1 or 3 back are available.
			toCard = validMove1;
			if(toCard==-1 && validMove3==-1){
				toCard=liveCard;
			}else{
				if(validMove1!=-1 && validMove3==-1){
					toCard=validMove1;
				}else{
					if( validMove3!=-1 && validMove1==-1){
						toCard=validMove3;
					}else{


						if(MyApp.autoPlay==true){
							toCard=validMove3;

						}else{

							// set toCard based on x touchpointer distance from either potentials midpoint        								
							if(Math.abs(tempX -  cards[validMove1].dstRect.centerX())	< Math.abs(tempX -	cards[validMove3].dstRect.centerX())){
								toCard=validMove1;
							}else{
								toCard=validMove3;					
							}
						}

					}
				}
			}
			// A larger speed value gives a slower animation: speed 2 gives 20 steps. scalePlace
			// starts at 1.5 and loses 0.5/steps each tick.
			steps=MyApp.speed*10;
			scalePlace=bigScale*2;
			scaleInc=scalePlace/steps;
			scalePlace+=1;
			xInc=(liveRect.left-cards[toCard].dstRect.left)/steps;
			yInc=(liveRect.top-cards[toCard].dstRect.top)/steps;
			

			dragging=false;
			completeMove=true;
		}

		private int validMove1 = -1;
		private int validMove3 = -1;

		private Rect arrowSrc = new Rect();
		private Rect arrowDst = new Rect();
		private boolean showHint = false;
		private int hintFromCard;
		private int hintToCard;
		
		/**
		 * Looks for a legal move, shows an arrow for it and sets autoCard. If no move exists, the
		 * game is lost. Nothing happens once the game has ended.
		 */
		public void getHint(){
			if(gameState>2){return;}
			// this function gets a hint, to place a card on.
			if(showHint==false){
				// Outside autoplay, asking for a hint during play while no hint is showing adds 30
				// to winTime as a penalty.
				if(MyApp.autoPlay==false && gameState==2){winTime+=30;}
			}
			jTouch = 0;
			//find the first card on screen and start looking left to right.
			while (jTouch < cardsLeft) {
				if (cards[jTouch].dstRect.left > 0) {
					break;
				}
				jTouch++;
			}
			iTouch = jTouch;
			// start looking at cards to the right of jtouch
			for (tmp = 0; tmp < cardsLeft; tmp++) {
				if (iTouch > 0) {
					if (cards[iTouch].cardNum == cards[iTouch - 1].cardNum
							|| cards[iTouch].suit == cards[iTouch - 1].suit) {
						arrowDst.top = cards[iTouch].dstRect.bottom + cardGap;
						arrowDst.bottom = arrowDst.top + (cardGap * 7);
						arrowDst.left = cards[iTouch - 1].dstRect.centerX();
						arrowDst.right = cards[iTouch].dstRect.centerX();
						hintFromCard = iTouch;
						hintToCard = iTouch - 1;
						showHint = true;
						autoCard = iTouch;
						tmp=100;
					}
				}
				// If the same slot matches both one back and three back, the three-back arrow
				// replaces the one-back arrow.
				if (iTouch > 2) {
					if (cards[iTouch].cardNum == cards[iTouch - 3].cardNum
							|| cards[iTouch].suit == cards[iTouch - 3].suit) {

						arrowDst.top = cards[iTouch].dstRect.bottom + cardGap;
						arrowDst.bottom = arrowDst.top + (cardGap * 7);
						arrowDst.left = cards[iTouch - 3].dstRect.centerX();
						arrowDst.right = cards[iTouch].dstRect.centerX();
						hintFromCard = iTouch;
						hintToCard = iTouch - 3;
						showHint = true;
						autoCard = iTouch;
						tmp=100;
					}
				}

				iTouch++;
				if (iTouch == cardsLeft) {
					iTouch = 0;
				}


			}
			if(showHint==false){
				gameTimer=0;
				gameState=3;
				if(MyApp.soundOn){
					soundPool.play(soundLose, 1f, 1f, 0, 0, 1f);
				}
				adTimer=90;
			}
		}
		/**
		 * A card may go onto the card directly before it or three before it when the rank or suit
		 * matches. For example, liveCard 5 with the same suit as slot 2 gives validMove3 = 2.
		 */
		public void setValidDetinations() {
			// set validMove1 and validMove3
			// -1 is invalid else it point to the card in cards that is valid.
			validMove1 = -1;
			validMove3 = -1;
			if (liveCard > 0) {
				if (cards[liveCard].cardNum == cards[liveCard - 1].cardNum
						|| cards[liveCard].suit == cards[liveCard - 1].suit) {
					validMove1 = liveCard - 1;
				}
			}
			if (liveCard > 2) {
				if (cards[liveCard].cardNum == cards[liveCard - 3].cardNum
						|| cards[liveCard].suit == cards[liveCard - 3].suit) {
					validMove3 = liveCard - 3;
				}
			}

		}

		/**
		 * Moves the enlarged rect by the pointer's offset from where the card was picked up,
		 * leaving the card's own dstRect unchanged.
		 */
		public void dragCard() {
			liveRect.left = (int) (cards[liveCard].dstRect.left - cardWidth
					* bigScale)
					+ (toX - fromX);
			liveRect.top = (int) (cards[liveCard].dstRect.top - cardHeight
					* bigScale)
					+ (toY - fromY);
			liveRect.right = (int) (cards[liveCard].dstRect.right + cardWidth
					* bigScale)
					+ (toX - fromX);
			liveRect.bottom = (int) (cards[liveCard].dstRect.bottom + cardHeight
					* bigScale)
					+ (toY - fromY);
		}

		private Paint paint = new Paint();
		
		/**
		 * Draws everything into the 800x480 frame1, then scales frame1 onto the surface. The live
		 * card is drawn last so it sits above the row. Paint alignment is reset to CENTER at the
		 * end because the time text relies on it.
		 */
		public void myDraw(Canvas canvas) {
			canvas1.drawColor(backCol);
			this.canvas1.drawBitmap(swipePic, swipeSrc, swipeDst, paint);
			if (showHint == true) {
				// When the hint arrow is outside the frame, a small left or right marker near the
				// button bar shows which way to scroll.
				if (arrowDst.right < 40) {
					this.canvas1.drawBitmap(leftArrow, 690, menuLine - 50, paint);
				}
				if (arrowDst.left > 770) {
					this.canvas1.drawBitmap(rightArrow, 690, menuLine - 50,
							paint);
				}
				this.canvas1.drawBitmap(arrow, arrowSrc, arrowDst, paint);
			}
			if (MyApp.showTime) {

				this.canvas1.drawText("Time " + winTime, 400, textLevel, paint);
			}
			paint.setTextAlign(Paint.Align.LEFT);
			if (MyApp.showCardsLeft) {
				this.canvas1.drawText("Cards Left " + cardsLeft, 10, textLevel,	paint);
			}
			paint.setTextAlign(Paint.Align.RIGHT);
			// A negative best is a record of cards left and is shown as a positive count.
			if (best < 0) {
				this.canvas1.drawText("Best:" + (-best) + " Cards Left", 790,
						textLevel, paint);
			} else {
				this.canvas1.drawText("Best time " + best, 790, textLevel,
						paint);
			}
			paint.setTextAlign(Paint.Align.CENTER); 
			if (gameState == 3) {
				this.canvas1.drawBitmap(losePic, 400-(losePic.getWidth()/2), 300, paint);
			}
			if (gameState == 4) {
				this.canvas1.drawBitmap(winPic, 400-(winPic.getWidth()/2), 300, paint);
			}
			this.canvas1.drawBitmap(controls, 0, menuLine, paint);
			// While dealing, one more card appears every 2 ticks. At gameTimer 104 all 52 are
			// shown, and on the next tick play starts.
			if (gameState == 1) {
				for (iDraw = 0; iDraw < cardsLeft; iDraw++) {
					if( iDraw<(gameTimer/2)){
						if (iDraw != liveCard) {
							this.canvas1.drawBitmap(cardsPic,cards[iDraw].srcRect, cards[iDraw].dstRect, paint);
						}
					}
				}
				if(gameTimer>104){
					gameState=2;
				}
			}else{
				for (iDraw = 0; iDraw < cardsLeft; iDraw++) {
					if (cards[iDraw].live == true) {
						if (validMove1 == iDraw) {
	
						}
						if (validMove3 == iDraw) {
	
						}
						if (iDraw != liveCard) {
	
							if (cards[iDraw].live) {
								this.canvas1.drawBitmap(cardsPic, cards[iDraw].srcRect, cards[iDraw].dstRect, paint);
							}
	
						}
					}
				}
			}
			if (liveCard != -1) {
				this.canvas1.drawBitmap(cardsPic, cards[liveCard].srcRect,	liveRect, paint);
			}
			canvas.drawBitmap(this.frame1,this.fromrec,this.torec,null);
		} //end mydraw.

		
		private int budgeUpSpeed = 3;
		
		/**
		 * Closes gaps left by removed cards. A still card with more than two gaps of space on its
		 * left moves left. Otherwise, a card with that much space on its right moves right. A
		 * moving card travels 6 - speed px per tick until it is within cardGap of its neighbour.
		 * At size 0 and speed 1, a removed card leaves a 98 px stretch to cover, which takes about
		 * 20 ticks.
		 */
		public void moveUp() {
			// all cards have a moveDir var shows if moving or not.
			// moving to the right moveDir = 1;
			// moving to the left moveDir = -1;

			// first work out who should be moving.

			for (iLoop = 0; iLoop < cardsLeft; iLoop++) {
				if (cards[iLoop].moveDir == 0) {
					// need to work out which cards gap is close. 
					if(iLoop>0){
						// have a look at card on left side.
						if (cards[iLoop].dstRect.left-(cardGap*2) > cards[iLoop-1].dstRect.right) {
							cards[iLoop].moveDir=-1;
						}else if(iLoop<cardsLeft-1){
							if(cards[iLoop].dstRect.right+(cardGap*2) <	cards[iLoop+1].dstRect.left){
								cards[iLoop].moveDir = 1;	
								}
						}
					}else if(iLoop<cardsLeft-1){
					// must be card 0 and now look to the right side.
						if(cards[iLoop].dstRect.right+(cardGap*2) <	cards[iLoop+1].dstRect.left){
						cards[iLoop].moveDir = 1;
						}
					}
				}
			}

			budgeUpSpeed = 6-MyApp.speed;
			// move the cards.
			for (iLoop = 0; iLoop < cardsLeft; iLoop++) {
				if (cards[iLoop].moveDir == 1) {
					cards[iLoop].dstRect.left += budgeUpSpeed;
					cards[iLoop].dstRect.right += budgeUpSpeed;
					if (iLoop < cardsLeft - 1) {
						if ((cards[iLoop].dstRect.right + cardGap) >= cards[iLoop+1].dstRect.left) {
							// we have stoped moving.
							cards[iLoop].moveDir = 0;
							// When two cards moving toward each other meet, both stop.
							if (iLoop < 51 && cards[iLoop + 1].moveDir == -1) {
								cards[iLoop + 1].moveDir = 0;
							}
						}
					} else {
						cards[iLoop].moveDir = 0;
					}
				}
				if (cards[iLoop].moveDir == -1) {
					cards[iLoop].dstRect.left -= budgeUpSpeed;
					cards[iLoop].dstRect.right -= budgeUpSpeed;

					if (cards[iLoop].dstRect.left - cardGap <= cards[iLoop - 1].dstRect.right) {
						// we have stoped moving
						cards[iLoop].moveDir = 0;
						if (iLoop > 0 && cards[iLoop - 1].moveDir == 1) {
							cards[iLoop - 1].moveDir = 0;
						}
					}

				}
			}

			// The hint arrow is re-anchored to its cards every tick, so it follows them as they
			// slide.
			if (showHint == true) {

				arrowDst.left = cards[hintToCard].dstRect.centerX();
				arrowDst.right = cards[hintFromCard].dstRect.centerX();

			}

		}

		/**
		 * Order per tick: timers, autoplay choice, scrolling, placement animation, auto redeal,
		 * gap closing, and then the periodic check for remaining moves.
		 */
		public void updatePhysics() {
			gameTimer++;
			
			if(gameState==3 || gameState==4){
				adTimer--;
				// Equals 0 on only one tick, because adTimer keeps counting below zero. So the ad
				// is shown once per game end.
				if(adTimer==0){
					showInterstitial();
				}
			}
			// The time shown goes up by one every 30 ticks of play.
			if(gameTimer%30==0){
				if( gameState==2){winTime++;}
			}
			if (MyApp.autoPlay) {
				doAuto();
			}
			movePage();
			if (completeMove == true) {
				placeCard();
			}
			if (MyApp.autoPlay) {
				if (gameState == 3) {
					// In autoplay the next deal starts 300 ticks after a loss, because gameTimer
					// was reset to 0 when the game was lost.
					if (gameTimer > 300) {

						deal();
					}
				}
			}

			moveUp();

			// Every 100 ticks of play, counts the legal one-back and three-back moves. If there
			// are none, the game is lost.
			if(gameState==2 && gameTimer%100==0&& cardsLeft>1){
				movesLeft=0;
					for (iLoop = 0; iLoop < cardsLeft; iLoop++) {
						if (iLoop > 0) {
							if (cards[iLoop].cardNum == cards[iLoop - 1].cardNum|| cards[iLoop].suit == cards[iLoop - 1].suit) {
								movesLeft++;
							}
						}
						if (iLoop > 2) {
							if (cards[iLoop].cardNum == cards[iLoop - 3].cardNum || cards[iLoop].suit == cards[iLoop - 3].suit) {
								movesLeft++;
							}
						}
					}
					if(movesLeft==0){
						if(MyApp.soundOn){
							soundPool.play(soundLose, 1f, 1f, 0, 0, 1f);
						}
						gameTimer=0;
						gameState=3;
						adTimer=90;
					}
					return;
				}
		}
		private int autoCard = 0;
		private boolean autoScroll = false;
		private int movesLeft=1;
		private int textLevel=90;
		/**
		 * Autoplay. While autoScroll is set and the row extends past the 100 to 700 window, the
		 * row scrolls toward liveCard at (4 - speed) * 10 px per tick. When no placement is
		 * running, the hinted card is picked up and sent to its destination. autoScroll is set
		 * when that card lies outside the frame.
		 */
		public void doAuto(){
			if(cards[0].dstRect.left<100 ||  cards[cardsLeft - 1].dstRect.right>700){
				if(MyApp.autoPlay && autoScroll){
					if(cards[liveCard].dstRect.left<200){
						swipeSpeed=(4-MyApp.speed)*10;
					}else if(cards[liveCard].dstRect.right>700){
						swipeSpeed=(4-MyApp.speed)*-10;
					}else{
						autoScroll=false;
					}
				}					
			}
			if(completeMove){return;}
			autoScroll = false;
			autoCard = -1;
			getHint();
			if (autoCard != -1) {
				liveCard = autoCard;
				if(MyApp.soundOn){
					soundPool.play(soundCard, 1f, 1f, 0, 0, 1f);
				}
				liveRect.left = (int) (cards[autoCard].dstRect.left - cardWidth	* bigScale);
				liveRect.top = (int) (cards[autoCard].dstRect.top - cardHeight * bigScale);
				liveRect.right = (int) (cards[autoCard].dstRect.right+ cardWidth * bigScale);
				liveRect.bottom = (int) (cards[autoCard].dstRect.bottom + cardHeight* bigScale);
				if(cards[liveCard].dstRect.left<0){
					autoScroll=true;
				}
				if(cards[liveCard].dstRect.right>800){
					autoScroll=true;
				}
				setValidDetinations();
				setCardDestination();
			}
		}
		Random rand = new Random();
		private String msg = "test";
		/**
		 * Reduces fling momentum toward zero by swipeAcc each tick: 7 becomes 5, then 3, then 1,
		 * then 0. A pending finger delta moves the row by exactly that amount and returns early.
		 * Scrolling left stops once the last card is left of x=700, and scrolling right stops once
		 * the first card is right of x=100.
		 */
		public void movePage() {
			if(swipeSpeed>swipeAcc){
				swipeSpeed-=swipeAcc;
			}else if(swipeSpeed<-swipeAcc){
				swipeSpeed+=swipeAcc;
			}else{
				swipeSpeed=0;
			}
			if (touchSwipe) {
				swipeAmount = swipeToX - swipeFromX;
				swipeFromX = swipeToX;
				if (cards[cardsLeft - 1].dstRect.left < 700) {
					if (swipeAmount < 0) {
						swipeAmount = 0;
					}
				}
				if (cards[0].dstRect.left > 100) {
					if (swipeAmount > 0) {
						swipeAmount = 0;
					}
				}
				for (iLoop = 0; iLoop < cardsLeft; iLoop++) {
					cards[iLoop].dstRect.left += swipeAmount;
					cards[iLoop].dstRect.right += swipeAmount;
				}
				if (showHint == true) {
					arrowDst.left += swipeAmount;
					arrowDst.right += swipeAmount;
				}
				pageOffset += swipeAmount;
				touchSwipe = false;
				return;
			}
			if (cards[cardsLeft - 1].dstRect.left < 700) {
				if (swipeSpeed < 0) {
					swipeSpeed = 0;
					}
			}
			if (cards[0].dstRect.left > 100) {
				if (swipeSpeed > 0) {
					swipeSpeed = 0;
					}
				}

			for (iLoop = 0; iLoop < cardsLeft; iLoop++) {
				cards[iLoop].dstRect.left += swipeSpeed;
				cards[iLoop].dstRect.right += swipeSpeed;
			}
			if (showHint == true) {
				arrowDst.left += swipeSpeed;
				arrowDst.right += swipeSpeed;
			}
			// During autoplay the animating card moves with the row, so it stays lined up with its
			// target.
			if (MyApp.autoPlay) {
				liveRect.left += swipeSpeed;
				liveRect.right += swipeSpeed;
			}
			pageOffset += swipeSpeed;
		}

		private int pageOffset = 0;
		/**
		 * Before resetting, saves a card-count record if no time record exists: with best -30 and
		 * 20 cards left, best becomes -20. On the first deal from the constructor, -52 is never
		 * above -30.
		 */
		public void deal() {

			if(MyApp.soundOn){
				soundPool.play(soundDeal, 1f, 1f, 0, 0, 1f);
			}

			if (MyApp.autoPlay == false && best < 0) {
				if (-cardsLeft > best) {
					if (MyApp.autoPlay == false) {
						best = -cardsLeft;	
					}
					
				}
			}
			winTime=0;
			pageOffset = 0;
			numMoves = 0;
			cardsLeft = 52;
			swipeSpeed = 0;
			swipeAmount = 0;
			showHint = false;
			dragging = false;
			completeMove = false;
			liveCard = -1;
			autoScroll = false;
				// Lays the slots out again with the current size. dstRect.top is kept from resize.
				for (iLoop = 0; iLoop < 52; iLoop++) {
					cards[iLoop].cardNum = iLoop % 13;
					cards[iLoop].suit = (iLoop / 13) + 1;
					cards[iLoop].moveDir = 0;
					cards[iLoop].dstRect.left = (cardWidth + cardGap) * iLoop;
					cards[iLoop].dstRect.right = cards[iLoop].dstRect.left
							+ cardWidth;
					cards[iLoop].live = true;
				}
				// Rank i of suit block 0 uses sheet row 2, block 1 uses row 0, block 2 uses row 1
				// and block 3 uses row 3. The blocks are indices 0, 13, 26 and 39.
				for (iLoop = 0; iLoop < 13; iLoop++) {
					cards[iLoop].srcRect.left = srcCardWidth * iLoop;
					cards[iLoop].srcRect.right = cards[iLoop].srcRect.left
							+ srcCardWidth;
					cards[iLoop].srcRect.top = srcCardHeight * 2;
					cards[iLoop].srcRect.bottom = cards[iLoop].srcRect.top
							+ srcCardHeight;

					cards[iLoop + 13].srcRect.left = srcCardWidth * iLoop;
					cards[iLoop + 13].srcRect.right = cards[iLoop + 13].srcRect.left
							+ srcCardWidth;
					cards[iLoop + 13].srcRect.top = 0;
					cards[iLoop + 13].srcRect.bottom = cards[iLoop + 13].srcRect.top
							+ srcCardHeight;

					cards[iLoop + 26].srcRect.left = srcCardWidth * iLoop;
					cards[iLoop + 26].srcRect.right = cards[iLoop + 26].srcRect.left
							+ srcCardWidth;
					cards[iLoop + 26].srcRect.top = srcCardHeight;
					cards[iLoop + 26].srcRect.bottom = cards[iLoop + 26].srcRect.top
							+ srcCardHeight;

					cards[iLoop + 39].srcRect.left = srcCardWidth * iLoop;
					cards[iLoop + 39].srcRect.right = cards[iLoop + 39].srcRect.left
							+ srcCardWidth;
					cards[iLoop + 39].srcRect.top = srcCardHeight * 3;
					cards[iLoop + 39].srcRect.bottom = cards[iLoop + 39].srcRect.top
							+ srcCardHeight;
				}
			// Shuffles with 199 random swaps of face data only. The slot positions stay where they
			// are.
			for (iLoop = 0; iLoop < 199; iLoop++) {
				
				r1 = rand.nextInt(52);
				r2 = rand.nextInt(52);
					tmp = cards[r1].cardNum;
					tmp1 = cards[r1].suit;
					tmpRect.left = cards[r1].srcRect.left;
					tmpRect.right = cards[r1].srcRect.right;
					tmpRect.top = cards[r1].srcRect.top;
					tmpRect.bottom = cards[r1].srcRect.bottom;

					cards[r1].cardNum = cards[r2].cardNum;
					cards[r1].suit = cards[r2].suit;

					cards[r1].srcRect.top = cards[r2].srcRect.top;
					cards[r1].srcRect.bottom = cards[r2].srcRect.bottom;
					cards[r1].srcRect.left = cards[r2].srcRect.left;
					cards[r1].srcRect.right = cards[r2].srcRect.right;

					cards[r2].cardNum = tmp;
					cards[r2].suit = tmp1;
					cards[r2].srcRect.left = tmpRect.left;
					cards[r2].srcRect.right = tmpRect.right;
					cards[r2].srcRect.top = tmpRect.top;
					cards[r2].srcRect.bottom = tmpRect.bottom;
				}
			gameState=1;	
			gameTimer=0;
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		public void surfaceCreated(SurfaceHolder holder) {

		}

		public void surfaceDestroyed(SurfaceHolder holder) {

		}

		/**
		 * -1 means idle. It is set to 90 when a game ends and counts down once per tick.
		 */
		private int adTimer=-1;

		// Draw stuff
		private int iDraw;
		/**
		 * A negative value is the fewest cards left, stored as a negative number. A value of 0 or
		 * more is the best winning time.
		 */
		private int best=-30;
		}
	}
