/*
 * Shows a full-screen settings screen whose radio-button pairs mirror the static options held in
 * MyApp. onCreate binds the buttons, hides the upgrade button when pro or amazonVersion is set,
 * and checks the button that matches each current value. Each click handler writes its option
 * straight into the shared static field, then sets every button of its group by hand, so the
 * screen and the fields stay in step. The store, share and web handlers launch outside activities
 * by intent, and most of them fall back to the noNetwork dialog when a launch throws.
 */
package com.pritera.accordionSolitaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;

public class settings extends Activity {

	RadioButton soundOnRad,soundOffRad;
	RadioButton showTimeOnRad,showTimeOffRad;
	RadioButton speed1Rad,speed2Rad,speed3Rad;
	RadioButton cardCountOnRad,cardCountOffRad;
	RadioButton autoPlayOnRad,autoPlayOffRad;
	Button proButton,shareButton,moreButton;
	/**
	 * Used only to reach MyApp's static fields; static access through an instance reference goes
	 * to the class, so no object behind the reference is needed.
	 */
	MyApp myapp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because the platform rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings);

		soundOnRad=(RadioButton)findViewById(R.id.soundOnRad);
		soundOffRad=(RadioButton)findViewById(R.id.soundOffRad);
		showTimeOnRad=(RadioButton)findViewById(R.id.showTimeOnRad);
		showTimeOffRad=(RadioButton)findViewById(R.id.showTimeOffRad);
		autoPlayOnRad=(RadioButton)findViewById(R.id.autoPlayOnRad);
		autoPlayOffRad=(RadioButton)findViewById(R.id.autoPlayOffRad);
		cardCountOnRad=(RadioButton)findViewById(R.id.cardCountOnRad);	
		cardCountOffRad=(RadioButton)findViewById(R.id.cardCountOffRad);
		speed1Rad=(RadioButton)findViewById(R.id.speed1Rad);		
		speed2Rad=(RadioButton)findViewById(R.id.speed2Rad);
		speed3Rad=(RadioButton)findViewById(R.id.speed3Rad);
		proButton=(Button)findViewById(R.id.proButton);


		
		// The pro and amazonVersion checks are independent, and either one removes the upgrade
		// button; GONE also frees its space in the layout, unlike INVISIBLE.
		if (myapp.pro==true){
			proButton.setVisibility(View.GONE);
		}
		
		if (myapp.amazonVersion==true){
			proButton.setVisibility(View.GONE);
		}
		
		// Each branch sets all three buttons explicitly, so exactly one speed shows as chosen; a
		// value outside 1 to 3, such as 0, matches no branch and leaves whatever checked state the
		// layout gave.
		if (myapp.speed==1){
			speed1Rad.setChecked(true);
			speed2Rad.setChecked(false);
			speed3Rad.setChecked(false);			
		}
		if (myapp.speed==2){
			speed1Rad.setChecked(false);
			speed2Rad.setChecked(true);
			speed3Rad.setChecked(false);			
		}
		if (myapp.speed==3){
			speed1Rad.setChecked(false);
			speed2Rad.setChecked(false);
			speed3Rad.setChecked(true);			
		}

		// Each boolean option has an on and an off button, set as opposites, so exactly one of the
		// pair is checked.
		if (myapp.soundOn==true){
			soundOnRad.setChecked(true);
			soundOffRad.setChecked(false);
		}else{
			soundOnRad.setChecked(false);
			soundOffRad.setChecked(true);
		}


		if (myapp.showTime==true){
			showTimeOnRad.setChecked(true);
			showTimeOffRad.setChecked(false);
		}else{
			showTimeOnRad.setChecked(false);
			showTimeOffRad.setChecked(true);
		}


		if (myapp.autoPlay==true){
			autoPlayOnRad.setChecked(true);
			autoPlayOffRad.setChecked(false);
		}else{
			autoPlayOnRad.setChecked(false);
			autoPlayOffRad.setChecked(true);
		}


		if (myapp.showCardsLeft==true){
			cardCountOnRad.setChecked(true);
			cardCountOffRad.setChecked(false);
		}else{
			cardCountOnRad.setChecked(false);
			cardCountOffRad.setChecked(true);
		}
	


	}

	/**
	 * Opens the upgrade's store listing with a view intent, choosing the listing by amazonVersion;
	 * any exception from startActivity, such as no app able to handle the link, shows noNetwork
	 * instead.
	 */
	public void onClickPro(View v){
		
		if (myapp.amazonVersion==true){
			try {
				startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.pritera.accordionSolitairePro")));
			} catch(Exception e) {
				noNetwork();
			}
		}else{
			try {
				startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pritera.accordionSolitairePro")));
			} catch(Exception e) {
				noNetwork();
			}
		}
		
	}

	/**
	 * The speed handlers store the choice first and then reset all three buttons, so the other two
	 * are cleared even if the layout does not group them.
	 */
	public void onClickSpeed1(View v){
		myapp.speed=1;
		speed1Rad.setChecked(true);
		speed2Rad.setChecked(false);
		speed3Rad.setChecked(false);
		
	}

	public void onClickSpeed2(View v){
		myapp.speed=2;
		speed1Rad.setChecked(false);
		speed2Rad.setChecked(true);
		speed3Rad.setChecked(false);

	}

	public void onClickSpeed3(View v){
		myapp.speed=3;
		speed1Rad.setChecked(false);
		speed2Rad.setChecked(false);
		speed3Rad.setChecked(true);

	}

	/**
	 * Sends a plain-text message through a chooser, so the user picks the target app; the link
	 * inside the message depends on amazonVersion.
	 */
	public void onClickShare(View v){
		
		if (myapp.amazonVersion==true){
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Accordion Solitaire by NebulaGames :- http://www.nebulagames.example/accordion.html";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share with "));
		}else{
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Accordion Solitaire by NebulaGames :- https://play.google.com/store/apps/details?id=com.pritera.accordionSolitaire";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share with "));
		}
		
	}
	
	
	/**
	 * The show-time, sound, card-count and auto-play handlers all follow the same pattern: write
	 * the MyApp flag, then set the pair as opposites.
	 */
	public void onClickShowTimeOn(View v){
		myapp.showTime=true;
		showTimeOnRad.setChecked(true);
		showTimeOffRad.setChecked(false);
	}
	
	public void onClickShowTimeOff(View v){
		myapp.showTime=false;
		showTimeOnRad.setChecked(false);
		showTimeOffRad.setChecked(true);
	}
	
	public void onClickSoundOn(View v){
		myapp.soundOn=true;
		soundOnRad.setChecked(true);
		soundOffRad.setChecked(false);
	}
	
	public void onClickSoundOff(View v){
		myapp.soundOn=false;
		soundOnRad.setChecked(false);
		soundOffRad.setChecked(true);
	}
	
	public void onClickCardCountOn(View v){
		myapp.showCardsLeft=true;
		cardCountOnRad.setChecked(true);
		cardCountOffRad.setChecked(false);
		
	}
	
	public void onClickCardCountOff(View v){
		myapp.showCardsLeft=false;
		cardCountOnRad.setChecked(false);
		cardCountOffRad.setChecked(true);
	}


	public void onClickAutoPlayOn(View v){
		myapp.autoPlay=true;
		autoPlayOnRad.setChecked(true);
		autoPlayOffRad.setChecked(false);
	
	}
	
	public void onClickAutoPlayOff(View v){
		myapp.autoPlay=false;
		autoPlayOnRad.setChecked(false);
		autoPlayOffRad.setChecked(true);
	}
	
	
	/**
	 * Informational only; the empty listener means that pressing Ok just dismisses the dialog, and
	 * the message is the same whatever caused the launch to fail.
	 */
	public void noNetwork (){
		new AlertDialog.Builder(this)
		.setTitle("No Network")
		.setMessage("Sorry cannot compete action, no internet access at this time.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();
	}


	/**
	 * Closes the screen; nothing is left to save, since each click has already written its option
	 * to MyApp.
	 */
	public void onClickB(View v){
		super.finish();
	}
	
	/**
	 * In the amazonVersion branch the listing address is built from this app's package name plus
	 * showAll, so it follows whatever package the app is installed as; otherwise a fixed developer
	 * page opens.
	 */
	public void onClickMore(View v){
		
		if (myapp.amazonVersion==true){
			try {
				startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + this.getBaseContext().getPackageName() + "&showAll=1")));
			} catch(Exception e) {
				noNetwork();
			}
		}else{
			try {
				startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=pritera")));
			} catch(Exception e) {
				noNetwork();
			}
		}
		
	}

	/**
	 * Uses the same launch-or-dialog pattern as the store handlers, opening one fixed site for
	 * both builds.
	 */
	public void onClickWeb(View v){
		try {
			startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("http://www.nebulagames.example/")));
		} catch(Exception e) {
			noNetwork();
		}

	}


}
