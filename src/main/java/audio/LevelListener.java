/*
 * Receives AudioEqualizer's periodic meter levels, target level and compression state.
 */
package audio;

public interface LevelListener {
    void onLevels(float left, float right, float target, boolean compactEnabled);
}
