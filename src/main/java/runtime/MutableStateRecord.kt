/*
 * A snapshot record that holds one value and is stamped with the current snapshot id; create and
 * assign copy that value between records.
 */
package runtime

import snapshot.SnapshotManager
import snapshot.StateRecord

class MutableStateRecord<T>(
    var value: T
) : StateRecord() {

    init {
        snapshotId = SnapshotManager.current().id
    }

    override fun assign(value1: StateRecord) {
        value = (value1 as MutableStateRecord<T>).value
    }

    override fun create(): StateRecord {
        return MutableStateRecord(value)
    }
}
