/*
 * One-argument callback that turns a measured value into a video scale factor, for a
 * PlayerActivity in mode 0 or a StreamPlayerActivity in any other mode. A reading is acted on only
 * if its targetId still matches the activity's current id and the activity is in state 1 or 2. It
 * must agree with the previously stored reading before a factor is applied. Otherwise, while
 * retryCount is above zero, a PlayerTask carrying the same retryCount and targetId is posted 400
 * ms later.
 */
package app.tasks;

import de.melsaren.ui.HostActivity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class SliderValueHandler extends Lambda implements Function1 {
    public final int mode;

    public final int targetId;

    public final HostActivity owner;

    public final int retryCount;

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
            {
                float dimValue = ((Number) value).floatValue();
                // owner is cast by mode, so mode 0 requires a PlayerActivity and every other mode
                // a StreamPlayerActivity.
                PlayerActivity playerActivity = (PlayerActivity)this.owner;

                // A reading whose targetId differs from bufferPercent is dropped without being
                // stored.
                if (this.targetId == playerActivity.bufferPercent) {
                    if (playerActivity.captureMode == 1 || playerActivity.captureMode == 2) {
                        float currentDim = playerActivity.brightness;
                        // Only apply once two consecutive readings agree within a small tolerance.
                        boolean clreadyDimmed = dimValue >= 0.0f && currentDim >= 0.0f && Math.abs(dimValue - currentDim) <= 0.013888889F;

                        // Negative readings are never stored, so the agreement test above compares
                        // against the last non-negative value, if any.
                        if (dimValue >= 0.0f) {
                            playerActivity.brightness = dimValue;
                        }

                        if (clreadyDimmed) {
                            if (dimValue >= 0.018518519F) {
                                // The factor is 1 / (1 - 2v) clamped to 1.0 to 1.6: v = 0.1 gives
                                // 1.25, v = 0.25 gives 2 and is clamped to 1.6, and v = 0.6 gives
                                // -5 and is clamped to 1.0. Readings below 0.018518519 give
                                // exactly 1.
                                playerActivity.playbackSpeed = RangesKt.coerceIn(1.0F / (1.0F - 2.0F * dimValue), 1.0F, 1.6F);
                            } else {
                                playerActivity.playbackSpeed = 1.0F;
                            }

                            // Called only after playbackSpeed holds the new factor.
                            playerActivity.reapplyZoom();
                        } else if (this.retryCount > 0) {
                            // Posted on the main handler; with retryCount 0 a disagreeing reading
                            // is only stored and nothing is scheduled.
                            playerActivity.mainHandler.postDelayed(new PlayerTask(this.retryCount, this.targetId, 0, playerActivity), 400L);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
            {
                float position = ((Number) value).floatValue();
                StreamPlayerActivity streamPlayerActivity = (StreamPlayerActivity)this.owner;

                if (this.targetId == streamPlayerActivity.sessionId) {
                    if (streamPlayerActivity.playbackState == 1 || streamPlayerActivity.playbackState == 2) {
                        float pendingSpeed = streamPlayerActivity.pendingSpeed;
                        boolean seriesId = position >= 0.0f && pendingSpeed >= 0.0f && Math.abs(position - pendingSpeed) <= 0.013888889F;

                        if (position >= 0.0f) {
                            streamPlayerActivity.pendingSpeed = position;
                        }

                        if (seriesId) {
                            float speed = 1.0f;
                            if (position >= 0.018518519F) {
                                speed = RangesKt.coerceIn(1.0F / (1.0F - 2.0F * position), 1.0F, 1.6F);
                            }

                            streamPlayerActivity.currentSpeed = speed;

                            // State 1 scales both arguments by the factor; state 2 keeps the first
                            // at 1 and scales only the second.
                            switch (streamPlayerActivity.playbackState) {
                                case 1:
                                    streamPlayerActivity.animateVideoScale(speed, speed);
                                    return Unit.INSTANCE;
                                case 2:
                                    streamPlayerActivity.animateVideoScale(1.0f, speed);
                                    return Unit.INSTANCE;
                                default:
                                    return Unit.INSTANCE;
                            }
                        } else if (this.retryCount > 0) {
                            streamPlayerActivity.mainHandler.postDelayed(new PlayerTask(this.retryCount, this.targetId, 1, streamPlayerActivity), 400L);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order differs from the field order: targetId and retryCount come first, then
     * mode and owner.
     */
    public SliderValueHandler(int targetId, int retryCount, int mode, HostActivity owner) {
        super(1);
        this.mode = mode;
        this.targetId = targetId;
        this.owner = owner;
        this.retryCount = retryCount;
    }
}
