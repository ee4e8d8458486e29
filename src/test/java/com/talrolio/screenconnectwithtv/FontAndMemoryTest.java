/*
 * Checks that the splash title is set in the PTN57F.ttf font, and that DefaultActivity.onLowMemory
 * sets the five shared bitmaps in CommonUtilities to null.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** Jobs 12 and 13: the custom font, and low memory. */
public class FontAndMemoryTest extends AppTestBase {

    @Test
    public void layoutTextShowsThePtn57fFont() {
        TextView title = phone.start(start(SplashActivity.class)).findViewById(R.id.splash_title);
        // Robolectric's legacy typeface shadow keeps the font description, so the family name read
        // back is the asset file name.
        ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
        assertEquals("PTN57F.ttf", font.getFontDescription().getFamilyName());
    }

    @Test
    public void lowMemoryDropsTheSharedBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // One 2x2 bitmap fills all five fields first, so each null checked afterwards comes from
        // onLowMemory rather than from a field left unset.
        CommonUtilities.bitmap = CommonUtilities.Original = CommonUtilities.BlurBitmap = bitmap;
        CommonUtilities.BitmapMask = CommonUtilities.mBitmapBrush = bitmap;
        phone.start(start(DefaultActivity.class)).onLowMemory();

        assertNull(CommonUtilities.bitmap);
        assertNull(CommonUtilities.Original);
        assertNull(CommonUtilities.BlurBitmap);
        assertNull(CommonUtilities.BitmapMask);
        assertNull(CommonUtilities.mBitmapBrush);
    }
}
