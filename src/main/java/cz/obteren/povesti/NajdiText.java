/*
 * Searches the chapter assets for a typed text and steps through the hits one OK press at a time.
 * The OK listener picks a starting chapter from static search state and calls openCapitole on each
 * chapter in turn until one reports a match. openCapitole highlights every occurrence, and a
 * posted runnable then finds the next display line holding the text and scrolls to it. Two cursors
 * make repeated presses advance: mnStartFind, a character offset in the raw file, and mnLastRow, a
 * display line index. When the line search finds nothing, it clicks OK itself to continue with the
 * next chapter unless the last one is reached.
 */
package cz.obteren.povesti;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Layout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NajdiText extends Activity 
{
    private static final int MY_MENU_1 = 1;
    private EditText mEditText;
    private Button mBtnDelete;
    private TextView mTextViewNalezeno;
    /**
     * Character offset in the raw chapter text where the next indexOf starts; after a hit it
     * points just past the match.
     */
    private static int mnStartFind = 0;
    /**
     * First display line the line search may use; after a hit on line i it becomes i + 1.
     */
    private static int mnLastRow = 0;
    
    private TextView mTextViewKapitola;
    private boolean mbCernePozadi = true;
    private boolean mbOrientacionLandscape = false;
    private boolean mbVelkePismo = false;

    private static float mSizeFont=14;
    
	private ScrollView mScrollView;
	private static float proc=0;
	private static List<Integer> mListPositions = new ArrayList<Integer>();
	
	private Button mBtnOK;
	  private View.OnClickListener mOKbuttonListener = new View.OnClickListener() 
      {           
          @Override
          public void onClick(View v) 
          {
			    // Terms shorter than three characters only produce a toast; no search state
			    // changes.
			    if(mEditText.getText().toString().length() < 3)
			    {
		    		Toast.makeText(getApplicationContext(), "Zadej nejmene 3 znaky", Toast.LENGTH_LONG).show();
			    }
			    else
			    {
			    	mTextViewKapitola.setText("Hledám text.... ");
			    	int nNumForCapitole=0;			    	
			        // A new term restarts at chapter 0 with both cursors cleared. The same term
			        // after a successful line search stays in the same chapter to reach the next
			        // line. The same term after a failed line search moves to the next chapter
			        // with both cursors cleared; after a full miss mnPosledniKapitola is -1, so
			        // this restarts at chapter 0.
			        if(!msPosledneHledaneSlovo.equals(mEditText.getText().toString()))
			        {
			        	nNumForCapitole = 0;
			        	mnPosledniKapitola = nNumForCapitole;
			        	mnLastRow = 0;
			        	mnStartFind=0;
			        }
			        else if((msPosledneHledaneSlovo.equals(mEditText.getText().toString()))&&(mbNalezeno))
			        {
			        	 nNumForCapitole = mnPosledniKapitola;		
			        }
			        else if((msPosledneHledaneSlovo.equals(mEditText.getText().toString()))&&(!mbNalezeno))
			        {
			        	 nNumForCapitole = mnPosledniKapitola + 1;
			        	 mnStartFind=0;
			        	 mnLastRow = 0;
			        }			           

			    	// Chapter indices run from 0 to POCET_KAPITOL + CISLO_PRVNI_KAPITOLY
			    	// inclusive, i.e. every index of Stringy.items.
			    	if(nNumForCapitole<(POCET_KAPITOL + CISLO_PRVNI_KAPITOLY +1))
			    	{
						for(int i = nNumForCapitole; i<(POCET_KAPITOL + CISLO_PRVNI_KAPITOLY +1);i++)
						{
							// openCapitole returns true as soon as the raw text holds the term at
							// or after mnStartFind, before the line search runs, so the loop stops
							// at that chapter; false, including an unreadable asset, moves on to
							// the next chapter.
							boolean bKonec = openCapitole(Stringy.items[i]);  
							if(bKonec)
							{
								mnStartFind=0;
								mnPosledniKapitola = i;
								msPosledneHledaneSlovo = mEditText.getText().toString();
								return;
							}
							else if( (i==(NajdiText.POCET_KAPITOL + NajdiText.CISLO_PRVNI_KAPITOLY)) )
							{
				    			Toast.makeText(getApplicationContext(), "Další výskyt nenalezen", Toast.LENGTH_LONG).show();
				    			mnPosledniKapitola=-1;
				    			mTextViewKapitola.setText("Nenalezeno, pro nové hledání zmáčkni OK ");
							}
						}
			    	}
			    	else
			    	{	
		    			mTextViewKapitola.setText("Nenalezeno, pro nové hledání zmáčkni OK ");
		    			Toast.makeText(getApplicationContext(), "Další výskyt nenalezen", Toast.LENGTH_LONG).show();
		    			mnPosledniKapitola=-1;
			    	}
			    }
          }
      };  

      /**
       * Result of the last line search. openCapitole clears it and only the posted runnable sets
       * it, so at click time it describes the previous press.
       */
      private static boolean mbNalezeno = false;
      /**
       * Chapter of the last hit, or -1 after the whole book was searched without one.
       */
      private static int mnPosledniKapitola = 0;    
      /**
       * Index of the last entry of Stringy.items.
       */
      protected static final int POCET_KAPITOL = Stringy.items.length - 1;
	  private static final int CISLO_PRVNI_KAPITOLY=0;  
	  private static String msPosledneHledaneSlovo = "";
	  
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.najditext);
        mScrollView = findViewById(R.id.chat_ScrollView);
        mEditText = findViewById(R.id.editText1);
        mTextViewNalezeno = findViewById(R.id.textViewNalezeno);
        mTextViewKapitola = findViewById(R.id.textView1);
  
        mBtnOK = findViewById(R.id.buttonNajdi);		
  		mBtnOK.setOnClickListener(mOKbuttonListener );	  
         
    }
	@Override
	protected void onStart() 
	{	
	      super.onStart(); 
	      loadPreferences();
	}

	/**
	 * Clears the search field for the delete button; other views are ignored.
	 */
	public void myClickHandler(View view) 
	{
        switch (view.getId()) 
        {
        case R.id.buttonDelete:
        	{
                mEditText.setText("");
        	}
          break;
        default:
            break;
        }
    }

	/**
	 * On a hit, moves mnStartFind past the match, bolds and underlines every occurrence, shows the
	 * text and returns true, leaving the scrolling to a posted runnable. On a miss, mnStartFind
	 * becomes -1, which indexOf treats as 0, so the next chapter is searched from its start.
	 */
	public Boolean openCapitole(CharSequence capitole)
	{
		String text = "";
		mbNalezeno = false;
		try 
		{
			final String find = mEditText.getText().toString();
			InputStream input = getAssets().open(capitole+".txt");
			final int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();
			text = new String(buffer);
			mnStartFind = text.indexOf(find, mnStartFind);
			if(mnStartFind != -1)
			{
				 Toast.makeText(getApplicationContext(), String.valueOf(mnStartFind), Toast.LENGTH_LONG).show();
				mnStartFind += find.length();
				mListPositions.add(mnStartFind);
				text = text.replace(find, "<b><u>"+ find +"</u></b>");
				mTextViewNalezeno.setText(Html.fromHtml(text));
				
		        // Find the first line at or after mnLastRow that contains the searched text and scroll to it
		        mTextViewNalezeno.post(new Runnable() 

			      {
			            public void run() 
			            {
			            	mScrollView.scrollTo(0, 0);
			            	String textT="";
			            	String sFirstLine="";
		            		String s = "";
		            		Layout layout = mTextViewNalezeno.getLayout();
		            	    textT = mTextViewNalezeno.getText().toString();
		            	    int start = 0; 
		            	    for (int i = 0; i < mTextViewNalezeno.getLineCount(); i++) 
		            	    {
		            	           int end = layout.getLineEnd(i);
		            	           s = textT.substring(start, end);
		            	           if (i == 0) sFirstLine = s; 
		            	           start = end;       	           
		            	           mTextViewKapitola.setText(Html.fromHtml(sFirstLine));
		            	           if(i >= mnLastRow)
		            	           {
			            	           if(s.contains(mEditText.getText().toString()))
			            	           {			            	        
			            	        	   mnLastRow = i+1;
			            	        	   Log.d("run", String.valueOf(mnLastRow));
			            	        	   int lineH = mTextViewNalezeno.getLineHeight();
			            	        	   proc = (i * lineH);
			   			            	   mScrollView.post(new Runnable() 
								            {
								                public void run() 
								                {
								                	mScrollView.smoothScrollTo(0, (int)proc);
								                }
								            });     
			   			            	   
			            	        	   mbNalezeno = true;
						                	break;   
			            	           }
		            	           }
		            	    }
		            	    // No later line in this chapter holds the term; the automatic click
		            	    // hits the same-term, not-found case of the OK listener and continues
		            	    // with the next chapter.
		            	    if (!mbNalezeno)
		            	    {					            	           
				            	 mTextViewNalezeno.setText("Nenalezeno. OK prohleda dalsi kapitoly.");  
				            	 if(mnPosledniKapitola < POCET_KAPITOL)mBtnOK.performClick();
		            	    }		            	    
			            }
			        });
				
				return true;
			}  						
		} 
	    catch (IOException e) 
	    {
			e.printStackTrace();
			return false;
		}   
		return false;
	}	
	
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        super.onCreateOptionsMenu(menu);
        menu.add(0, MY_MENU_1, 0, "Nastaveni stranky").setShortcut('1', 'a');         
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
			Intent i = new Intent(this, SettingsActivity.class);	        
	        startActivity(i); 
	        return true;
		default:
        }
        return super.onOptionsItemSelected(item);
    }       
	/**
	 * Applies the stored text size and colours, with the same defaults as the reading screen.
	 * Orientation is forced only to portrait, when landscape is not preferred, and never to
	 * landscape. A size string that fails to parse skips size, orientation and colours.
	 */
	private void loadPreferences()
	{
		try
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			mbCernePozadi = settings.getBoolean("checkboxPozadi", true);
			mbOrientacionLandscape = settings.getBoolean("checkboxOrientace", true);	
			String sizeS = settings.getString("listVelikostTextu", "14");				
			mSizeFont = Float.parseFloat(sizeS);
			
			mTextViewNalezeno.setTextSize(mSizeFont);	
	        if(!mbOrientacionLandscape)
	        {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
	        
			// Net effect of the two tests: white on black when mbCernePozadi is true, black on
			// white otherwise.
			if(mbCernePozadi)
			{
				mTextViewNalezeno.setTextColor(Color.parseColor("#ffffff"));					
			}
			else
			{
				mTextViewNalezeno.setTextColor(Color.parseColor("#000000"));
			}
			if(!mbCernePozadi)
			{
				mTextViewNalezeno.setBackgroundColor(Color.parseColor("#ffffff"));
				mTextViewNalezeno.setTextColor(Color.parseColor("#000000"));
			}
			else
			{
				mTextViewNalezeno.setBackgroundColor(Color.parseColor("#000000"));
				mTextViewNalezeno.setTextColor(Color.parseColor("#ffffff"));					
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}		
}
