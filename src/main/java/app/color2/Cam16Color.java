/*
 * Converts colors between packed ARGB integers and appearance values: hue in degrees, chroma,
 * lightness, a brightness derived from lightness, and two Cartesian coordinates. fromArgb
 * linearizes each channel, passes it through two 3x3 matrices, scales it by per-channel factors,
 * compresses it, and then derives hue, lightness and chroma. fromJch fills the same fields
 * directly from lightness, chroma and hue. toXyz runs the chain in reverse under a
 * ColorViewingConditions passed by the caller and returns the int from XyzColor.argbFromXyz; both
 * factories use ColorViewingConditions.DEFAULT.
 */
package app.color2;

import android.graphics.Color;
import colorconvert.XyzColor;
import foundation.DelayKt;

public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Computed from lightness alone as 1.7·J/(0.007·J + 1); lightness 100 gives 170/1.7 = 100, and
     * lightness 50 gives 85/1.35 ≈ 63.
     */
    public final float brightness;
    /**
     * aStar and bStar place a log-compressed colorfulness at the hue angle, as that magnitude
     * times the cosine and sine of the hue.
     */
    public final float aStar;
    public final float bStar;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16Color fromArgb(int argb) {
        ColorViewingConditions viewingConditions = ColorViewingConditions.DEFAULT;

        float r = DelayKt.linearized(Color.red(argb));
        float g = DelayKt.linearized(Color.green(argb));
        float b = DelayKt.linearized(Color.blue(argb));

        float[][] xyzMatrix = DelayKt.SRGB_TO_XYZ;
        float xa = (r * xyzMatrix[0][0]) + (g * xyzMatrix[0][1]) + (b * xyzMatrix[0][2]);
        float ya = (r * xyzMatrix[1][0]) + (g * xyzMatrix[1][1]) + (b * xyzMatrix[1][2]);
        float za = (r * xyzMatrix[2][0]) + (g * xyzMatrix[2][1]) + (b * xyzMatrix[2][2]);

        float[][] rgbMatrix = DelayKt.XYZ_TO_CAM16RGB;
        float rgbaR = (xa * rgbMatrix[0][0]) + (ya * rgbMatrix[0][1]) + (za * rgbMatrix[0][2]);
        float rgbaG = (xa * rgbMatrix[1][0]) + (ya * rgbMatrix[1][1]) + (za * rgbMatrix[1][2]);
        float rgbaB = (xa * rgbMatrix[2][0]) + (ya * rgbMatrix[2][1]) + (za * rgbMatrix[2][2]);

        float[] whiteRgb = viewingConditions.rgbFactors;
        float rd = whiteRgb[0] * rgbaR;
        float gd = whiteRgb[1] * rgbaG;
        float bd = whiteRgb[2] * rgbaB;

        float k_lms_r = viewingConditions.luminanceAdaptation;
        // The absolute value is taken before pow because a negative base with a fractional
        // exponent yields NaN; signum restores the sign in the next step.
        float adaptedR = (float) Math.pow(Math.abs(rd) * k_lms_r / 100.0, 0.42);
        float adaptedG = (float) Math.pow(Math.abs(gd) * k_lms_r / 100.0, 0.42);
        float adaptedB = (float) Math.pow(Math.abs(bd) * k_lms_r / 100.0, 0.42);

        // Bounded compression: 400·a/(a + 27.13) rises toward 400 and equals 200 at a = 27.13; a
        // zero channel stays 0 because signum(0) is 0.
        float rp = (Math.signum(rd) * 400 * adaptedR) / (adaptedR + 27.13f);
        float gp = (Math.signum(gd) * 400 * adaptedG) / (adaptedG + 27.13f);
        float bp = (Math.signum(bd) * 400 * adaptedB) / (adaptedB + 27.13f);

        float r_a = (float) (gp * -12.0 + rp * 11.0 + bp) / 11.0f;
        float g_ab = (float) (rp + gp - bp * 2.0) / 9.0f;
        float b_ab = (21.0f * bp + (rp * 20.0f + gp * 20.0f)) / 20.0f;
        float p2 = (rp * 40.0f + gp * 20.0f + bp) / 20.0f;

        // atan2 gives −180..180 degrees, so negative hues are shifted up by 360; for example −90
        // becomes 270.
        float hue = (float) Math.atan2(g_ab, r_a) * 180.0f / 3.1415927f;
        if (hue < 0.0f) hue += 360.0f;
        else if (hue >= 360.0f) hue -= 360.0f;

        float hueRadians = (3.1415927f * hue) / 180f;

        float ac = p2 * viewingConditions.backgroundInduction;
        float brightness = viewingConditions.achromaticWhite;
        // Lightness is 100·(ac / achromaticWhite)^(exponent·surround), so an ac equal to
        // achromaticWhite gives exactly 100.
        float lightness = (float) Math.pow(ac / brightness, viewingConditions.exponent * viewingConditions.surround) * 100.0f;

        Math.sqrt(lightness / 100.0f);
        float whitePlusFour = brightness + 4.0f;
        // The cosine term plus 3.8 lies between 2.8 and 4.8, so after the 0.25 scale it
        // contributes a factor between 0.7 and 1.2.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.surroundFactor * viewingConditions.chromaticInduction
                * (float) Math.sqrt(g_ab * g_ab + r_a * r_a) / (b_ab + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73)
                * (float) Math.pow(t, 0.9);
        // chroma = alpha·√(J/100), where alpha = (1.64 − 0.29^backgroundRatio)^0.73 · t^0.9.
        float chroma = (float) Math.sqrt(lightness / 100.0) * alpha;
        float colorfulness = viewingConditions.luminanceRoot * chroma;
        Math.sqrt(alpha * viewingConditions.surround / whitePlusFour);
        // Computes log(1 + 0.0228·M)/0.0228, because 43.85965 is 1/0.0228; M = 0 gives 0, so aStar
        // and bStar are both 0.
        float log = (float) Math.log(colorfulness * 0.0228f + 1.0f) * 43.85965f;
        float aStar = (float) Math.cos(hueRadians) * log;
        float bStar = log * (float) Math.sin(hueRadians);

        return new Cam16Color(
                hue,
                chroma,
                lightness,
                1.7f * lightness / (0.007f * lightness + 1.0f),
                aStar,
                bStar
        );
    }

    /**
     * Takes lightness, chroma and hue in degrees as given and derives only brightness, aStar and
     * bStar, using the same formulas as fromArgb.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ColorViewingConditions viewingConditions = ColorViewingConditions.DEFAULT;

        double lightnessFactor = lightness / 100.0;
        Math.sqrt(lightnessFactor);
        float whitePlusFour = viewingConditions.achromaticWhite + 4.0f;
        float colorfulness = viewingConditions.luminanceRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessFactor) * viewingConditions.surround / whitePlusFour);
        float log = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = (3.1415927f * hue) / 180f;
        float aStar = log * (float) Math.cos(hueRadians);
        float bStar = log * (float) Math.sin(hueRadians);

        return new Cam16Color(
                hue,
                chroma,
                lightness,
                1.7f * lightness / (0.007f * lightness + 1.0f),
                aStar,
                bStar
        );
    }

    /**
     * Reverses fromArgb: recovers alpha and the achromatic value, forms the two opponent values
     * from hue, undoes the compression and the per-channel scaling, and maps through
     * CAM16RGB_TO_XYZ.
     */
    public final int toXyz(ColorViewingConditions viewingConditions) {
        // Zero chroma or zero lightness gives 0 and so avoids dividing by √0; for example
        // lightness 25 and chroma 10 give 10/0.5 = 20.
        float alphaTemp = (chroma == 0.0 || lightness == 0.0)
                ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        // Divides out (1.64 − 0.29^n)^0.73 and raises the result to 1/0.9 = 1.111…, which inverts
        // the t^0.9 factor.
        float chroma_ = (float) Math.pow(alphaTemp / Math.pow(1.64 - Math.pow(0.29,
                viewingConditions.backgroundRatio), 0.73), 1.1111111111111112);
        double hue_ = (hue * 3.1415927f) / 180f;

        float etTemp = (float) (Math.cos(2.0 + hue_) + 3.8) * 0.25f;
        // Inverse of the forward lightness formula, ac =
        // achromaticWhite·(J/100)^(1/(surround·exponent)); p2 then divides out
        // backgroundInduction.
        float ac = viewingConditions.achromaticWhite * (float) Math.pow(lightness / 100.0,
                1.0 / viewingConditions.surround / viewingConditions.exponent);
        float p1 = etTemp * 3846.1538f * viewingConditions.surroundFactor * viewingConditions.chromaticInduction;
        float p2 = ac / viewingConditions.backgroundInduction;

        float hueSin = (float) Math.sin(hue_);
        float hueCos = (float) Math.cos(hue_);
        float gamma = (0.305f + p2) * 23.0f * chroma_
                / (chroma_ * 108.0f * hueSin + (11.0f * chroma_ * hueCos + p1 * 23.0f));

        float a = hueCos * gamma;
        float b = gamma * hueSin;

        float r_a = ((460 * p2) + (451 * a) + (288 * b)) / 1403;
        float g_ab = ((460 * p2) - (891 * a) - (261 * b)) / 1403;
        float b_ab = ((460 * p2) - (220 * a) - (6300 * b)) / 1403;

        // Inverts 400·x/(x + 27.13) as x = 27.13·|v|/(400 − |v|). The max(0, …) keeps the base
        // non-negative when |v| exceeds 400, and the exponent 2.3809… equals 1/0.42, undoing the
        // forward pow.
        float r_cbase = (float) Math.max(0, (27.13 * Math.abs(r_a)) / (400.0 - Math.abs(r_a)));
        float r_c = Math.signum(r_a) * (100.0f / viewingConditions.luminanceAdaptation)
                * (float) Math.pow(r_cbase, 2.380952380952381);
        float g_cbase = (float) Math.max(0, (27.13 * Math.abs(g_ab)) / (400.0 - Math.abs(g_ab)));
        float g_c = Math.signum(g_ab) * (100.0f / viewingConditions.luminanceAdaptation)
                * (float) Math.pow(g_cbase, 2.380952380952381);
        float b_cbase = (float) Math.max(0, (27.13 * Math.abs(b_ab)) / (400.0 - Math.abs(b_ab)));
        float b_c = Math.signum(b_ab) * (100.0f / viewingConditions.luminanceAdaptation)
                * (float) Math.pow(b_cbase, 2.380952380952381);

        // Dividing by rgbFactors reverses the multiplication by the same factors in fromArgb.
        float rf = r_c / viewingConditions.rgbFactors[0];
        float gf = g_c / viewingConditions.rgbFactors[1];
        float bf = b_c / viewingConditions.rgbFactors[2];

        float[][] rgbToXyz = DelayKt.CAM16RGB_TO_XYZ;
        float x = (rf * rgbToXyz[0][0]) + (gf * rgbToXyz[0][1]) + (bf * rgbToXyz[0][2]);
        float y = (rf * rgbToXyz[1][0]) + (gf * rgbToXyz[1][1]) + (bf * rgbToXyz[1][2]);
        float z = (rf * rgbToXyz[2][0]) + (gf * rgbToXyz[2][1]) + (bf * rgbToXyz[2][2]);

        return XyzColor.argbFromXyz(x, y, z);
    }
}
