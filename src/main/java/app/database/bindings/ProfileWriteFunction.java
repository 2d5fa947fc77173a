/*
 * Writes one Profile on a Room connection through adapters held by the owning CoParentTypesDialog
 * object. Opcode 0 inserts through insertAdapter and any other opcode updates through
 * updateAdapter; both return null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.accountApiResponse.Profile;

import dialogs.CoParentTypesDialog;

import kotlin.jvm.functions.Function1;

public final class ProfileWriteFunction implements Function1 {
    public final int opcode;
    public final CoParentTypesDialog owner;
    public final Profile profile;

    public ProfileWriteFunction(CoParentTypesDialog veldeLixTypesDialog, Profile profile, int opcode) {
        this.opcode = opcode;
        this.owner = veldeLixTypesDialog;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object argument) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (opcode) {
            case 0:
                ((ModelInsertAdapter) this.owner.insertAdapter).insert(connection, this.profile);
                return null;
            default:
                ((MultiTableUpdateAdapter) this.owner.updateAdapter).handle(connection, this.profile);
                return null;
        }
    }
}
