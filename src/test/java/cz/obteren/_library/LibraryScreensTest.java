/*
 * Robolectric tests for three small library screens. Each screen is started with its input in the
 * "key" extra. The tests check the search dialog's result, the image viewer's zoom limits and the
 * pictures screen's ad banner.
 */
package cz.obteren._library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
	/**
	 * Every screen reads its input from the "key" extra, and setup runs create, start and resume
	 * before returning.
	 */
	private static <T extends Activity> T open(Class<T> screen, String key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", key);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void searchDialogReturnsTheLinkAndQuery() {
		SearchDialog dialog = open(SearchDialog.class, "http://example.org/page");
		// The link passed in is shown unchanged.
		assertEquals("http://example.org/page", ((TextView) dialog.findViewById(R.id.textViewUrl_library)).getText().toString());
		((EditText) dialog.findViewById(R.id.search_query)).setText("My page");
		dialog.findViewById(R.id.search).performClick();
		// Search ends with RESULT_OK and returns both the link and the typed query as extras.
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals("http://example.org/page", shadowOf(dialog).getResultIntent().getStringExtra(SearchDialog.LINK));
		assertEquals("My page", shadowOf(dialog).getResultIntent().getStringExtra(SearchDialog.SEARCH_QUERY_RESULT_FROM_DIALOG));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void searchDialogCancelReturnsCanceled() {
		SearchDialog dialog = open(SearchDialog.class, "http://example.org/page");
		dialog.findViewById(R.id.cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
		// Cancel sets no result data at all.
		assertNull(shadowOf(dialog).getResultIntent());
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void imageViewerResizesTheMapWithinItsLimits() {
		// The key "map" selects the time-zone map.
		ImageViewerLib viewer = open(ImageViewerLib.class, "map");
		ImageView image = viewer.findViewById(R.id.imageViewImageViewerLib);
		assertEquals(R.drawable.map_time_zones, shadowOf(image.getDrawable()).getCreatedFromResId());
		viewer.findViewById(R.id.imageViewNormalSizeLib).performClick();
		// Pressing normal size while already at normal size only shows the "Normal Size" toast.
		viewer.findViewById(R.id.imageViewNormalSizeLib).performClick();
		assertEquals("Normal Size", ShadowToast.getTextOfLatestToast());

		viewer.findViewById(R.id.imageViewPlusLib).performClick();
		// After one zoom-in, the drawable is a scaled bitmap 264 pixels wide.
		assertEquals(264, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		for (int i = 0; i < 10; i++)
			viewer.findViewById(R.id.imageViewPlusLib).performClick();
		// Ten more zoom-ins reach the upper limit, which is reported by toast.
		assertEquals("Maximal Size", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 20; i++)
			viewer.findViewById(R.id.imageViewMinusLib).performClick();
		// Twenty zoom-outs reach the lower limit.
		assertEquals("Minimal Size", ShadowToast.getTextOfLatestToast());
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() < 48);

		viewer.findViewById(R.id.imageViewNormalSizeLib).performClick();
		// Normal size swaps back to the resource drawable instead of scaling the bitmap again.
		assertEquals(R.drawable.map_time_zones, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void picturesScreenHoldsTheBanner() {
		ObrazekLib screen = Robolectric.setupActivity(ObrazekLib.class);
		// The banner is added as the first child of idReklamaLayout.
		assertTrue(((LinearLayout) screen.findViewById(R.id.idReklamaLayout)).getChildAt(0) instanceof AdView);
	}
}
