/*
 * Builds the app's standard dialogs (license, about, free HTML text, single-choice list and an
 * Ok/Cancel prompt) from static methods that take the caller's Context. The text dialogs follow
 * the same path: inflate R.layout.about, fill its text view from HTML with clickable links,
 * optionally set the icon, then create an untitled AlertDialog and show it. Any exception in those
 * steps is logged and turned into a long Toast rather than thrown. The only state shared between
 * calls is _sReturn, which the list dialog's click listener writes. The Context passed in has to
 * be an Activity, because each text dialog casts it to one to look up the layout root.
 */
package cz.obteren._library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import junit.framework.Assert;

/**
 * D - class for creating standard dialogs. 
 * 
 * Name of class: D
 * Description: Class for creating standard dialogs.
 * 
 * Mozne vyuziti:
 * D.aboutDialogCreate( context );
 * D.licenseDialogCreate( context );
 * 
 */
public class D extends Activity
{
    private static final String TAG = "D _library";
    /**
     * Holds the item last chosen in any dialogSelectItem dialog; it starts as "" and is static, so
     * it keeps its value from one dialog to the next.
     */
    private static  String _sReturn = "" ;

    
    /**
     * Shows the license text in the about layout with the launcher icon; a failure at any step,
     * including a Context that is not an Activity, ends in the catch block, which logs it and
     * shows a Toast.
     */
    public static void licenseDialogCreate(final Context context)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo( context.getPackageName(), 0);
            
            // LAYOUT_INFLATER_SERVICE is reachable unqualified because this class extends Activity
            // and so inherits Context's constants.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( LAYOUT_INFLATER_SERVICE );
            // The root is looked up in the calling Activity's current content view; if that
            // Activity has no such view the lookup gives null and the layout is inflated without a
            // parent.
            View layout = inflater.inflate( R.layout.about,
                                            ((Activity) context).findViewById( R.id.layout_root_about ) );
            TextView text = layout.findViewById( R.id.text_about );
            text.setText( Html.fromHtml( "  Copyright 2011 - 2013 <a href=\"http://android.helpsite.example\">android.helpsite.example</a><br />\r\n" + 
            		                     " <br />\r\n" + 
                                         "  Licensed under the Apache License, Version 2.0 (the \"<b>License</b>\");<br />\r\n" + 
                                         "  you may not use this file except in compliance with the License.<br />\r\n" +
                                         "  You may obtain a copy of the License at<br />\r\n" + 
                                         " <br />\r\n"+ 
                                         "     <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">www.apache.org/licenses/LICENSE-2.0</a><br />\r\n" + 
                                         " <br />\r\n" +                                                                              
                                         "  Unless required by applicable law or agreed to in writing, software<br />\r\n" + 
                                         "  distributed under the License is distributed on an <strong>\"AS IS\" BASIS,<br />\r\n"  +
                                         "  WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND</strong>, either express or implied.<br />\r\n" + 
                                         "  See the License for the specific language governing permissions and<br />\r\n" +
                                         "  limitations under the License.<br />\r\n" +
                                         "  .<br />\r\n" +
                                         "  Wikipedia source is under the License:<br />" +
                                         "  .<br /> <br />" +
                                         "     <a href=\"http://en.wikipedia.org/wiki/Wikipedia:Text_of_Creative_Commons_Attribution-ShareAlike_3.0_Unported_License\">" +
                                         "en.wikipedia.org/wiki/Wikipedia:Text_of_Creative_Commons_Attribution-ShareAlike_3.0_Unported_License</a><br /> <br />"
                                                                                                        
                                         + "" ) );
            // Without LinkMovementMethod the anchors produced by Html.fromHtml would be drawn but
            // would not react to taps.
            text.setMovementMethod( LinkMovementMethod.getInstance() );
            ImageView image = layout.findViewById( R.id.icon_main );
            // getDrawable returns 0 when no drawable has the given name, so "icon" is tried as a
            // second name when "ic_launcher" does not exist.
            int nIcon = getDrawable(context, "ic_launcher" );
            if ( nIcon == 0)
                nIcon = getDrawable(context, "icon" );
                
            image.setImageResource( nIcon );
            AlertDialog.Builder builder = new AlertDialog.Builder( context );
            builder.setView( layout );
            AlertDialog aboutDialog = builder.create();
            // The no-title feature has to be requested after create() but before show(), because a
            // window feature can only be requested before the dialog's content is installed.
            aboutDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            aboutDialog.show();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            String s;
            // A null message gets fixed fallback text so that the log call and the Toast always
            // receive a non-null string.
            if ( e.getMessage() == null )           {   s = "Licence dialog failed"; }      
            else                                    {   s = e.getMessage();        }
            
