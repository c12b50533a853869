package beauty;

/**
 * Stand-in for the AR SDK's skin-beauty settings (not served): whether skin beauty is on, its
 * smoothing (buffing) and whitening strengths (0..1) and the makeup resource folder, as the
 * maker's camera and beauty panel set and read them. No beauty is rendered from it here.
 */
public class FaceBeautyProfile2 {
    private boolean active;
    private float smoothStrength;
    private float whiteStrength;
    private String makeupPath;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSmoothStrength(float strength) {
        smoothStrength = strength;
    }

    public void setWhiteStrength(float strength) {
        whiteStrength = strength;
    }

    public float getBuffingLevel() {
        return smoothStrength;
    }

    public float getWhiteningLevel() {
        return whiteStrength;
    }

    public String getMakeupPath() {
        return makeupPath;
    }

    public void setMakeupPath(String makeupPath) {
        this.makeupPath = makeupPath;
    }
}
