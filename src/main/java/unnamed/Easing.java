/*
 * The fling spline: for a fraction of the fling's time, the fraction of its distance covered
 * (value) and the slope there (velocity), from a table of 100 samples of the curve.
 */
package unnamed;

/**
 * Tabulates the fling spline once at class load, then interpolates it. For each of 100 time
 * fractions the static block bisects the Bézier parameter x until its time coordinate is within
 * 1e-5 of the fraction, and stores the distance coordinate there; apply returns the linear
 * interpolation (value) and the slope (velocity) between the two entries around a fraction.
 */
public final class Easing {
    private static final int SAMPLES = 100;
    private static final float[] POSITIONS = new float[SAMPLES + 1];

    static {
        float inflexion = 0.35F;
        float startTension = 0.5F;
        float p1 = startTension * inflexion;
        float p2 = 1.0F - (1.0F - inflexion);
        float xMin = 0.0F;
        // xMin carries over between samples, since alpha rises with i and tx rises with x.
        for (int i = 0; i < SAMPLES; i++) {
            float alpha = (float) i / SAMPLES;
            float xMax = 1.0F;
            float x;
            float coef;
            while (true) {
                x = xMin + (xMax - xMin) / 2.0F;
                coef = 3.0F * x * (1.0F - x);
                float tx = coef * ((1.0F - x) * p1 + x * p2) + x * x * x;
                if (Math.abs(tx - alpha) < 1.0E-5) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            POSITIONS[i] = coef * ((1.0F - x) * startTension + x) + x * x * x;
        }
        // Fixes the end point so apply can read index + 1 for the last interval.
        POSITIONS[SAMPLES] = 1.0F;
    }

    public final float value;
    public final float velocity;

    private Easing(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }

    public static Easing apply(float fraction) {
        int index = (int) (SAMPLES * fraction);
        // Fractions of 1 or more give the rest state. For 0.503: index 50, value POSITIONS[50] +
        // 0.003 × the slope over 0.50–0.51.
        if (index < 0 || index >= SAMPLES) {
            return new Easing(1.0F, 0.0F);
        }
        float tInf = (float) index / SAMPLES;
        float tSup = (float) (index + 1) / SAMPLES;
        float dInf = POSITIONS[index];
        float velocity = (POSITIONS[index + 1] - dInf) / (tSup - tInf);
        return new Easing(dInf + (fraction - tInf) * velocity, velocity);
    }
}
