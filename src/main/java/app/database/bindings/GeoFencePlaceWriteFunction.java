/*
 * Runs one geo-fence place write on a Room connection, using adapters held by the owning
 * CoParentTypesDialog object. Opcode 0 updates through updateAdapter and any other opcode inserts
 * through insertAdapter; the function returns null either way.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel;

import dialogs.CoParentTypesDialog;

import kotlin.jvm.functions.Function1;

public final class GeoFencePlaceWriteFunction implements Function1 {
    public final int opcode;
    public final CoParentTypesDialog owner;
    public final GeoFencePlacesModel place;

    public GeoFencePlaceWriteFunction(CoParentTypesDialog veldeLixTypesDialog, GeoFencePlacesModel geoFencePlacesModel, int opcode) {
        this.opcode = opcode;
        this.owner = veldeLixTypesDialog;
        this.place = geoFencePlacesModel;
    }

    @Override
    public final Object invoke(Object argument) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (opcode) {
            case 0:
                ((MultiTableUpdateAdapter) this.owner.updateAdapter).handle(connection, this.place);
                return null;
            default:
                ((ModelInsertAdapter) this.owner.insertAdapter).insert(connection, this.place);
                return null;
        }
    }
}
