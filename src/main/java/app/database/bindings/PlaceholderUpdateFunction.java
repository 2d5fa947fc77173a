/*
 * Runs one prepared SQL statement whose parameters are an int, then a run of strings, then a final
 * int, and returns null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class PlaceholderUpdateFunction implements Function1 {
    public final String sql;
    public final int firstValue;
    public final ArrayList items;
    public final int index;
    public final int value;

    /**
     * The index argument must equal the list size, because the final value is bound at index + 2,
     * directly after the list values.
     */
    public PlaceholderUpdateFunction(String str, int firstValue, ArrayList arrayList, int i, int value) {
        this.sql = str;
        this.firstValue = firstValue;
        this.items = arrayList;
        this.index = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object connection) {
        int first = this.firstValue;
        ArrayList list = this.items;
        int count = this.index;
        int last = this.value;
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(this.sql);
        try {
            statement.bindLong(1, (long) first);
            // list values fill the placeholders that follow the first one
            Iterator iterator = list.iterator();
            int bindIndex = 2;
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                if (str == null) {
                    statement.bindNull(bindIndex);
                } else {
                    statement.bindText(bindIndex, str);
                }
                bindIndex++;
            }
            // For a list of three strings, the strings take parameters 2, 3 and 4, and last goes
            // to 3 + 2 = 5. Null strings are bound as SQL NULL.
            statement.bindLong(count + 2, (long) last);
            statement.step();
            return null;
        } finally {
            // The statement is closed in finally, so it is released even when binding or step
            // throws.
            statement.close();
        }
    }
}
