/*
 * Shows a single map image with an ad banner and lets the user zoom it through plus, minus and
 * normal-size buttons. onCreate reads the launch extras, adds the banner and loads the map
 * drawable into the static _dwImage. myClickHandler maps each button to a mode for resizeImageFC.
 * resizeImageFC redraws _dwImage into a bitmap and scales it by the static _fScaleForResizeImage.
 * Because the image, the scale and the bitmaps are static, they are shared by every instance and
 * keep their values after the Activity is recreated.
 */
package cz.obteren._library;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class ImageViewerLib extends Activity
{
    private Bundle _bundle;
    private String _sMod;
    private static String _sKteraMapaJeNactena = "Northern Sky";
    /**
     * Current zoom factor, where 1.0 is the drawable's intrinsic size; it changes in steps of
     * _RESIZE_CONSTANT.
     */
    private static float _fScaleForResizeImage = 1f;
    /**
     * Source image for every resize; each step scales this drawable, never the previous result.
     */
    private static Drawable _dwImage = null;
    private static Bitmap _bitmap = null;
    private static Bitmap _resizedBitmap = null;
    private ImageView mImageView;

    // =============================== ADS ====================

    private Boolean _bEmulator = false;
    private LinearLayout _layoutReklamy;
    private Boolean _bUvitaciDialog = false;
    private int _nCountTimer = 0;
    final private String NORTH = "NORTHERN SKY";
    final private String SOUTH = "SOUTHERN SKY";
    final Handler handler = new Handler();
    Timer t = new Timer();
    TimerTask mTimerTask;
    // --- ADS ----
    private AdView adView = null;
    /**
     * Zoom step: each plus or minus press moves the scale by 0.1, e.g. 1.0 to 1.1.
     */
    private final float _RESIZE_CONSTANT = 0.1f;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.imageviewerlib );

        // The launching Intent must carry extras; without them getExtras() returns null and the
        // next line throws.
        _bundle = this.getIntent().getExtras();
        _sMod = _bundle.getString( "key" );
        // Now we have received the variable "_sMod" from other class

        mImageView = findViewById( R.id.imageViewImageViewerLib );
        /**
         * For ADS - AdMob
         */
        _layoutReklamy = findViewById( R.id.idReklamaLayout );

        try
        {
            adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
            _layoutReklamy.addView( adView );
            // A manufacturer of "unknown" marks the device as an emulator, and in that case no ad
            // request is sent.
            if ( Build.MANUFACTURER.equals( "unknown" ) )
            {
                _bEmulator = true;
            }
            else
            {
                // Initiate a generic request to load it with an ad
                adView.loadAd( new AdRequest() );
            }
        }
        catch ( Exception e1 )
        {
            e1.printStackTrace();
        }

        Resources res = getResources();
        // This replaces any drawable set through set_dwImage before the Activity was created.
        _dwImage = res.getDrawable( R.drawable.map_time_zones );

        if ( _dwImage != null )
            mImageView.setImageDrawable( _dwImage );

        Log.i( "onCreate", "OK" );
    }


    /**
     * Replaces the shared static image used by every instance.
     */
    public static void set_dwImage(Drawable _dwImage_PAR)
    {
        ImageViewerLib._dwImage = _dwImage_PAR;
    }


    public Drawable get_dwImage()
    {
        return _dwImage;
    }


    /**
     * Maps each button id to a resize mode: plus gives 1, minus gives -1 and normal size gives 0;
     * other ids are ignored.
     */
    public void myClickHandler(View view)
    {
        if ( view.getId() == R.id.imageViewPlusLib ) {
            resizeImageFC( 1 );
        }
        else if ( view.getId() == R.id.imageViewMinusLib ) {

            resizeImageFC( -1 );
        }
        else if ( view.getId() == R.id.imageViewNormalSizeLib ) {

            resizeImageFC( 0 );
        }
    }


    /**
     * Mode 0 restores the intrinsic size, -1 shrinks by one step and 1 grows by one step. Any
     * other value keeps both scales at 1 and redraws the image at its original size. Exceptions
     * are only printed.
     */
    public void resizeImageFC(int nModePar)
    {
        float scaleWidth = 1;
        float scaleHeight = 1;
        try
        {
            if ( nModePar == 0 )
            {
                // When the scale is already 1.0, a reset just shows a Toast and leaves the view as
                // it is.
                if ( _fScaleForResizeImage == 1.0f )
                {
                    Toast.makeText( getApplicationContext(), "Normal Size", Toast.LENGTH_LONG ).show();
                }
                else
                {
                    _fScaleForResizeImage = 1.0f;
                    mImageView.setImageDrawable( _dwImage );
                }
            }
            else
            {
                int width = _dwImage.getIntrinsicWidth();
                int height = _dwImage.getIntrinsicHeight();

                if ( nModePar == -1 )
                {

                    // The limit is checked before subtracting, so a scale at or just above 0.1 can
                    // still shrink by one more step.
                    if ( _fScaleForResizeImage < _RESIZE_CONSTANT )
                    {
                        Toast.makeText( getApplicationContext(), "Minimal Size", Toast.LENGTH_LONG ).show();
                        return;
                    }
                    scaleWidth = _fScaleForResizeImage - _RESIZE_CONSTANT;
                    _fScaleForResizeImage = scaleWidth;
                    scaleHeight = _fScaleForResizeImage;
                }
                else if ( nModePar == 1 )
                {

                    // The limit is checked before adding, so a scale at or just under 1.4 can
                    // still grow by one more step.
                    if ( _fScaleForResizeImage > 1.4f )
                    {
                        Toast.makeText( getApplicationContext(), "Maximal Size", Toast.LENGTH_LONG ).show();
                        return;
                    }
                    scaleWidth = _fScaleForResizeImage + _RESIZE_CONSTANT;
                    _fScaleForResizeImage = scaleWidth;
                    scaleHeight = _fScaleForResizeImage;
                }

                // create a matrix for the manipulation
                Matrix matrix = new Matrix();
                // resize the bit map
                matrix.postScale( scaleWidth, scaleHeight );

                // The drawable is drawn into a bitmap of its intrinsic size so it can be scaled by
                // a Matrix; ARGB_4444 uses half the memory per pixel of ARGB_8888.
                Bitmap bmpZde = Bitmap.createBitmap( _dwImage.getIntrinsicWidth(), _dwImage.getIntrinsicHeight(), Bitmap.Config.ARGB_4444 );
                // draw the image into the bitmap before scaling it
                Canvas canvas = new Canvas( bmpZde );
                // A Drawable draws only inside its bounds, so they must be set to the full size
                // before draw().
                _dwImage.setBounds( 0, 0, width, height );
                _dwImage.draw( canvas );
                // The filter flag set to true smooths the scaled pixels; e.g. at a scale of 1.2, a
                // 1000×500 drawable gives a 1200×600 bitmap.
                _resizedBitmap = Bitmap.createBitmap( bmpZde, 0, 0, width, height, matrix, true );
                mImageView.setImageBitmap( _resizedBitmap );
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

    }


    public static void set_bitmap(Bitmap bitmap)
    {
        ImageViewerLib._bitmap = bitmap;
    }


    public static Bitmap get_bitmap()
    {
        return _bitmap;
    }


}
