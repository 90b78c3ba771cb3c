/*
 * Runs the full-screen main menu. onCreate sizes the menu rows to one sixth of the screen height
 * and may show a change-log dialog. It then wires buttons that open other activities, or that
 * share or open web links after checking for an active network. The icon-request button starts
 * LoadViewTask, which works in three steps. onPreExecute clears messaggio and shows a progress
 * dialog. doInBackground appends one XML item line for every launcher activity whose component
 * string is missing from arrayConfrontaApp. onPostExecute writes messaggio to a text file on
 * external storage and offers it through an email chooser. messaggio, progressDialog,
 * iconRequestFile and uri are fields shared by these steps, so the steps depend on that order.
 */
package com.veltaro.Linear;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MainActivity extends Activity {
	
	FileInputStream fis;
  
	
	////////////////////////VARRIABLE//////////////////////////////////
	int width, height,widthDen,heightDen;
	/**
	 * Created in onPreExecute, advanced by onProgressUpdate, and dismissed in onPostExecute.
	 */
	private ProgressDialog progressDialog;
	protected static final String TAG = null;
	/**
	 * The request file is created directly in the external storage root under this name and
	 * overwritten on each request.
	 */
	final String FileName = "IconRequest.txt";
	File iconRequestFile, storagePath;
	/**
	 * Holds entries of the form ComponentInfo{package/activity}. doInBackground compares them to
	 * installed components by exact string equality, so any difference in spacing or case counts
	 * as a mismatch.
	 */
	String[] arrayConfrontaApp;
	Uri uri;
	/**
	 * onPreExecute resets this, so a second request does not append to the previous list.
	 */
	String messaggio ="";
	File fileDiTesto;
	FileInputStream in;
	FileOutputStream out;

	////////////////////////VARRIABLE STRING//////////////////////////////

    String OggettoMail,LinearPlaystore,vota,google_plus,oggetto_iconrequest;
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setContentView(R.layout.menustart);
		
		//////////////////////////VARRIABLE//////////////////////////////////////
		Button bLogo, buttonWallpaper, buttonApply, buttonRequest, bScreen ; //Dichiaro button
		Button bVote,bGoogle,bShare,bOtherApp;
		TableRow tRow;
		
		//////////////////////////BUTTON///////////////////////////////////////
		
		bLogo = (Button) findViewById(R.id.blogo);
		buttonWallpaper = (Button) findViewById(R.id.Wallpaper);
		buttonApply = (Button) findViewById(R.id.ApplyIcons);
		buttonRequest = (Button) findViewById(R.id.bReqIcons);
		bScreen = (Button) findViewById(R.id.bScreenshoot);
		tRow = (TableRow) findViewById(R.id.tableRow1);
		
		bVote = (Button) findViewById(R.id.bVote);
		bGoogle = (Button) findViewById(R.id.bGoogle);
		bShare = (Button) findViewById(R.id.bShare);
		bOtherApp = (Button) findViewById(R.id.bOtherApp);
		
		
		//////////////////////// STRINGHE ///////////////////////
		OggettoMail = getString(R.string.oggetto_email_share);
		// These strings are read once here. LinearPlaystore becomes the share text, while vota and
		// google_plus are parsed as URIs for ACTION_VIEW.
		LinearPlaystore = getString(R.string.linear_playstore);
		vota = getString(R.string.vota); 
		google_plus = getString(R.string.google_plus);
		oggetto_iconrequest = getString(R.string.oggetto_richiesta_icon);
		
		
		//// Risolvo Risoluzioni e massimizzo button //////
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
 		// For example, a 1920-pixel-tall display gives 320-pixel rows.
 		height =metrics.heightPixels / 6;
 		width = metrics.widthPixels /6;	 		
 		
 		// Must be loaded before LoadViewTask can run, because doInBackground reads arrayConfrontaApp.
 		arrayConfrontaApp = getResources().getStringArray(R.array.Array_Confronta_App);///////////////////////Array_Confronta_App
 		
 		bLogo.getLayoutParams().height = height;
 		buttonApply.getLayoutParams().height = height;
 		buttonWallpaper.getLayoutParams().height = height;
 		buttonRequest.getLayoutParams().height = height;
 		bScreen.getLayoutParams().height = height;
 		// The table row holding the smaller buttons gets the same height as the full-width buttons
 		// above it.
 		tRow.getLayoutParams().height = height;
		
	//////////////////////////FINE VARRIABLE/////////////////////////////////////
		
		////////////////////METODO CHANGELOG//////////////////////

		ChangeLog cl = new ChangeLog(this);
		  if (cl.firstRun())
		    cl.getLogDialog().show();
		
		
		
		///////////////FINE CHANGELOG/////////////////////
		
		bScreen.setOnClickListener(new View.OnClickListener() { 
		 	public void onClick(View view) {
		 		Intent i = new Intent(MainActivity.this,ScreenShoot2.class);
				startActivity(i);
		 		}
		 	});
		buttonWallpaper.setOnClickListener(new View.OnClickListener() { 
		 	public void onClick(View view) {
		 		Intent i = new Intent(MainActivity.this,SetWallpaper2.class);
				startActivity(i);
		 		}
		 	});
		
		buttonApply.setOnClickListener(new View.OnClickListener() {
	            @Override
			    public void onClick(View v) {
	            	Intent ie = new Intent(MainActivity.this,ApplyIcons.class);
	 				startActivity(ie);
	            }
	    });
		
		
		//////////////////////////////////// REQUEST ICON SYSTEM //////////////////////////////////////
		

		
		buttonRequest.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CheckIntConnection();//Metodo che restituisce TRUE o FALSE 
					if (CheckIntConnection()== true) {
						// A fresh task object is created for each click because an AsyncTask
						// instance can be executed only once.
						new LoadViewTask().execute();
					} else {
						AvvisoNienteConnessione();//Metodo di errore
	       			 }
       			
		    } });
		  ////////////////////////// METODO FINE REQUEST ICON //////////////////////////////////////////
		
		  
		  
		  ///////////////////////// SHARE BUTTON ////////////////////////////////////
		  
		  bShare.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckIntConnection();//Metodo che restituisce TRUE o FALSE
					if (CheckIntConnection()==true) {
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						 sharingIntent.setType("text/plain");
						 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, OggettoMail);
						 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, LinearPlaystore);
						 // createChooser asks the user to pick a target app each time, even if a
						 // default exists.
						 startActivity(Intent.createChooser(sharingIntent, "Share via"));
					} else {
						AvvisoNienteConnessione();//Metodo di errore
	       			 }
					
				}
					
		    });
		  
		  ///////////////////////////////////// FINE SHARE /////////////////////////////////////////
		  
		  ///////////////////////////////////// VOTA BUTTON /////////////////////////////////////////
	
		  bVote.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				
				CheckIntConnection();//Metodo che restituisce TRUE o FALSE 
				if (CheckIntConnection()==true) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The app that opens depends on the URI's scheme, which comes from the string
					// resource.
					intent.setData(Uri.parse(vota));
					startActivity(intent);
				} else {
					AvvisoNienteConnessione();//Metodo di errore
       			 }
			}
		});
		  bGoogle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckIntConnection();//Metodo che restituisce TRUE o FALSE 
					if (CheckIntConnection()==true) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(google_plus));
						startActivity(intent);
					} else {
						AvvisoNienteConnessione();//Metodo di messaggio di errore
	       			 }
					
				}
			});
		  bOtherApp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this,BannerMarket.class);
				startActivity(i);
				
			}
		});
		
	}	////////////////////////////// FINE ONCREATE ////////////////////////////////////////
	
	//////////////////////////////////// METODO DI CONTROLLO CONNESSIONE ////////////////////////////////
	protected boolean CheckIntConnection() {
			// getActiveNetworkInfo returns null when there is no default network. Any non-null
			// result counts as connected here, whatever its state.
			ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	           NetworkInfo info=ConnectionManager.getActiveNetworkInfo();
	           if (info!=null) return true;
	           else return false;
		}
	 
	
	////////////////////////////// AVVISO NESSUNA CONNESSIONE /////////////////////////////////////
	 
	
	protected void AvvisoNienteConnessione() {
		// The application context is used, so the toast does not depend on this activity staying
		// alive.
		Context context = getApplicationContext();
		CharSequence text = "Internet Connection Disabled";
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
		
	}
	/**
	 * TargetApi only tells lint which API level this class targets and has no effect at runtime.
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	class LoadViewTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
		  messaggio = "";
		 
		  // A new dialog is built for each run. It is stored in the field so the later callbacks
		  // can reach it.
		  progressDialog = new ProgressDialog(MainActivity.this);
		 
		  progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		  progressDialog.setTitle("Loading...");
		  progressDialog.setMessage("Creation applications list, please wait...");
		 
		  // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
		  progressDialog.setCancelable(false);
		  progressDialog.setIndeterminate(false);
		  progressDialog.setMax(100);
		  progressDialog.setProgress(0);
		  progressDialog.show();
		 
		}
		////////////////// Metodo DoINBackground //////////////////////////////////////
		

		
		@Override
		protected Void doInBackground(Void... params) {
			String Confronta;
			 PackageManager pm = getPackageManager();
		      // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities a home screen lists as
		      // apps.
		      Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		      mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		      List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);
		      // Sorting by display label makes the request file list apps alphabetically by their
		      // visible names.
		      Collections.sort(appList,
		        new ResolveInfo.DisplayNameComparator(pm));
		 
		      for (ResolveInfo app : appList) {
		        
		    	  //Stringa che controlla singolarmente ogni package inserito
		    	  //Dentro la stringa xml
		    	  boolean controllo= false;
		    	  // For example, package com.a.b with activity com.a.b.Main gives
		    	  // ComponentInfo{com.a.b/com.a.b.Main}. This is the same shape as the array
		    	  // entries it is compared against.
		    	  Confronta="ComponentInfo{"+app.activityInfo.packageName+"/"
		    	          + app.activityInfo.name+"}";
		    	          for (int i=0; i<arrayConfrontaApp.length;i++) {
		    	        	  if (arrayConfrontaApp[i].equals(Confronta)) {
		    	        		  controllo = true;
		    	        		  // Setting i to the array length ends the loop after the first
		    	        		  // match.
		    	        		  i=arrayConfrontaApp.length;
		    	        	  }
		    	          }
		    	  if (controllo==false) {
		    	        // Each unmatched app adds one item line whose drawable attribute is its
		    	        // visible label, followed by a blank line. AsyncTask makes this background
		    	        // write visible to onPostExecute on the UI thread.
		    	        messaggio = messaggio+"<item component=\"ComponentInfo{"+app.activityInfo.packageName+"/"
		          + app.activityInfo.name+"}\" drawable=\""+ 
		          app.loadLabel(getPackageManager()).toString()+ "\"/>"+"\n\n";
		          }
		      }
		
		  try {
		   // wait must be called while holding this object's monitor, which the synchronized block
		   // provides. Each wait returns after 850 ms unless notified sooner.
		   synchronized (this) {
		    int counter = 0;
		 
		    //5 * 850 = 4250/1000 = 4,25 sec
		    while (counter <= 4) {
		     this.wait(850);
		     counter++;
		     // counter is incremented before publishing, so the loop publishes 25, 50, 75, 100 and
		     // 125 across its five passes.
		     publishProgress(counter * 25);
		    }
		   }
		 
		  } catch (InterruptedException e) {
		   // An interrupt only cuts the pause short. The method still returns, and onPostExecute
		   // still runs with whatever messaggio holds.
		   e.printStackTrace();
		  }
		 
		  return null;
		 }
		 
		

		
		/////////////////// Progress Update Metodo //////////////////
		@Override
		protected void onProgressUpdate(Integer... values){
		
		 // This runs on the UI thread, which is where the dialog may be updated.
		 progressDialog.setProgress(values[0]);
		 
		}

		@Override
		protected void onPostExecute(Void result) {
			// dismiss the progress dialog
			progressDialog.dismiss();
			
			//Salvataggio in Memoria Esterna
			   try {
				   // iconRequestFile is assigned before the write. The email chooser is therefore still
				   // offered when saving fails.
				   iconRequestFile = new File( Environment.getExternalStorageDirectory(), FileName);
					// try-with-resources closes the writer even if append or flush throws.
					// FileWriter replaces any existing file of the same name.
					try (FileWriter writer = new FileWriter(iconRequestFile)) {
						writer.append(messaggio);
						
						writer.flush();
					}
					// The "Saved" toast is reached only when both writing and closing succeed.
					Toast.makeText(MainActivity.this, "Saved", Toast.LENGTH_SHORT).show();
				} catch(IOException e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.this, "Not Saved", Toast.LENGTH_SHORT).show();
				}
			   
			  uri = Uri.fromFile(iconRequestFile);
	          //Richiamo Intent e invio E-mail
			  Intent email = new Intent(Intent.ACTION_SEND);
	          String[] recipients = {"requests@mail.example",""};
	          // The recipients array is passed as EXTRA_EMAIL to prefill the address field.
	          email.putExtra(Intent.EXTRA_EMAIL, recipients);
	          email.putExtra(Intent.EXTRA_SUBJECT, oggetto_iconrequest);
	          email.setType("text/plain");
	          // EXTRA_STREAM attaches the file. Together with the text/plain type, this limits the
	          // chooser to apps that accept plain-text shares.
	          email.putExtra(Intent.EXTRA_STREAM, uri);
	          startActivity(Intent.createChooser(email, "Email: Text File"));
			   
		}
		
	}
}
