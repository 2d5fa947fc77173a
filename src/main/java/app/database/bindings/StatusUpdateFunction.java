/*
 * Runs one of five fixed SQL statements. Each binds an int, a nullable text and a second int as
 * parameters 1, 2 and 3, in that order. Opcode 0 checks billing_plans and returns a Boolean.
 * Opcodes 1 to 3 and the default update family_feeds, installed_apps or schedule_screen_reborn and
 * return null. Every branch closes its statement once, either in the catch before rethrowing or
 * after a successful run.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class StatusUpdateFunction implements Function1 {
    public final int opcode;
    public final String textValue;
    public final int firstValue;
    public final int secondValue;

    /**
     * The argument order differs from the field order: first the int for parameter 1, then the
     * text for parameter 2, then the int for parameter 3, and last the opcode.
     */
    public StatusUpdateFunction(int firstValue, String textValue, int secondValue, int opcode) {
        this.opcode = opcode;
        this.firstValue = firstValue;
        this.textValue = textValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.opcode) {
            case 0:
                int first = this.firstValue;
                String text = this.textValue;
                int second = this.secondValue;
                // Binds plan_id to firstValue, identifier to textValue and status to secondValue.
                // A null textValue binds NULL, and identifier = NULL matches no row, so the result
                // is false.
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM billing_plans WHERE plan_id = ? AND identifier =? AND status = ?");
                Boolean valueOf;
                try {
                    statement.bindLong(1, (long) first);
                    if (text == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, text);
                    }
                    statement.bindLong(3, (long) second);
                    // true only when a row exists and its first column is non-zero
                    valueOf = statement.step() ? Boolean.valueOf(((int) statement.getLong(0)) != 0) : false;
                } catch (Throwable e) {
                    statement.close();
                    throw e;
                }
                // This line is reached only when nothing was thrown, so on each path the statement
                // is closed exactly once.
                statement.close();
                return valueOf;
            case 1:
                first = this.firstValue;
                text = this.textValue;
                second = this.secondValue;
                // firstValue sets is_executed and textValue sets status for the feed whose id is
                // secondValue. A null text stores NULL in status.
                statement = ((SQLiteConnection) connection).prepare("UPDATE family_feeds SET is_executed = ?, status = ? WHERE id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    if (text == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, text);
                    }
                    statement.bindLong(3, (long) second);
                    // step() runs the update once and its result is not checked, so an update that
                    // matches no row goes unreported.
                    statement.step();
                } catch (Throwable e) {
                    statement.close();
                    throw e;
                }
                statement.close();
                return null;
            case 2:
                first = this.firstValue;
                text = this.textValue;
                second = this.secondValue;
                // Here firstValue is the is_blacklisted value, textValue is the package name and
                // secondValue is the child_id. With a null package name, no row matches.
                statement = ((SQLiteConnection) connection).prepare("UPDATE installed_apps set is_blacklisted = ? where app_package_name = ? AND child_id = ? ");
                try {
                    statement.bindLong(1, (long) first);
                    if (text == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, text);
                    }
                    statement.bindLong(3, (long) second);
                    statement.step();
                } catch (Throwable e) {
                    statement.close();
                    throw e;
                }
                statement.close();
                return null;
            case 3:
                first = this.firstValue;
                text = this.textValue;
                second = this.secondValue;
                // textValue fills child_id and secondValue fills id, while firstValue becomes the
                // new status.
                statement = ((SQLiteConnection) connection).prepare("Update schedule_screen_reborn set status = ? WHERE child_id = ? AND id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    if (text == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, text);
                    }
                    statement.bindLong(3, (long) second);
                    statement.step();
                } catch (Throwable e) {
                    statement.close();
                    throw e;
                }
                statement.close();
                return null;
            // Any opcode above 3 runs the same schedule_screen_reborn update as opcode 3.
            default:
                first = this.firstValue;
                text = this.textValue;
                second = this.secondValue;
                statement = ((SQLiteConnection) connection).prepare("Update schedule_screen_reborn set status = ? WHERE child_id = ? AND id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    if (text == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, text);
                    }
                    statement.bindLong(3, (long) second);
                    statement.step();
                } catch (Throwable e) {
                    statement.close();
                    throw e;
                }
                statement.close();
                return null;
        }
    }
}