            Log.e( "Licence dialog: " + TAG, s );
            Toast.makeText( context, " Chybka:" + s , Toast.LENGTH_LONG).show();
        }
    }
    
     
    /**
     * Resolves a drawable resource id by name in the calling app's own package. A null context or
     * name makes Assert throw AssertionFailedError, which is an Error and so is not caught by the
     * callers' catch (Exception) blocks.
     */
    public static int getDrawable( final Context context, final String name )
    {
      Assert.assertNotNull(context);
      Assert.assertNotNull(name);

      // getIdentifier returns 0 when nothing matches, e.g. for a name with no drawable behind it,
      // and callers use that 0 to decide on a fallback.
      return context.getResources().getIdentifier(name, "drawable"  /*defType*/, context.getPackageName());
    }
    
    
    /**
     * Same flow as the license dialog, but the caller supplies both the HTML text and the icon's
     * resource id.
     */
    public static void dialogCreateWithText(final Context context, final String sText, int nIdIkony)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo( context.getPackageName(), 0);
            
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( LAYOUT_INFLATER_SERVICE );
            View layout = inflater.inflate( R.layout.about,
                                            ((Activity) context).findViewById( R.id.layout_root_about ) );
            TextView text = layout.findViewById( R.id.text_about );
            text.setText( Html.fromHtml( sText ));
            text.setMovementMethod( LinkMovementMethod.getInstance() );
            ImageView image = layout.findViewById( R.id.icon_main );
            // nIdIkony is used as given; it is not checked against getDrawable or replaced by a
            // fallback icon.
            image.setImageResource( nIdIkony );
            AlertDialog.Builder builder = new AlertDialog.Builder( context );
            builder.setView( layout );
            AlertDialog aboutDialog = builder.create();
            aboutDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            aboutDialog.show();
           
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            String s;
            if ( e.getMessage() == null )           {   s = "dialogCreateWithText failed"; }      
            else                                    {   s = e.getMessage();        }
            
            Log.e( TAG, s );
            Toast.makeText( context, " Chybka:" + s , Toast.LENGTH_LONG).show();
        }
    }
    
    
    
    /**
     * Variant of dialogCreateWithText that leaves the layout's icon view as the layout defines it.
     */
    public static void dialogCreateOnlyWithText(final Context context, final String sText)
    {
        try 
        {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo( context.getPackageName(), 0);
            
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( LAYOUT_INFLATER_SERVICE );
            View layout = inflater.inflate( R.layout.about,
                                            ((Activity) context).findViewById( R.id.layout_root_about ) );
            TextView text = layout.findViewById( R.id.text_about );
            text.setText( Html.fromHtml( sText ));
            text.setMovementMethod( LinkMovementMethod.getInstance() );
            AlertDialog.Builder builder = new AlertDialog.Builder( context );
            builder.setView( layout );
            AlertDialog aboutDialog = builder.create();
            aboutDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            aboutDialog.show();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            String s;
            if ( e.getMessage() == null )           {   s = "dialogCreateOnlyWithText failed"; }      
            else                                    {   s = e.getMessage();        }
            
            Log.e( TAG+ "dialogCreateOnlyWithText: ", s );
            Toast.makeText( context, " Chybka:" + s , Toast.LENGTH_LONG).show();
        }
    } 
    
    
    
    /**
     * Shows the app name, version name, version code, home page and contact, read from the
     * package's own PackageInfo.
     */
    public static void aboutDialogCreate(final Context context)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            // The PackageInfo fetched here supplies versionName and versionCode for the text
            // below; NameNotFoundException from this call ends in the catch block.
            PackageInfo pi = pm.getPackageInfo( context.getApplicationContext().getPackageName(), 0);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( LAYOUT_INFLATER_SERVICE );
            View layout = inflater.inflate( R.layout.about,
                                            ((Activity) context).findViewById( R.id.layout_root_about ) );
            TextView text = layout.findViewById( R.id.text_about );
            // The "\n" is passed as a format argument to getString; if app_name has no format
            // specifier, the argument is ignored.
            text.setText( Html.fromHtml( "<big><b>" + context.getString( R.string.app_name, "\n" )
                                         + "</b></big>"
                                         + "<br />Version: " + pi.versionName
                                         + "<br />Version Code: " + pi.versionCode
                                         + "<br />Home Page: " + "<a href=\"http://android.helpsite.example\">android.helpsite.example</a>"
                                         + "<br />Contact:  "  +"contact@helpsite.example"
                                         + ""));
            
            text.setMovementMethod( LinkMovementMethod.getInstance() );
            ImageView image = layout.findViewById( R.id.icon_main );
            int nIcon = getDrawable(context, "ic_launcher" );
            if ( nIcon == 0)
                nIcon = getDrawable(context, "icon" );
            image.setImageResource( nIcon ); 
            AlertDialog.Builder builder = new AlertDialog.Builder( context );
            
            builder.setView( layout );
            AlertDialog aboutDialog = builder.create();
            aboutDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            aboutDialog.show();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            String s;
            if ( e.getMessage() == null )           {   s = "aboutDialogCreate failed"; }      
            else                                    {   s = e.getMessage();        }
            
            Log.e( "About dialog: ", s );
            Toast.makeText( context, " Chybka:" + s , Toast.LENGTH_LONG).show();
        }
    }    
    
    

    
    /**
     * Shows a single-choice list with the item matching sNazevPuvodniPolozky pre-checked. A tap on
     * an item stores that item's text under sNameKeyForPref in the private "MyPrefsFile"
     * preferences, toasts it, saves it to _sReturn and closes the dialog.
     */
    public static String  dialogSelectItem(final Context context, String sTitle, String sNazevPuvodniPolozky, final String sNameKeyForPref, final CharSequence[] chsSeznamNazvuPolozek)
    {
        int nPoziceVmenu = 0;
        int nLoop = 0;
        // Finds the index of the first item equal to sNazevPuvodniPolozky and stays at 0 when none
        // matches; e.g. items {"A","B","C"} and original "B" give index 1.
        for ( CharSequence charSequence: chsSeznamNazvuPolozek )
        {
            if ( charSequence.equals( sNazevPuvodniPolozky ) )
            {
                nPoziceVmenu = nLoop;
                break;
            }
            nLoop++;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setTitle( sTitle );
        builder.setSingleChoiceItems(chsSeznamNazvuPolozek, nPoziceVmenu, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int item)
            {
                // item is the index of the tapped row in chsSeznamNazvuPolozek, so the stored
                // value is that row's text.
                String sNazevVstupnihoZarizeni = chsSeznamNazvuPolozek[item].toString();
                SharedPreferences settings = context.getSharedPreferences( "MyPrefsFile", Context.MODE_PRIVATE);
                
                SharedPreferences.Editor editor = settings.edit();
                editor.putString( sNameKeyForPref, sNazevVstupnihoZarizeni );
                // commit() writes the preference synchronously before the Toast is shown and the
                // dialog is dismissed.
                editor.commit();
                
                Toast.makeText(context, sNazevVstupnihoZarizeni, Toast.LENGTH_SHORT).show();
                _sReturn  = sNazevVstupnihoZarizeni;
                dialog.dismiss();
                
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
       
        // show() returns at once without waiting for a tap, so this returns _sReturn as it stands
        // now: the choice from an earlier dialog, or "" if no item has been chosen yet.
        return _sReturn;
    } 
    

    
    /**
     * Asks for confirmation with sMessage: Ok finishes the Activity behind the context, and Cancel
     * only closes the dialog.
     */
    public static void dialogYesNoFinishActivity(final Context context, String sMessage)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder( context) ;
            builder.setMessage( sMessage )
                   .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
                   {
                          // The context is cast only when Ok is pressed, so it must be an Activity
                          // by then for finish() to run.
                          public void onClick(DialogInterface dialog, int id) 
                          {
                             ((Activity) context).finish();
                          }
                    })
                   .setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
                    {
                        // The listener is empty; the dialog closes itself when the button is
                        // pressed.
                        public void onClick(DialogInterface dialog, int id) 
                        {                            
                        }
                    });
                  
                   builder.create().show();
        }
        catch (Exception e)
        {
            // Unlike the other dialogs, a failure here is only logged and no Toast is shown.
            String S;
            if ( e.getMessage() == null )   {   S = "dialogYesNoFinisActivity failed";    }
            else                            {   S = e.getMessage();                 }
            Log.e(TAG, S);            
        } 
    }
}
