/*
 * Updates rows of controls_reborn for one child, in one of two forms picked by which constructor
 * built the task. The String-first constructor sets kind 0 and runs a fixed statement that sets
 * state and value for one identifier. The int-first constructor sets kind 1 and runs
 * caller-supplied SQL with a list of integer identifiers followed by the child id. Both forms
 * close their statement in a finally block and return null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ControlUpdateTask implements Function1 {
    public final int kind;
    /**
     * Holds a List of Integer for kind 1 and a String for kind 0; invoke casts it according to
     * kind, so the constructor used and the value stored must match.
     */
    public final Object identifier;
    public final int state;
    public final String value;
    public final String childId;

    public ControlUpdateTask(int state, String value, String childId, List identifiers) {
        this.kind = 1;
        this.value = value;
        this.identifier = identifiers;
        this.state = state;
        this.childId = childId;
    }

    public ControlUpdateTask(String value, String childId, int state, String identifier) {
        this.kind = 0;
        this.state = state;
        this.value = value;
        this.childId = childId;
        this.identifier = identifier;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (this.kind != 0) {
            // Here value holds the SQL; the identifiers are bound first, then the child id after them
            List<Integer> identifiers = (List<Integer>) this.identifier;
            SQLiteConnection connection = (SQLiteConnection) obj;

            SQLiteStatement statement = connection.prepare((String) this.value);

            try {
                int index = 1;
                for (Integer identifier : identifiers) {
                    if (identifier == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, identifier);
                    }
                    index++;
                }

                // state must equal the number of identifiers for the child id to land right after
                // them: three identifiers fill positions 1 to 3, and state 3 puts the child id at
                // 4.
                int lastParamIndex = this.state + 1;

                if (this.childId == null) {
                    statement.bindNull(lastParamIndex);
                } else {
                    statement.bindText(lastParamIndex, this.childId);
                }

                statement.step();
                return null;
            } finally {
                statement.close();
            }
        } else {
            SQLiteConnection connection = (SQLiteConnection) obj;
            // A null child id or identifier binds NULL, and in SQL a comparison with NULL is never
            // true, so no row is updated.
            SQLiteStatement statement = connection.prepare("Update controls_reborn set state = ? , value = ? WHERE child_id = ? AND identifier = ?");

            try {
                statement.bindLong(1, this.state);

                if (this.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, this.value);
                }

                if (this.childId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, this.childId);
                }

                if (this.identifier == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, (String) this.identifier);
                }

                statement.step();
                return null;
            } finally {
                statement.close();
            }
        }
    }
}
