/*
 * Runnable with two modes chosen by kind. Kind 0 runs a wrapped command and then calls a() on the
 * f0_2 instance passed with it, whether or not the command throws. Any other kind takes the MD5
 * digest of a tree string. When that digest is null or differs from the indexer's stored d, it
 * builds a request from the tree, the current access token and p_2.b(), and passes it with the
 * digest to the indexer's b. An equal digest skips the work.
 */
package app.task;

import com.facebook.AccessToken;

import java.util.Date;

import app.task.f0_2;
import jc.p_2;
import kotlin.jvm.internal.Intrinsics;
import app.shake.h;
import yc.n0_2;

public final class CommandTreeTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CommandTreeTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                Runnable runnable = (Runnable) target;
                f0_2 executor = (f0_2) argument;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
            default:
                String tree = (String) target;
                h indexer = (h) argument;
                String tag = h.e;
                // The work is skipped when dd.a_2.b(h.class) returns true; errors inside are
                // passed to dd.a_2.a instead of propagating.
                if (!dd.a_2.b(h.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tree, "$tree");
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        n0_2.a.getClass();
                        // Encoding as UTF-8 makes the same text give the same bytes, and so the
                        // same digest, on each run.
                        byte[] bytes = tree.getBytes(kotlin.text.Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        String digest = n0_2.t("MD5", bytes);
                        Date date = AccessToken.l;
                        AccessToken accessToken = AccessToken.b_2.b();
                        // If indexer.d already holds the digest of an identical tree, nothing is
                        // sent; a null digest forces the send.
                        if (digest == null || !Intrinsics.areEqual(digest, indexer.d)) {
                            indexer.b(h.a_2.a(tree, accessToken, p_2.b()), digest);
                            return;
                        }
                        return;
                    } catch (Throwable throwable) {
                        dd.a_2.a(h.class, throwable);
                        return;
                    }
                }
                return;
        }
    }
}
