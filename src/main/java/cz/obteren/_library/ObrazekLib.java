/*
 * Activity that shows its layout with a banner ad, sends an ad request in both branches and
 * records in _bEmulator whether the manufacturer reads "unknown".
 */
package cz.obteren._library;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ObrazekLib extends Activity
{

    // =============================== ADS ====================

    // --- ADS ----
    private AdView adView = null;

    /**
     * Set only from Build.MANUFACTURER in onCreate; it does not change whether an ad is requested.
     */
    private Boolean _bEmulator = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.obrazek_lib_layout );

        // Create the adView
        try
        {
            adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
            // Lookup the layout
            LinearLayout layout = findViewById( R.id.idReklamaLayout );
            // Add the adView to it
            layout.addView( adView );
            // Initiate a generic request to load it with an ad
            if ( Build.MANUFACTURER.equals( "unknown" ) )
            {
                // Both branches send the same ad request, so only the flag differs between an
                // emulator and a device.
                _bEmulator = true;
                adView.loadAd( new AdRequest() );

            }
            else
            {
                _bEmulator = false;
                adView.loadAd( new AdRequest() );
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
