package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics receiver that can also be iterated, with elements typed Any?.
 */
abstract class SemanticsCollection : SemanticsPropertyReceiver, Iterable<Any?>
