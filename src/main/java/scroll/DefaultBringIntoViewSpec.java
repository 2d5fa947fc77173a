package scroll;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * Bring-into-view spec that relies entirely on the interface's default behaviour.
 */
public final class DefaultBringIntoViewSpec implements BringIntoViewSpec {}
