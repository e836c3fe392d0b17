/*
 * Reads elevation-overlay settings from a Context's theme once, then blends an overlay color into
 * a given color according to elevation. The constructor fills every field and
 * applyElevationOverlay only reads them, so one instance serves many calls. A color is changed
 * only when the feature is on and the color, passed through g(color, 255), equals colorSurface.
 * Every other color is returned as given.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import d1.z_2;

import level.game.R;

import lh.b_2;

public final class ElevationOverlayProvider {
   /**
    * Set once in the static block: 5.1 rounds to 5.
    */
   public static final int OVERLAY_ACCENT_COLOR_ALPHA;
   public final int accentColor;
   public final int colorSurface;
   public final float displayDensity;
   public final boolean enabled;
   public final int overlayColor;

   public ElevationOverlayProvider(Context context) {
      this.enabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
      this.overlayColor = z_2.d(context, R.attr.elevationOverlayColor, 0);
      this.accentColor = z_2.d(context, R.attr.elevationOverlayAccentColor, 0);
      this.colorSurface = z_2.d(context, R.attr.colorSurface, 0);
      // Density turns the incoming elevation into dp in the formula below. A zero or negative
      // density forces the overlay fraction to 0.
      this.displayDensity = context.getResources().getDisplayMetrics().density;
   }

   public final int applyElevationOverlay(int color, float elevation) {
      int result = color;
      if (this.enabled) {
         if (m4.a_2.g(color, 255) != this.colorSurface) {
            result = color;
         } else {
            float fraction;
            // Overlay strength grows logarithmically with elevation in dp, capped at 100%
            if (!(this.displayDensity <= 0.0F) && !(elevation <= 0.0F)) {
               // Example: elevation 8 at density 2 gives 4 dp. log1p(4) is about 1.609, times 4.5
               // plus 2 is about 9.24, so the fraction is about 0.092. The min keeps it at or
               // below 1.
               fraction = Math.min(((float)Math.log1p((double)(elevation / this.displayDensity)) * 4.5F + 2.0F) / 100.0F, 1.0F);
            } else {
               fraction = 0.0F;
            }

            // The caller's alpha is saved here and passed back in the final step, so it survives
            // the blending.
            int alpha = Color.alpha(color);
            int opaque = m4.a_2.g(color, 255);
            int layered = z_2.f(fraction, opaque, this.overlayColor);
            result = layered;
            if (fraction > 0.0F) {
               result = layered;
               // The accent step is skipped when accentColor is 0 or the fraction is 0. Otherwise
               // the accent, paired with OVERLAY_ACCENT_COLOR_ALPHA, is combined with the layered
               // color.
               if (this.accentColor != 0) {
                  result = m4.a_2.f(m4.a_2.g(this.accentColor, OVERLAY_ACCENT_COLOR_ALPHA), layered);
               }
            }

            result = m4.a_2.g(result, alpha);
         }
      }

      return result;
   }

   static {
      OVERLAY_ACCENT_COLOR_ALPHA = (int)Math.round(5.1000000000000005);
   }
}
