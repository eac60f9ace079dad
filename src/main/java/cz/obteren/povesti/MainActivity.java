/*
 * Shows one chapter of a book at a time: each chapter is an HTML asset named after an entry of
 * Stringy.items and is rendered into a scrolling text view. The static index mnRadioPosition
 * selects the chapter. The options menu moves it forward by one or through a contents dialog,
 * opens the SettingsActivity, NajdiText and EnglishToLibraryActivity screens, and opens three web
 * pages. On start the preferences are read, the current chapter is loaded and the last scroll
 * offset is restored. On pause the offset and chapter index are written back, so onPause and
 * onStart together carry the reading place across sessions.
 */
package cz.obteren.povesti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cz.obteren._library.EnglishToLibraryActivity;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity
{
	private TextView mTextView;
	private ScrollView mScrollView;
	
	private String tag = "Mactivity";
	private static final int MY_MENU_1 = 1;
	private static final int MY_MENU_2 = 2;
	private static final int MY_MENU_3 = 3;
	private static final int MY_MENU_4 = 4;	
	private static final int MY_MENU_5 = 5;
	private static final int MY_MENU_6 = 6;	
	private static final int MY_MENU_7 = 7;
	private static final int MY_MENU_8 = 8;	
	private static boolean mbVelkePismo = false;
	/**
	 * Index into Stringy.items of the chapter being shown. It is static, so it outlives an
	 * activity instance, and it is persisted under "mnRadioPosition".
	 */
	private static int mnRadioPosition =0;
	/**
	 * Choice made in the contents dialog, applied only when OK is pressed.
	 */
	private int mnVybranaKapitola = 0;

	private static Boolean mbCernePozadi=true;
		
	private static Boolean mbPrvniStartDnes=true;
		
	private String msNactenaKapitola = "1";
	private boolean mbOrientacionLandscape = true;
	/**
	 * Set by loadPreferences when it asks the system to rotate the screen; while true, onPause
	 * keeps the stored scroll offset instead of reading one from the view being rotated away.
	 */
	private boolean mbZmenaOrientace = false;
	/**
	 * Vertical scroll offset in pixels, loaded from and saved to preferences.
	 */
	private int mnScrollPosition = 0;
	/**
	 * Whether the user picked an item since the contents dialog opened.
	 */
	static boolean bZmena=false;

		
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTextView = findViewById(R.id.textView1);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        
        mScrollView = findViewById(R.id.chat_ScrollView);
    }

	@Override
	  public boolean onCreateOptionsMenu(Menu menu) 
	  {
	      super.onCreateOptionsMenu(menu);
	      menu.add(0, MY_MENU_7, 0, "Další stránka").setShortcut('7', 'o');
	      menu.add(0, MY_MENU_1, 0, "Obsah").setShortcut('1', 'a');   
		  menu.add(0, MY_MENU_2, 0, "Nastavení stránky").setShortcut('2', 'h');   
		  menu.add(0, MY_MENU_3, 0, "Hledat text").setShortcut('4', 'v');   
		  menu.add(0, MY_MENU_8, 0, "Slovník").setShortcut('8', 'v');   
		  menu.add(0, MY_MENU_4, 0, getResources().getString(R.string.autor)).setShortcut('3', 's');   
		  menu.add(0, MY_MENU_5, 0, "Licence PD old 70").setShortcut('5', 'l');   
		  menu.add(0, MY_MENU_6, 0, "Text na Wikisource").setShortcut('6', 'w');   
	      return true;
	  }
	
	  public boolean onPrepareOptionsMenu(Menu menu) 
	  {
	      super.onPrepareOptionsMenu(menu);
	      return true;
	  }
	 
	  public boolean onOptionsItemSelected(MenuItem item) 
	  {
	      switch (item.getItemId()) 
	      {
			case MY_MENU_1:
				dialogRadio(Stringy.itemsPresne);				
				return true;	
			case MY_MENU_2:
				Intent i = new Intent(this, SettingsActivity.class);	        
		        startActivity(i); 	
		        return true;	        
			case MY_MENU_3:	 
				  Intent i2 = new Intent(getApplicationContext(),NajdiText.class);
				        startActivity(i2);
				return true;	
			case MY_MENU_4://Kdo
			    // The web intent is started inside try, so a failure to start an activity for it
			    // only logs the exception.
			    try {
			        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://cs.m.wikisource.org/wiki/Kategorie:V%C5%A1ichni_auto%C5%99i"));
			        startActivity(myWebLink);
			    } catch (Exception e) {
			    	e.printStackTrace();
			    }
				return true;	
			case MY_MENU_5://Licence
			    try {
			        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://cs.m.wikisource.org/wiki/Wikizdroje:Licence#PD_old_70"));
			        startActivity(myWebLink);
			    } catch (Exception e) {
			    	e.printStackTrace();
			    }
				return true;	
			case MY_MENU_6://Text
			    try {
			        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://cs.m.wikisource.org/wiki/"));
			        startActivity(myWebLink);
			    } catch (Exception e) {
			    	e.printStackTrace();
			    }
				return true;	
			case MY_MENU_7:	        	
				// Advances only while a next entry exists. With 37 items, position 36 shows the
				// end-of-book toast instead of overflowing the array.
				if((mnRadioPosition+1) < Stringy.items.length)
				{
					mnRadioPosition++; 
					openCapitole(String.valueOf(Stringy.items[mnRadioPosition]));   
					// Jumps to the top so the new chapter starts at its beginning rather than at
					// the old offset.
					mScrollView.scrollTo(0, 0);
				} 
				else
				{
					Toast.makeText(this, "Konec knihy", Toast.LENGTH_LONG).show();
				}
				return true;	
			case MY_MENU_8:	 
				  Intent i3 = new Intent(getApplicationContext(),EnglishToLibraryActivity.class);
				        startActivity(i3);
				return true;	
				
			default:
				
	      }
	      return super.onOptionsItemSelected(item);
	  }
	  /**
	   * Shows the chapter list as a single-choice dialog. The labels come from itemsP, but the
	   * file opened comes from Stringy.items at the chosen index, so the two arrays must line up
	   * entry for entry.
	   */
	  public void dialogRadio(CharSequence[] itemsP)
	  {		  
		  // Reset so that pressing OK without picking anything leaves the chapter and the scroll
		  // position untouched.
		  bZmena=false;
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  builder.setTitle("Kapitoly");
		  builder.setCancelable(true);
		  builder.setNeutralButton(android.R.string.ok,  new DialogInterface.OnClickListener()
		  {
				public void onClick(DialogInterface dialog, int id) 
				{
					if(bZmena)
					{
						mnRadioPosition = mnVybranaKapitola;
						openCapitole(String.valueOf(Stringy.items[mnRadioPosition])); 
						mScrollView.scrollTo(0, 0);
					}
				    dialog.cancel();
				  }

		   });
	      // Preselects the chapter currently shown. Picking an item only records it; OK makes it
	      // the current chapter and loads it.
	      builder.setSingleChoiceItems(itemsP,mnRadioPosition, new DialogInterface.OnClickListener()
	      {
	          @Override
	          public void onClick(DialogInterface dialog, int item) 
	          {
	            	  mnVybranaKapitola = item;
	            	  bZmena=true;
	          }
	      });

	      AlertDialog alert = builder.create();
	      alert.show();	      
	  }    
	  @Override
	protected void onStart() 
	{
		  // Cleared first because loadPreferences sets it again only when it requests a rotation.
		  mbZmenaOrientace = false;	
		  loadPreferences();	      
	      openCapitole(String.valueOf(Stringy.items[mnRadioPosition])); 
	      // Posted to the view's queue so the scroll is applied after the newly set text has had a
	      // layout pass.
	      mScrollView.post(new Runnable() 
	      {
	            public void run() 
	            {
	                mScrollView.scrollTo(0, mnScrollPosition);      
	            }
	        });      
	      mbPrvniStartDnes=false;
		super.onStart();
	}
	  /**
	   * Reads the asset "<capitole>.txt" into a buffer sized by available(), decodes it with the
	   * platform default charset and renders it as HTML. On IOException, such as a missing asset,
	   * the trace is logged and the view keeps its previous text.
	   */
	  public void openCapitole(String capitole)
	  {
		  try 
		  {
			  	InputStream input = getAssets().open(capitole+".txt");
				int size = input.available();
				byte[] buffer = new byte[size];
				input.read(buffer);
				input.close();
				String text = new String(buffer);
				mTextView.setText(Html.fromHtml(text));
			} 
		    catch (IOException e) 
		    {
				e.printStackTrace();
			}		
	  }
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	}
	@Override
	protected void onStop()
	{
	    super.onStop();
	}
	@Override
	protected void onPause()
	{
		super.onPause();	
		// Skipped right after a forced rotation, so the offset loaded at start is saved again
		// instead of the offset of the view being replaced.
		if(!mbZmenaOrientace)mnScrollPosition = mScrollView.getScrollY();		
		savePreferences();
	}
	/**
	 * Defaults: dark background true, landscape true, chapter index 0, text size "14" parsed as a
	 * float. If the size string does not parse, the exception is caught and the scroll offset,
	 * orientation and colours that follow it are left as they were.
	 */
	private void loadPreferences()
	{
		try
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			mbCernePozadi = settings.getBoolean("checkboxPozadi", true);
			mbVelkePismo = settings.getBoolean("mbVelkePismo", false);	
			mbOrientacionLandscape = settings.getBoolean("checkboxOrientace", true);			
			mnRadioPosition = settings.getInt("mnRadioPosition", 0);
			String sizeS = settings.getString("listVelikostTextu", "14");				
			float size = Float.parseFloat(sizeS);
			mTextView.setTextSize(size);	
			
			mnScrollPosition = settings.getInt("mnScrollPosition", 0);
			mbZmenaOrientace = false;
			// Requesting the other orientation is what sets mbZmenaOrientace. Example: with
			// landscape preferred and the device in portrait, landscape is requested and the flag
			// becomes true; with the device already in landscape, nothing is requested.
			int nOrientation = this.getResources().getConfiguration().orientation;
	        if(mbOrientacionLandscape)
	        {	        	
	            if(! (nOrientation == Configuration.ORIENTATION_LANDSCAPE))
	            {
	            	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        		mbZmenaOrientace = true;
	            }
	        }
	        else
	        {
	            if(!(nOrientation == Configuration.ORIENTATION_PORTRAIT))
	            {
	            	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	            	mbZmenaOrientace = true;
	            }
	        }			
			
			// The second test overrides the text colour set by the first, so the net result is
			// white text on black when mbCernePozadi is true and black text on white otherwise.
			if(mbCernePozadi)
			{
				mTextView.setTextColor(Color.parseColor("#ffffff"));					
			}
			else
			{
				mTextView.setTextColor(Color.parseColor("#000000"));
			}
			if(!mbCernePozadi)
			{
				mTextView.setBackgroundColor(Color.parseColor("#ffffff"));
				mTextView.setTextColor(Color.parseColor("#000000"));
			}
			else
			{
				mTextView.setBackgroundColor(Color.parseColor("#000000"));
				mTextView.setTextColor(Color.parseColor("#ffffff"));					
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}			
	}
	/**
	 * Stores chapter index, scroll offset and flags; commit() writes synchronously and its result
	 * is not checked.
	 */
	private void savePreferences()
	{
		try
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("mnRadioPosition", mnRadioPosition);
			editor.putInt("mnScrollPosition", mnScrollPosition);
			editor.putBoolean("mbCernePozadi", mbCernePozadi);
			editor.putBoolean("mbVelkePismo", mbVelkePismo);				
			editor.putBoolean("mbOrientacionLandscape", mbOrientacionLandscape);
			editor.commit();	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}		
}
