/*
 * Supplies a TaskExecutor built on a given ExecutorService. The service is wrapped once in n_2,
 * which is handed out as the serial executor and also turned into the coroutine dispatcher, so
 * both routes submit work to the same object. getMainThreadExecutor returns field d, which is
 * built with this instance.
 */
package androidx.work.impl.utils.taskexecutor;

import connection.AccountItemBinding;

import coroutines.CoroutineLauncher;
import coroutines.TaskCoroutineDispatcher;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.n_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class a_2 implements TaskExecutor {
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final AccountItemBinding d = new AccountItemBinding(this, 2);
    public final n_2 a;
    public final TaskCoroutineDispatcher b;

    public a_2(ExecutorService executorService) {
        n_2 serialExecutor = new n_2(executorService);
        this.a = serialExecutor;
        // The dispatcher is built from the same serial executor stored in a, not from the raw
        // service.
        this.b = CoroutineLauncher.asDispatcher(serialExecutor);
    }

    @Override
    public final Executor getMainThreadExecutor() {
        return this.d;
    }

    @Override
    public final SerialExecutor getSerialTaskExecutor() {
        return this.a;
    }

    @Override
    public final TaskCoroutineDispatcher getTaskCoroutineDispatcher() {
        return this.b;
    }
}
