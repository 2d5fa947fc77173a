/*
 * Runs one family-feed write on the connection Room passes in, using the adapters of the owning
 * MergedDaoImpl. Opcode 0 updates through updateAdapter and any other opcode inserts through
 * insertAdapter; both return null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.FamilyFeedsModel;

import app.database.dao.MergedDaoImpl;

import kotlin.jvm.functions.Function1;

public final class FamilyFeedWriteFunction implements Function1 {
    public final int opcode;
    public final MergedDaoImpl owner;
    public final FamilyFeedsModel feed;

    public FamilyFeedWriteFunction(MergedDaoImpl dao, FamilyFeedsModel familyFeedsModel, int opcode) {
        this.opcode = opcode;
        this.owner = dao;
        this.feed = familyFeedsModel;
    }

    @Override
    public final Object invoke(Object argument) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (opcode) {
            case 0:
                ((MultiTableUpdateAdapter) this.owner.updateAdapter).handle(connection, this.feed);
                return null;
            default:
                ((ModelInsertAdapter) this.owner.insertAdapter).insert(connection, this.feed);
                return null;
        }
    }
}
