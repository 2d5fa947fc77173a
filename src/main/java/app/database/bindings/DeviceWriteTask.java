package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.binding.util.DeviceInfoDaoImpl;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 updates the DeviceModel through the owner's field fourth and any other kind inserts
 * through first (the OR ABORT insert). Each field must hold the adapter type it is cast to.
 */
public final class DeviceWriteTask implements Function1 {
    public final int kind;
    public final DeviceInfoDaoImpl owner;
    public final DeviceModel device;

    public DeviceWriteTask(DeviceInfoDaoImpl receiver, DeviceModel device, int kind) {
        this.kind = kind;
        this.owner = receiver;
        this.device = device;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;

        if (classId == 0) {
            MultiTableUpdateAdapter adapter = (MultiTableUpdateAdapter) this.owner.fourth;
            adapter.handle(connection, this.device);
        } else {
            ModelInsertAdapter adapter2 = (ModelInsertAdapter) this.owner.first;
            adapter2.insert(connection, this.device);
        }

        return null;
    }
}
