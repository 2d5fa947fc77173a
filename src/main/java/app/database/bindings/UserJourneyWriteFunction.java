/*
 * Writes one UserJourneyModel on a Room connection through the owning AppDao. Opcode 0 inserts
 * through insertAdapter, and any other opcode updates through the MultiTableUpdateAdapter kept in
 * the deleteAdapter field. AppDao.insert passes 0 and AppDao.update passes 1. The owner must be an
 * AppDao built from the database, or the casts fail.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel;

import kotlin.jvm.functions.Function1;

public final class UserJourneyWriteFunction implements Function1 {
    public final int opcode;
    public final AppDao owner;
    public final UserJourneyModel journey;

    public UserJourneyWriteFunction(AppDao appDao, UserJourneyModel userJourneyModel, int opcode) {
        this.opcode = opcode;
        this.owner = appDao;
        this.journey = userJourneyModel;
    }

    @Override
    public final Object invoke(Object argument) {
        int opcode = this.opcode;
        AppDao appDao = this.owner;
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (opcode) {
            case 0:
                ((ModelInsertAdapter) appDao.insertAdapter).insert(connection, this.journey);
                return null;
            default:
                ((MultiTableUpdateAdapter) appDao.deleteAdapter).handle(connection, this.journey);
                return null;
        }
    }
}
