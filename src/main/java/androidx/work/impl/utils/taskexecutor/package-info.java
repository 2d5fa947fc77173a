/**
 * Marks the whole taskexecutor package with a RestrictTo scope taken from
 * AlertResultSwitchMap.LIBRARY_GROUP.
 */
@RestrictTo(AlertResultSwitchMap.LIBRARY_GROUP)
package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;

import alerts.AlertResultSwitchMap;
